/*
 * Image view that draws its picture clipped to a rounded rectangle covering the whole view, with
 * FIT_XY set by every constructor. The corner radius comes from the rounded_radius attribute (20
 * by default) or from setRoundedRadius, and each change of radius or size rebuilds the clip path
 * that onDraw applies before the image is drawn.
 */
package com.ixsavo.control.universal.forall.tv.utilities;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixsavo.control.universal.forall.tv.StyleableRes;

public class RoundedImage extends AppCompatImageView {
  private Path clipPath = new Path();
  private RectF bounds;
  private float defaultRadius = 20f;
  private float radius = defaultRadius;
  private final ScaleType scaleType = ScaleType.FIT_XY;

  public RoundedImage(Context context) {
    super(context);
    setScaleType(scaleType);
    updatePath();
  }

  public RoundedImage(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
    setScaleType(scaleType);
    updatePath();
  }

  public RoundedImage(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setScaleType(scaleType);
    TypedArray styledAttrs = context.obtainStyledAttributes(
      attrs,
      StyleableRes.RoundedImage,
      defStyleAttr, 0
    );

    radius = styledAttrs.getFloat(StyleableRes.RoundedImage_rounded_radius, defaultRadius);
    updatePath();
  }

  // Update the clip path
  private void updatePath(){
    // At construction the view has no size yet, so this rectangle is empty until onSizeChanged
    // rebuilds it; for a 200 by 100 view with radius 20 it becomes a rectangle from (0,0) to
    // (200,100) with 20 px circular corners.
    bounds = new RectF(0, 0, getWidth(), getHeight());
    clipPath.reset();
    clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CCW);
    invalidate();
  }


  @Override
  protected void onDraw(Canvas canvas) {
    canvas.clipPath(clipPath);
    super.onDraw(canvas);
  }

  // Rebuild the clip path when the size of the view changes
  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    updatePath();
  }

  public void setRoundedRadius(int radius) {
    this.radius = radius;
    updatePath();
  }

}
