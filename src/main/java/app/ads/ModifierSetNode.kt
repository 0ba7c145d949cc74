/*
 * A ModifierNode built from any Map, with no added members.
 */
package app.ads

import ads_mobile_sdk.ModifierNode

class ModifierSetNode(modifiers: Map<*, *>) :
  ModifierNode(modifiers)
