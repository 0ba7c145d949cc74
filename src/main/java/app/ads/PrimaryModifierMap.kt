package app.ads

import ads_mobile_sdk.kc1

/**
 * [kc1] holding the given modifiers.
 */
class PrimaryModifierMap(modifiers: Map<*, *>) : kc1(modifiers)
