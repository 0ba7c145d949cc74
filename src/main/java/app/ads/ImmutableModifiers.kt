/*
 * A ModifierNode whose modifiers must be a Guava ImmutableMap.
 */
package app.ads

import ads_mobile_sdk.ModifierNode
import com.google.common.collect.ImmutableMap

class ImmutableModifiers(
  modifiers: ImmutableMap<*, *>
) : ModifierNode(modifiers)
