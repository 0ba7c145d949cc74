// Stand-in for com.smarteist.autoimageslider.SliderView (the Android-Image-Slider library, served
// only by JitPack, not reachable here): the members the app center's fragments call. A pager that
// shows the slides of its adapter, swiped by hand (no auto-cycling, no indicator).
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class SliderView extends ViewPager {

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerAdapter getSliderAdapter() {
        return getAdapter();
    }

    public void setSliderAdapter(PagerAdapter adapter) {
        setAdapter(adapter);
    }

    /** The slide on show. */
    public int getCurrentPagePosition() {
        return getCurrentItem();
    }
}
