/*
 * Binds the small tag hint layout: a ConstraintLayout root with a background image and a text
 * view. bind requires iv_background and then txt_tag. PlanDetailBinding calls it on its
 * ly_tag_hint view, so these IDs are resolved inside that included tree only.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources2.ViewIds;

public final class TagHintBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView ivBackground;

    @NonNull
    public final TextView txtTag;

    private TagHintBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView ivBackground,
                           @NonNull TextView txtTag) {
        this.rootView = rootView;
        this.ivBackground = ivBackground;
        this.txtTag = txtTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TagHintBinding bind(@NonNull View rootView) {
        // id is set before each search, so after a failed lookup it still names the missing view.
        int id;
        id = ViewIds.iv_background;
        ShapeableImageView ivBackground = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivBackground != null) {
            id = ViewIds.txt_tag;
            TextView txtTag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtTag != null) {
                // The root is cast only after both lookups succeed. A failed lookup instead
                // reaches the throw below with id naming it, for example txt_tag when only the
                // text view is missing.
                return new TagHintBinding((ConstraintLayout) rootView, ivBackground, txtTag);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
