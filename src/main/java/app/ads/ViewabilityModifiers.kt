/*
 * Wraps a modifier map and passes it unchanged to BaseViewabilityModifiers.
 */
package app.ads

import ads_mobile_sdk.BaseViewabilityModifiers

class ViewabilityModifiers(modifiers: Map<*, *>) : BaseViewabilityModifiers(modifiers)
