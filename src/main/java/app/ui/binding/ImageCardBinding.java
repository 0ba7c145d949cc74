/*
 * Wraps an inflated image card so callers can reach its background, bottom background, icon and
 * name views as typed fields instead of repeating id lookups. The private constructor leaves the
 * static bind as the only way to get an instance. bind finds each child by id and then either
 * returns a binding holding all four views plus the card root, or throws an exception naming the
 * first id it could not find. getRoot hands back that same root, typed as the card view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ViewIds;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ImageCardBinding implements ViewBinding {

    // Root view of the layout
    @NonNull
    private final MaterialCardView rootView;

    // It has all the image view present in the UI
    @NonNull
    public final ShapeableImageView ivBackground;
    @NonNull
    public final ShapeableImageView ivBackgroundBottom;
    @NonNull
    public final ShapeableImageView ivIcon;

    // It has all the text view present in the UI
    @NonNull
    public final TextView txtName;


    // Constructor of the class
    private ImageCardBinding(
            @NonNull MaterialCardView rootView,
            @NonNull ShapeableImageView ivBackground,
            @NonNull ShapeableImageView ivBackgroundBottom,
            @NonNull ShapeableImageView ivIcon,
            @NonNull TextView txtName) {

        this.rootView = rootView;
        this.ivBackground = ivBackground;
        this.ivBackgroundBottom = ivBackgroundBottom;
        this.ivIcon = ivIcon;
        this.txtName = txtName;

    }


    // Looks up the required child views of the root view & builds the binding
    @NonNull
    public static ImageCardBinding bind(@NonNull View rootView) {

        // id is overwritten before each lookup, so when one returns null the code after the nested
        // ifs reports exactly that id; for example, a missing icon leaves id at ViewIds.iv_icon.
        int id = ViewIds.iv_background;
        ShapeableImageView ivBackground = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);

        if (ivBackground != null) {

            id = ViewIds.iv_background_bottom;
            ShapeableImageView ivBackgroundBottom = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);

            if (ivBackgroundBottom != null) {

                id = ViewIds.iv_icon;
                ShapeableImageView ivIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);

                if (ivIcon != null) {

                    id = ViewIds.txt_name;
                    TextView txtName = (TextView) ViewBindings.findChildViewById(rootView, id);

                    if (txtName != null) {
                        // The root is cast only after every child is found, so a root that is not
                        // a MaterialCardView fails here with ClassCastException rather than with
                        // the missing-view error.
                        return new ImageCardBinding((MaterialCardView) rootView, ivBackground, ivBackgroundBottom, ivIcon, txtName);
                    }
                }
            }
        }

        // getResourceName turns the numeric id into its resource name so the error message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    // Returns the root view of the layout
    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return this.rootView;
    }

}
