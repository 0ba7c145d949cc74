/*
 * Enumerates nine named ad event actions, from START to RWRD.
 */
package com.example.google.ads.sdk.events

enum class AdEventAction {
    START,
    OPEN,
    SHOW,
    CLICK,
    CLOSE,
    LOAD,
    FAIL,
    FTS,
    RWRD
}
