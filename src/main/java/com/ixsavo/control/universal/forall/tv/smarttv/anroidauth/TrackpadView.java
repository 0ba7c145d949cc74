/*
 * Turns single-finger drags on a square view into D-pad key events for a listener. The first
 * finger down sets an anchor. Once it moves past the tap radius, the gesture locks to one of four
 * directions and a key is sent. ScrollHandler then repeats that key at an interval chosen from how
 * far the finger has travelled. Lifting without leaving the tap radius sends a center press, or
 * onSelect if a long hold already started a scroll.
 */
package com.ixsavo.control.universal.forall.tv.smarttv.anroidauth;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.IntegerRes;

public class TrackpadView extends View {
    private int tapRadius;
    private int tapRadiusSquared;
    private int shortSwipeDistance;
    private int longSwipeDistance;
    private int longInterval;
    private int normalInterval;
    private int shortInterval;

    /**
     * Repeat interval in milliseconds; 0 means no repeat, which also stops ScrollHandler from
     * rescheduling itself.
     */
    public int repeatDelay = 0;
    /**
     * Id of the finger being followed, or -1 when none; only this pointer drives the gesture.
     */
    private int pointerId = -1;

    /**
     * Gesture origin, which computeDelta moves forward when the finger backtracks along the locked
     * direction.
     */
    private float anchorX;
    private float anchorY;

    private boolean scrollStarted = false;
    /**
     * Locked direction: 0 none yet, 1 left, 2 right, 3 up, 4 down, as mapped in dispatchDirection.
     */
    public int direction = 0;
    private TrackpadListener listener;

    private ScrollHandler handler;

    private long pressTime;
    private int longPressTimeout;

    private boolean vibrated = false;
    private Vibrator vibrator;

    public TrackpadView(Context context, AttributeSet attrs) {
        super(context, attrs);

        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);

        Resources resources = context.getResources();
        tapRadius = resources.getDimensionPixelSize(R.dimen.touchpad_tap_radius);
        // The squared radius lets onMove compare against dX*dX + dY*dY without a square root.
        tapRadiusSquared = tapRadius * tapRadius;          shortSwipeDistance = resources.getDimensionPixelSize(R.dimen.touchpad_short_swipe_distance);
        longSwipeDistance = resources.getDimensionPixelSize(R.dimen.touchpad_long_swipe_distance);
        longInterval = resources.getInteger(IntegerRes.touchpad_interval_long_ms);
        normalInterval = resources.getInteger(IntegerRes.touchpad_interval_normal_ms);
        shortInterval = resources.getInteger(IntegerRes.touchpad_interval_short_ms);

        ViewConfiguration.get(context);
        longPressTimeout = ViewConfiguration.getLongPressTimeout();

