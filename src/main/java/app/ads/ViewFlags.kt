/*
 * Flag set over a FlagValueSource with no flags beyond BaseFlags.
 */
package app.ads

import ads_mobile_sdk.BaseFlags

class ViewFlags(flagValueProvider: FlagValueSource) : BaseFlags(flagValueProvider)
