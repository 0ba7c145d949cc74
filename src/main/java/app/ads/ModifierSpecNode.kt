/*
 * A ModifierNode over any Map that adds no behavior.
 */
package app.ads

import ads_mobile_sdk.ModifierNode

class ModifierSpecNode(
    modifiers: Map<*, *>
) : ModifierNode(modifiers)
