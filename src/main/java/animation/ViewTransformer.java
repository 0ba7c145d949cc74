/*
 * Applies alpha, pivot, rotation, scale and translation to a view by attaching a zero-length,
 * fill-after Animation to it, so the Animation framework asks for a Transformation each time the
 * view draws. getInstance keeps one transformer per view in a weak map. Each geometric setter
 * first records the view's current transformed bounds, then changes its field, then invalidates
 * the parent over the old and new bounds together, so both the area the view left and the area it
 * now covers are redrawn.
 */
package animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ViewTransformer extends Animation {

    /**
     * True when the platform API level, parsed from the SDK string, is below 11.
     */
    public static final boolean isLegacy = Integer.valueOf(Build.VERSION.SDK).intValue() < 11;

    /**
     * Maps each View to its transformer; weak keys let a view be collected without the map holding
     * it.
     */
    private static final WeakHashMap instances = new WeakHashMap();

    /**
     * Held weakly so the transformer does not keep its view alive; every use checks for null
     * first.
     */
    private final WeakReference viewRef;
    private final Camera camera = new Camera();

    private float alpha = 1.0f;
    private float pivotX, pivotY;
    private boolean pivotSet;
    private float rotationX, rotationY, rotationZ;
    private float scaleX = 1.0f, scaleY = 1.0f;
    private float translationX, translationY;

    /**
     * Bounds before the latest change, filled by refreshBounds and later unioned in
     * invalidateParent.
     */
    private final RectF tempRect = new RectF();
    /**
     * Scratch rectangle for the bounds after the change.
     */
    private final RectF dirtyRect = new RectF();
    /**
     * Reused by transformRect so no Matrix is allocated per call.
     */
    private final Matrix matrix = new Matrix();

    private ViewTransformer(View view) {
        // Zero duration plus fill-after keeps the last transformation applied indefinitely.
        setDuration(0);
        setFillAfter(true);
        view.setAnimation(this);
        viewRef = new WeakReference(view);
    }

    public static ViewTransformer getInstance(View view) {
        ViewTransformer animation = (ViewTransformer) instances.get(view);
        // A new transformer is made when none is cached or when the view's current animation is no
        // longer the cached one, e.g. after other code called setAnimation on the view.
        if (animation == null || animation != view.getAnimation()) {
            animation = new ViewTransformer(view);
            instances.put(view, animation);
        }
        return animation;
    }

    @Override
    protected void applyTransformation(float time, Transformation transformation) {
        View view = (View) viewRef.get();
        if (view != null) {
            transformation.setAlpha(alpha);
            applyMatrix(transformation.getMatrix(), view);
        }
    }

    /**
     * Alpha does not change the view's bounds, so only the view itself is invalidated, not the
     * parent.
     */
    public void setAlpha(float alpha) {
        if (this.alpha != alpha) {
            this.alpha = alpha;
            View view = (View) viewRef.get();
            if (view != null) {
                view.invalidate();
            }
        }
    }

    /**
     * The first call to either pivot setter runs even for a value equal to the field's default 0,
     * because it must switch applyMatrix from the centre default to the stored pivots; the other
     * axis then uses its stored value, initially 0.
     */
    public void setPivotX(float pivotX) {
        if (!pivotSet || this.pivotX != pivotX) {
            // refreshBounds must run before the field changes so tempRect holds the old bounds.
            refreshBounds();
            pivotSet = true;
            this.pivotX = pivotX;
            invalidateParent();
        }
    }

    public void setPivotY(float pivotY) {
        if (!pivotSet || this.pivotY != pivotY) {
            refreshBounds();
            pivotSet = true;
            this.pivotY = pivotY;
            invalidateParent();
        }
    }

    public void setRotationZ(float rotationZ) {
        if (this.rotationZ != rotationZ) {
            refreshBounds();
            this.rotationZ = rotationZ;
            invalidateParent();
        }
    }

    public void setRotationX(float rotationX) {
        if (this.rotationX != rotationX) {
            refreshBounds();
            this.rotationX = rotationX;
            invalidateParent();
        }
    }

    public void setRotationY(float rotationY) {
        if (this.rotationY != rotationY) {
            refreshBounds();
            this.rotationY = rotationY;
            invalidateParent();
        }
    }

    public void setScaleX(float scaleX) {
        if (this.scaleX != scaleX) {
            refreshBounds();
            this.scaleX = scaleX;
            invalidateParent();
        }
    }

    public void setScaleY(float scaleY) {
        if (this.scaleY != scaleY) {
            refreshBounds();
            this.scaleY = scaleY;
            invalidateParent();
        }
    }

    public void setTranslationX(float translationX) {
        if (this.translationX != translationX) {
            refreshBounds();
            this.translationX = translationX;
            invalidateParent();
        }
    }

    public void setTranslationY(float translationY) {
        if (this.translationY != translationY) {
            refreshBounds();
            this.translationY = translationY;
            invalidateParent();
        }
    }

    /**
     * Maps the view's local rectangle (0, 0, width, height) through the current transform, then
     * offsets it by left/top into parent coordinates.
     */
    private void transformRect(RectF rect, View view) {
        rect.set(0.0f, 0.0f, view.getWidth(), view.getHeight());
        Matrix matrix = this.matrix;
        matrix.reset();
        applyMatrix(matrix, view);
        matrix.mapRect(rect);
        rect.offset(view.getLeft(), view.getTop());

        // Reorders edges so left <= right and top <= bottom, e.g. when a negative scale flips the
        // rectangle.
        if (rect.right < rect.left) {
            float f = rect.right;
            rect.right = rect.left;
            rect.left = f;
        }
        if (rect.bottom < rect.top) {
            float f = rect.top;
            rect.top = rect.bottom;
            rect.bottom = f;
        }
    }

    private void invalidateParent() {
        View view = (View) viewRef.get();
        if (view != null && view.getParent() != null) {
            RectF rect = dirtyRect;
            transformRect(rect, view);
            // Union with the old bounds so the area the view moved away from is redrawn too; floor
            // and ceil then round outward so partly covered pixels are included.
            rect.union(tempRect);
            ((View) view.getParent()).invalidate((int) Math.floor(rect.left)
                , (int) Math.floor(rect.top)
                , (int) Math.ceil(rect.right)
                , (int) Math.ceil(rect.bottom));
        }
    }

    private void refreshBounds() {
        View view = (View) viewRef.get();
        if (view != null) {
            transformRect(tempRect, view);
        }
    }

    /**
     * Composes rotation about the pivot, then scale about the pivot, then translation.
     */
    private void applyMatrix(Matrix matrix, View view) {
        final float width = view.getWidth();
        final float height = view.getHeight();

        // Without an explicit pivot the centre is used, e.g. 50, 25 for a 100x50 view.
        float pivotX = this.pivotSet ? this.pivotX : width / 2.0f;
        float pivotY = this.pivotSet ? this.pivotY : height / 2.0f;

        final float rotationX = this.rotationX;
        final float rotationY = this.rotationY;
        final float rotationZ = this.rotationZ;
        if (rotationX != 0 || rotationY != 0 || rotationZ != 0) {

            Camera camera = this.camera;
            camera.save();

            camera.rotateX(rotationX);
            camera.rotateY(rotationY);
            camera.rotateZ(-rotationZ);

            // Camera turns its 3D rotation into a 2D matrix, replacing the matrix contents;
            // save/restore leaves the camera unrotated for the next call.
            camera.getMatrix(matrix);

            camera.restore();

            // Offset from center if needed such that the rotation point
            // rotates in place instead of rotating the center
            matrix.preTranslate(-pivotX, -pivotY);
            matrix.postTranslate(pivotX, pivotY);
        }

        float sx = this.scaleX;
        float sy = this.scaleY;
        if (sx != 1.0f || sy != 1.0f) {
            matrix.postScale(sx, sy);

            // postScale scales about the origin, so this shift moves the pivot back. Width 100,
            // pivotX 50, sx 2: the pivot maps to 100, and the shift -(50/100)*(200-100) = -50
            // returns it to 50.
            float sxOff = sx * width;
            float syOff = sy * height;
            matrix.postTranslate(-(pivotX / width) * (sxOff - width), -(pivotY / height) * (syOff - height));
        }

        // Translation comes last, so it is neither scaled nor rotated.
        matrix.postTranslate(this.translationX, this.translationY);
    }
}
