// Stand-in for the GMA Next-Gen SDK's initialisation result (see MobileAds): no adapter is present.
package com.google.android.libraries.ads.mobile.sdk.initialization;

public final class InitializationStatus {
}
