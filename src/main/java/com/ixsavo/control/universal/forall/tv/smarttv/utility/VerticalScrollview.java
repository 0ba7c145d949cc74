/*
 * Wraps ScrollView so it always consumes the touches it receives but never takes a gesture from
 * its children. From the intercept pass, only DOWN and CANCEL reach the scroll handling, so scroll
 * state is started and reset while the children still get the whole gesture.
 */
package com.ixsavo.control.universal.forall.tv.smarttv.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollview extends ScrollView {
    public VerticalScrollview(Context context) {
        super(context);
    }
    /**
     * Reports every event as handled, whatever ScrollView returns, so the rest of a gesture that
     * reaches this view keeps arriving here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        super.onTouchEvent(event);
        return true;
    }

    /* Feeds DOWN and CANCEL to the scroll handling but never intercepts, so children keep their touches. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                super.onTouchEvent(event);
                return false;

            case MotionEvent.ACTION_CANCEL:
                super.onTouchEvent(event);
                return false;
            default:
                return false;
        }

    }


    public VerticalScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalScrollview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
