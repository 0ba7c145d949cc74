/*
 * Wraps a layout whose root is itself a single ShapeableImageView, with no child views to resolve.
 * inflate builds four_plan_rating_indicator and passes the root to bind, which only rejects null
 * and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources2.LayoutIds;

public final class RatingIndicatorBinding implements ViewBinding {

    @NonNull
    private final ShapeableImageView rootView;


    private RatingIndicatorBinding(@NonNull ShapeableImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ShapeableImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static RatingIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without attaching the view; when attachToParent is
        // true, the view is attached by addView, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.four_plan_rating_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return RatingIndicatorBinding.bind(root);
    }

    @NonNull
    public static RatingIndicatorBinding bind(@NonNull View rootView) {

        // No children are searched here, so null is the only case this method reports itself. A
        // root of another type fails the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new RatingIndicatorBinding((ShapeableImageView) rootView);
    }

}
