package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ViewIds;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binds a tag hint layout with a background image and a tag text; both are required.
 */
public final class TagHintBinding2 implements ViewBinding {

    // Root view of the layout
    @NonNull
    private final ConstraintLayout rootView;

    // It has all the image view present in the UI
    @NonNull
    public final ShapeableImageView ivBackground;

    // It has all the text view present in the UI
    @NonNull
    public final TextView txtTag;


    // Constructor of the class
    private TagHintBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView ivBackground,
            @NonNull TextView txtTag) {

        this.rootView = rootView;
        this.ivBackground = ivBackground;
        this.txtTag = txtTag;

    }


    // Looks up the required child views of the root view & builds the binding
    @NonNull
    public static TagHintBinding2 bind(@NonNull View rootView) {

        // Lookups stop at the first missing view, and id keeps that view's ID for the error
        // message.
        int id = ViewIds.iv_background;
        ShapeableImageView ivBackground = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);

        if (ivBackground != null) {

            id = ViewIds.txt_tag;
            TextView txtTag = (TextView) ViewBindings.findChildViewById(rootView, id);

            if (txtTag != null) {
                // The root must be a ConstraintLayout, or the cast throws ClassCastException
                // instead of the missing-view exception.
                return new TagHintBinding2((ConstraintLayout) rootView, ivBackground, txtTag);
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    // Returns the root view of the layout
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }


}
