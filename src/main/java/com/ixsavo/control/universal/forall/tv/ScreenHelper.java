package com.ixsavo.control.universal.forall.tv;

import android.app.Activity;
import android.graphics.Point;

/**
 * Measures the activity's display into ScreenSize.
 */
public class ScreenHelper {

    public ScreenHelper(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        ScreenSize.width = size.x;
        ScreenSize.height = size.y;
    }
}
