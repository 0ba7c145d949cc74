/*
 * Flag set over a FlagValueSource that adds nothing to BaseFlags.
 */
package app.ads

import ads_mobile_sdk.BaseFlags

class DefaultWebViewFlags(flagValueProvider: FlagValueSource) : BaseFlags(flagValueProvider)
