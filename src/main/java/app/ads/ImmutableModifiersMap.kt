/*
 * Passes the given ImmutableMap unchanged to the kc1 superclass constructor; adds no members.
 */
package app.ads

import ads_mobile_sdk.kc1

import com.google.common.collect.ImmutableMap

class ImmutableModifiersMap(modifiers: ImmutableMap<*, *>) : kc1(modifiers)
