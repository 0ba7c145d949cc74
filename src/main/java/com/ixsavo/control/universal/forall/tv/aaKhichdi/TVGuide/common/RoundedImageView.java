/*
 * ImageView that draws its image as a center-cropped bitmap clipped to a shape with rounded top
 * corners and square bottom corners. setImageDrawable converts the drawable to a bitmap and builds
 * a matrix that scales it to cover the view. onMeasure repeats that once the real size is known.
 * onDraw then clips to the rounded path and draws the bitmap through that matrix.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.TVGuide.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class RoundedImageView extends AppCompatImageView {

    /**
     * Field initialisers run before any constructor body; dpToPx uses system display metrics, so
     * no view context is needed yet. For example, 5 dp is 15 px at 3x density.
     */
    private final int cornerRadius = dpToPx(5);
    private Path path;
    private Paint paint;
    private Matrix matrix;
    private Bitmap bitmap;
    private int viewWidth, viewHeight;
    private Drawable drawable;

    public RoundedImageView(Context context) {
        super(context);
        initPaint();
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Reuses a BitmapDrawable's own bitmap; any other drawable is rendered into a new ARGB_8888
     * bitmap.
     */
    private Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            if (bd.getBitmap() != null) {
                return bd.getBitmap();
            }
        }
        Bitmap bitmap;
        // Drawables with no intrinsic size, such as a ColorDrawable, which reports -1, take the
        // 1x1 branch.
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        } else {
            // Single color bitmap will be created of 1x1 pixel
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // A drawable paints into its bounds, so they must match the canvas for the whole bitmap to
        // be filled.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        path = new Path();
    }

    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawColor(Color.TRANSPARENT);
        // Rebuild the clip path (rounded top corners) on every draw
        path.reset();

        // The outline runs down the left edge, along the bottom and up the right side, then curves
        // each top corner with a quadratic through the corner point, e.g. from (w, r) to (w - r,
        // 0).
        path.moveTo(0, cornerRadius);
        path.lineTo(0, canvas.getHeight());
        path.lineTo(canvas.getWidth(), canvas.getHeight());
        path.lineTo(canvas.getWidth(), cornerRadius);
        path.quadTo(canvas.getWidth(), 0, canvas.getWidth() - cornerRadius, 0);
        path.lineTo(cornerRadius, 0);
        path.quadTo(0, 0, 0, cornerRadius);

        // Fills the shape with white first, so transparent parts of the image show white inside
        // the rounded area.
        canvas.drawPath(path, paint);
        canvas.clipPath(path);

        // Draw image at the end
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // setImageDrawable can run before measurement, when width and height are 0 and the scale
        // is 0; calling it again here rebuilds the bitmap and matrix with the real size.
        if (drawable != null && viewHeight > 0 && viewWidth > 0) {
            setImageDrawable(drawable);
        }
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        // The drawable is kept so onMeasure can rebuild the bitmap and matrix when the size
        // changes.
        this.drawable = drawable;
        if (drawable == null) {
            bitmap = null;
            invalidate();
            return;
        }
        bitmap = toBitmap(drawable);
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        // Scale so the bitmap covers the view, then center it
        float factorOfW = viewWidth / (float) bitmapWidth;
        float factorOfH = viewHeight / (float) bitmapHeight;
        // Picks the larger factor so the image covers the view. Example: a 200x100 view and a
        // 100x100 bitmap give factors 2 and 1, so the scale is 2 and the image is 200x200. Padding
        // Y is then (100 - 200) / 2 = -50, which crops 50 px from the top and the bottom.
        float factorOfWH = factorOfH >= factorOfW ? factorOfH : factorOfW;

        float addPaddingX = (viewWidth - bitmapWidth * factorOfWH) / 2;
        float addPaddingY = (viewHeight - bitmapHeight * factorOfWH) / 2;

        matrix = getImageMatrix();

        RectF drawableRect = new RectF(0, 0, bitmapWidth, bitmapHeight);
        RectF viewRect = new RectF(addPaddingX, addPaddingY, bitmapWidth * factorOfWH + addPaddingX, bitmapHeight * factorOfWH + addPaddingY);
        matrix.setRectToRect(drawableRect, viewRect, Matrix.ScaleToFit.CENTER);

        invalidate();
    }
}
