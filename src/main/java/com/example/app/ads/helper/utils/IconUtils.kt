package com.example.app.ads.helper.utils

import android.view.View
import android.view.ViewGroup

/** Keeps the screens' close icons clear of a display cutout. */
object IconUtils {

    /**
     * Moves [icon] below the cutout's safe top inset and, when the cutout covers it, beside the
     * cutout: to its right for LEFT_TO_RIGHT, to its left for RIGHT_TO_LEFT.
     */
    fun alignIcon(root: ViewGroup, icon: View, position: IconPosition) {
        root.setOnApplyWindowInsetsListener { view, insets ->
            val cutout = insets.displayCutout
            if (cutout != null) {
                icon.translationY = cutout.safeInsetTop.toFloat()
                cutout.boundingRects.firstOrNull { it.left < icon.right && it.right > icon.left }?.let { rect ->
                    icon.translationX = when (position) {
                        IconPosition.LEFT_TO_RIGHT -> (rect.right - icon.left).toFloat()
                        IconPosition.RIGHT_TO_LEFT -> (rect.left - icon.right).toFloat()
                    }
                }
            }
            view.onApplyWindowInsets(insets)
        }
        root.requestApplyInsets()
    }

    /** Names the screen's layout on its root view. */
    fun applyLayoutTag(root: View, tag: String) {
        root.tag = tag
    }
}
