/*
 * Enumerates exactly two direction constants: RIGHT_TO_LEFT and LEFT_TO_RIGHT.
 */
package com.example.app.ads.helper.utils

enum class IconPosition { RIGHT_TO_LEFT, LEFT_TO_RIGHT }
