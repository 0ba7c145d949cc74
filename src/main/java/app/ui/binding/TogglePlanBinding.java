/*
 * Binds a toggle plan layout: a ConstraintLayout root with a toggle image, two guidelines, two
 * shapeable images, a nested reference layout and the plan title text. bind searches for the seven
 * children in a fixed order, starting with the toggle. It builds the binding only when every one
 * is found; otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ViewIds;

import com.google.android.material.imageview.ShapeableImageView;

public final class TogglePlanBinding implements ViewBinding {

    // Root view of the layout
    @NonNull
    private final ConstraintLayout rootView;

    // It has all the image present in the UI
    @NonNull
    public final ImageView btnToggle;

    // It has all the constraint layout present in the UI
    @NonNull
    public final ConstraintLayout layReference;

    // It has all the image view present in the UI
    @NonNull
    public final ShapeableImageView ivForeground;
    @NonNull
    public final ShapeableImageView ivBackground;

    // It has all the guidelines present in the UI
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final Guideline guidelineEnd;

    // It has all the text view present in the UI
    @NonNull
    public final TextView txtPlanTitle;


    // Constructor of the class
    private TogglePlanBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView btnToggle,
            @NonNull Guideline guidelineEnd,
            @NonNull Guideline guidelineStart,
            @NonNull ShapeableImageView ivBackground,
            @NonNull ShapeableImageView ivForeground,
            @NonNull ConstraintLayout layReference,
            @NonNull TextView txtPlanTitle) {

        // In the parameter list, guidelineEnd comes before guidelineStart and ivBackground comes
        // before ivForeground, the reverse of the field order, so calls must follow this list and
        // not the declarations.
        this.rootView = rootView;
        this.btnToggle = btnToggle;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.ivBackground = ivBackground;
        this.ivForeground = ivForeground;
        this.layReference = layReference;
        this.txtPlanTitle = txtPlanTitle;

    }


    // Looks up the required child views of the root view & builds the binding
    @NonNull
    public static TogglePlanBinding bind(@NonNull View rootView) {

        // The toggle is checked first, so a layout lacking it is reported as btnToggle even if
        // other views are missing too.
        int id = ViewIds.btnToggle;
        // The toggle is typed as a plain ImageView, unlike the shapeable images, so any ImageView
        // subclass under this id passes the cast.
        ImageView btnToggle = (ImageView) ViewBindings.findChildViewById(rootView, id);

        if (btnToggle != null) {

            id = ViewIds.gl_end;
            Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);

            if (guidelineEnd != null) {

                id = ViewIds.gl_start;
                Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);

                if (guidelineStart != null) {

                    id = ViewIds.iv_background;
                    ShapeableImageView ivBackground = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);

                    if (ivBackground != null) {

                        id = ViewIds.iv_foreground;
                        ShapeableImageView ivForeground = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);

                        if (ivForeground != null) {

                            id = ViewIds.layReference;
                            ConstraintLayout layReference = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);

                            if (layReference != null) {

                                id = ViewIds.txt_plan_title;
                                TextView txtPlanTitle = (TextView) ViewBindings.findChildViewById(rootView, id);

                                if (txtPlanTitle != null) {
                                    // The root is cast to ConstraintLayout only after all seven
                                    // lookups succeed, so a different root type throws
                                    // ClassCastException here.
                                    return new TogglePlanBinding((ConstraintLayout) rootView, btnToggle, guidelineEnd, guidelineStart, ivBackground, ivForeground, layReference, txtPlanTitle);
                                }
                            }
                        }
                    }
                }
            }
        }

        // For example, if gl_start is missing, the third check fails with id equal to
        // ViewIds.gl_start, and that name ends up in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    // Returns the root view of the layout
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root that was passed to bind, narrowed to ConstraintLayout.
        return this.rootView;
    }

}
