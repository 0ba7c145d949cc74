/*
 * Holds the two directions that setupIconPosition can lay an icon out in.
 */
package com.example.app.ads.helper

enum class IconPosition { RIGHT_TO_LEFT, LEFT_TO_RIGHT }
