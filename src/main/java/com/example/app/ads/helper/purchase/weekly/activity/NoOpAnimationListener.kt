/*
 * Animation listener with empty start, end and repeat callbacks, for use where a listener is
 * required but nothing should happen.
 */
package com.example.app.ads.helper.purchase.weekly.activity

import android.view.animation.Animation

class NoOpAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {}
    override fun onAnimationRepeat(animation: Animation) {}
}
