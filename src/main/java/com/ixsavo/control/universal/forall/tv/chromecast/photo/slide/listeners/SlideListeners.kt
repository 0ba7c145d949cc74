package com.ixsavo.control.universal.forall.tv.chromecast.photo.slide.listeners

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import cast.CastManager
import com.ixsavo.control.universal.forall.tv.chromecast.ui.activities.SlidePhotoActivity

/** Applies the toolbar height measured from the theme. */
class ToolbarHeightRunnable(private val activity: SlidePhotoActivity) : Runnable {
    override fun run() {
        SlidePhotoActivity.getBinding(activity).toolbarContainer.requestLayout()
    }
}

/** A new slide on screen is cast, and the slideshow countdown starts over. */
class PageChangeCallback(private val activity: SlidePhotoActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val viewModel = activity.getViewModel()
        if (viewModel.currentIndex != position) {
            viewModel.currentIndex = position
            viewModel.currentItem?.let { CastManager.castItem(it, activity) }
        }
        viewModel.restartCountdown()
    }
}

class PreviousClickListener(private val activity: SlidePhotoActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val pager = SlidePhotoActivity.getBinding(activity).viewPager
        if (pager.currentItem > 0) pager.currentItem = pager.currentItem - 1
    }
}

class NextClickListener(private val activity: SlidePhotoActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val pager = SlidePhotoActivity.getBinding(activity).viewPager
        if (activity.getViewModel().hasNext()) pager.currentItem = pager.currentItem + 1
    }
}

class BackClickListener(private val activity: SlidePhotoActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.onBackPressed()
    }
}

/** The cover over the slides takes the touches, so the slides change by the buttons only. */
object TouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean = true
}