        // Uses the no-argument Handler constructor, so messages run on the looper of the thread
        // that builds the view.
        handler = new ScrollHandler();
    }

    private class ScrollHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Sends the locked direction again and drops the extra repeats that each move queued.
            // It reschedules only while repeatDelay is positive, so a held swipe keeps sending
            // keys until setTimer or reset sets it to 0.
            if (msg.what == 0) {
                dispatchDirection(direction, false);
                removeMessages(0);
                if (repeatDelay > 0) {
                    sendEmptyMessageDelayed(0, repeatDelay);
                }
            }
        }
    }

    /**
     * Returns the distance travelled along the locked direction, never negative, because a
     * backtracking finger drags the anchor with it. With direction 2 and anchorX 100, x 90 moves
     * the anchor to 90 and returns 0, then x 130 returns 40. Direction 0 returns 0.
     */
    private float computeDelta(float x, float y) {
        switch (direction) {
            case 2:
                if ((x - anchorX) < 0) {
                    anchorX = x;
                }
                return x - anchorX;

            case 1:
                if ((anchorX - x) < 0) {
                    anchorX = x;
                }
                return anchorX - x;

            case 4:
                if ((y - anchorY) < 0) {
                    anchorY = y;
                }
                return y - anchorY;

            case 3:
                if ((anchorY - y) < 0) {
                    anchorY = y;
                }
                return anchorY - y;
        }

        return 0;
    }

    /**
     * Further fingers are ignored while one is tracked.
     */
    private void onPointerDown(MotionEvent event) {
        if (pointerId != -1) {
            return;
        }

        int pointerIndex = event.getActionIndex();
        float x = event.getX(pointerIndex);
        float y = event.getY(pointerIndex);
        pointerId = event.getPointerId(pointerIndex);
        anchorX = x;
        anchorY = y;

        pressTime = getTime();
    }

    private void onPointerMove(MotionEvent event) {
        int pointerCount = event.getPointerCount();

        for (int i = 0; i < pointerCount; ++i) {
            int id = event.getPointerId(i);

            if (id == pointerId) {
                float x = event.getX(i);
                float y = event.getY(i);
                onMove(x, y);
            }
        }
    }

    private void onPointerUp(MotionEvent event) {
        int pointerIndex = event.getActionIndex();
        int id = event.getPointerId(pointerIndex);

        // A lift while direction is still 0 counts as a tap: DPAD_CENTER, or onSelect once a long
        // hold has started a scroll.
        if (id == pointerId) {
            if (direction == 0) {
                if (scrollStarted) {
                    listener.onSelect();
                } else {
                    listener.onDirectionKey(KeyEvent.KEYCODE_DPAD_CENTER);
                }
            }

            reset();
        }
    }

    private void onMove(float x, float y) {
        if (direction == 0) {
            float dX = x - anchorX;
            float dY = y - anchorY;
            float offset = dX * dX + dY * dY;

            // Direction locks once, on the first move beyond the tap radius. The larger axis wins
            // and a tie counts as horizontal, so dX 20 with dY -20 gives direction 2.
            if (offset > tapRadiusSquared) {
                boolean horizontal = Math.abs(dX) >= Math.abs(dY);

                if (horizontal) {
                    direction = dX >= 0 ? 2 : 1;
                } else {
                    direction = dY >= 0 ? 4 : 3;
                }
            }
        }

        float totalDelta = computeDelta(x, y);
        dispatchMove(totalDelta);
    }

    private void dispatchMove(float totalDelta) {
        // Sends a key at once only when no repeat is queued. While direction is 0, this starts a
        // scroll instead, once the finger has been down longer than the long-press timeout.
        if (!handler.hasMessages(0)) {
            boolean longPress = (getTime() - pressTime) > longPressTimeout;
            dispatchDirection(direction, longPress);
        }

        setTimer(totalDelta);
    }

    private long getTime() {
        return System.currentTimeMillis();
    }

    private void vibrateOnce() {
        if (!vibrated) {
            vibrator.vibrate(100);
            vibrated = true;
        }
    }

    /**
     * Below tapRadius the repeat stops. Farther travel repeats faster: longInterval up to
     * shortSwipeDistance, normalInterval up to longSwipeDistance, and shortInterval beyond that.
     */
    private void setTimer(float totalDelta) {
        int delay;

        if (totalDelta < tapRadius) {
            repeatDelay = 0;
            handler.removeMessages(0);
            return;
        } else if (totalDelta < shortSwipeDistance) {
            delay = longInterval;
        } else if (totalDelta < longSwipeDistance) {
            delay = normalInterval;
        } else {
            delay = shortInterval;
        }

        repeatDelay = delay;
        handler.sendEmptyMessageDelayed(0, repeatDelay);
    }

    public void reset() {
        pointerId = -1;
        direction = 0;
        repeatDelay = 0;
        handler.removeMessages(0);
        scrollStarted = false;
    }

    /**
     * The parameter shadows the field. Codes 1 to 4 send a D-pad key. Code 0 sends nothing, and
     * when dispatchSwipe is true it fires onScrollStarted once per gesture.
     */
    public void dispatchDirection(int direction, boolean dispatchSwipe) {
        switch(direction)
        {
            case 0:
                if (dispatchSwipe && !scrollStarted) {
                    listener.onScrollStarted();
                    scrollStarted = true;
                }
                break;
            case 1:
                listener.onDirectionKey(KeyEvent.KEYCODE_DPAD_LEFT);
                break;
            case 2:
                listener.onDirectionKey(KeyEvent.KEYCODE_DPAD_RIGHT);
                break;
            case 3:
                listener.onDirectionKey(KeyEvent.KEYCODE_DPAD_UP);
                break;
            case 4:
                listener.onDirectionKey(KeyEvent.KEYCODE_DPAD_DOWN);
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Keeps a scrolling parent from taking over drags on the pad; detaching releases the
        // request and resets the gesture.
        getParent().requestDisallowInterceptTouchEvent(true);
        Log.d("TAG___", "onAttachedToWindow: scrolling true");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getParent().requestDisallowInterceptTouchEvent(false);
        reset();
        Log.d("TAG___", "onAttachedToWindow: scrolling false");
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Forces a square from the smaller side, so 400 by 300 becomes 300 by 300.
        int size = Math.min(getMeasuredHeight(), getMeasuredWidth());

        setMeasuredDimension(size, size);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();

        switch (action) {

            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                onPointerDown(event);
                break;

            case MotionEvent.ACTION_MOVE:
                onPointerMove(event);

                // Leaving the bounds vibrates once per exit; the early return skips the reset of
                // vibrated until a move lands inside again.
                if(event.getX() < 0 || event.getY() < 0 || event.getX() >= getWidth() || event.getY() >= getHeight()) {
                    vibrateOnce();
                    return true;
                }
                vibrated  = false;
                break;

            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                onPointerUp(event);
                break;

            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
        }

        return true;
    }

    /**
     * Must be set before touches arrive; listener is used without a null check, so an unset one
     * throws NullPointerException.
     */
    public void setListener(TrackpadListener listener) {
        this.listener = listener;
    }

    public interface TrackpadListener {
        void onScrollStarted();
        void onDirectionKey(int keyCode);
        void onSelect();
    }
}
