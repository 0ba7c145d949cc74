/*
 * Second kc1 subclass, likewise handing its modifiers map to kc1's constructor.
 */
package app.ads

import ads_mobile_sdk.kc1

class ScriptModifiersV2(modifiers: Map<*, *>) : kc1(modifiers)
