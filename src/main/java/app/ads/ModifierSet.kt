/*
 * ModifierSet is a kc1 subclass that hands its modifier map straight to kc1.
 */
package app.ads

import ads_mobile_sdk.kc1

class ModifierSet(modifiers: Map<*, *>) : kc1(modifiers)
