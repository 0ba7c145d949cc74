/*
 * Observer tied to a SlidePhotoActivity that reacts to Boolean value changes in one of two modes
 * fixed at construction.
 */
package app.slideshow;

import androidx.lifecycle.Observer;

import com.ixsavo.control.universal.forall.tv.chromecast.ui.activities.SlidePhotoActivity;

// Mode 0 keeps the screen on while the value is true; mode 1 moves to the next slide.
public final class SlideObserver implements Observer {
    public final int mode;
    public final SlidePhotoActivity activity;

    public SlideObserver(int i, SlidePhotoActivity slidePhotoActivity) {
        this.mode = i;
        this.activity = slidePhotoActivity;
    }

    @Override
    public void onChanged(Object obj) {
        // A null value would throw when apply unboxes it.
        apply((Boolean) obj);
    }

    public void apply(Boolean bool) {
        int i = this.mode;
        if (i != 0) {
            if (i != 1) {
                // Any mode other than 0 or 1 throws a NullPointerException.
                throw null;
            } else if (bool.booleanValue() && !this.activity.isFinishing()) {
                // Moves to currentIndex + 1, or back to slide 0 when hasNext is false, with a
                // smooth scroll, then restarts the countdown; nothing happens on false or once the
                // activity is finishing.
                SlidePhotoActivity.getBinding(this.activity).viewPager.setCurrentItem(this.activity.getViewModel().hasNext() ? this.activity.getViewModel().currentIndex + 1 : 0, true);
                this.activity.getViewModel().restartCountdown();
            }
        } else if (bool.booleanValue()) {
            this.activity.getWindow().addFlags(128);
        } else {
            this.activity.getWindow().clearFlags(128);
        }
    }
}
