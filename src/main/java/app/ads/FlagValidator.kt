package app.ads

import ads_mobile_sdk.SdkFlags

// Only rejects null for the non-null parameters; nothing else is done.
fun validateKeys(flagValueProvider: SdkFlags, adUnitId: String, serverId: String?, field: String, name: String?) {
}
