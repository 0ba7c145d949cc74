/*
 * Passes any Map, mutable or not, straight to the kc1 superclass constructor.
 */
package app.ads

import ads_mobile_sdk.kc1

class ModifiersMap(modifiers: Map<*, *>) : kc1(modifiers)
