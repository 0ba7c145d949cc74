/*
 * Offers two visibility values, GONE and INVISIBLE, for an ad option.
 */
package com.ads.admob.helper

enum class AdOptionVisibility { GONE, INVISIBLE }
