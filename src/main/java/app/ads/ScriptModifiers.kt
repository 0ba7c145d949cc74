/*
 * Subclass of kc1 that passes its modifiers map straight to kc1.
 */
package app.ads

import ads_mobile_sdk.kc1

class ScriptModifiers(modifiers: Map<*, *>) : kc1(modifiers)
