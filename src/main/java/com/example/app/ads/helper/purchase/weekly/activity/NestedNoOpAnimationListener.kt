/*
 * Animation listener whose start, end and repeat callbacks all do nothing, for places that need a
 * listener but no reaction.
 */
package com.example.app.ads.helper.purchase.weekly.activity

import android.view.animation.Animation

class NestedNoOpAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {

    }

    override fun onAnimationEnd(animation: Animation) {

    }

    override fun onAnimationRepeat(animation: Animation) {

    }
}
