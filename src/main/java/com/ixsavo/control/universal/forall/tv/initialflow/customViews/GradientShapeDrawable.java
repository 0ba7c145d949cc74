/*
 * A GradientDrawable subclass that adds no behaviour of its own.
 */
package com.ixsavo.control.universal.forall.tv.initialflow.customViews;

import android.graphics.drawable.GradientDrawable;

public final class GradientShapeDrawable extends GradientDrawable {
}
