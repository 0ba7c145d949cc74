/*
 * Extends u63 with the given set and also declares Set<Any?>.
 */
package app.ads

import ads_mobile_sdk.u63

class SetDelegate(delegate: Set<*>) : u63(delegate), Set<Any?>
