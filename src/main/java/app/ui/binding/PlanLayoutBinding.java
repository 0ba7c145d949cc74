/*
 * Binds the views of a plan layout with a ConstraintLayout root: two guidelines, two shapeable
 * images, a nested reference layout, four text views and two included tag hint layouts that each
 * get their own TagHintBinding2. bind checks the children one by one in a fixed order and builds
 * the binding only when all are present. The first missing one ends the walk with a
 * NullPointerException naming its id. Each included hint is bound as soon as its root is found, so
 * callers reach its inner views through tagHint and tagHintSecond.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ViewIds;

import com.google.android.material.imageview.ShapeableImageView;

public final class PlanLayoutBinding implements ViewBinding {

    // Root view of the layout
    @NonNull
    private final ConstraintLayout rootView;

    // It has all the constraint layout present in the UI
    @NonNull
    public final ConstraintLayout layReference;

    // Bindings of the included tag hint layouts
    @NonNull
    public final TagHintBinding2 tagHint;
    /**
     * Each hint is a separate binding whose root is the included view, so its own background image
     * is looked up only under that view and read as tagHintSecond.ivBackground, not through this
     * class's ivBackground.
     */
    @NonNull
    public final TagHintBinding2 tagHintSecond;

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
    public final TextView perWeekText;
    @NonNull
    public final TextView txtPlanPrice;
    @NonNull
    public final TextView txtPlanReferencePrice;
    @NonNull
    public final TextView txtPlanTitle;

    // Constructor of the class
    private PlanLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Guideline guidelineEnd,
            @NonNull Guideline guidelineStart,
            @NonNull ShapeableImageView ivBackground,
            @NonNull ShapeableImageView ivForeground,
            @NonNull ConstraintLayout layReference,
            @NonNull TagHintBinding2 tagHint,
            @NonNull TagHintBinding2 tagHintSecond,
            @NonNull TextView perWeekText,
            @NonNull TextView txtPlanPrice,
            @NonNull TextView txtPlanReferencePrice,
            @NonNull TextView txtPlanTitle) {

        // The parameters come in a different order than the field declarations, and several share
        // a type, so swapping two Guideline, ShapeableImageView or TextView arguments in bind
        // would still compile but would wire the wrong views.
        this.rootView = rootView;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.ivBackground = ivBackground;
        this.ivForeground = ivForeground;
        this.layReference = layReference;
        this.tagHint = tagHint;
        this.tagHintSecond = tagHintSecond;
        this.perWeekText = perWeekText;
        this.txtPlanPrice = txtPlanPrice;
        this.txtPlanReferencePrice = txtPlanReferencePrice;
        this.txtPlanTitle = txtPlanTitle;

    }


    // Looks up the required child views of the root view & builds the binding
    @NonNull
    public static PlanLayoutBinding bind(@NonNull View rootView) {

        // The lookups run in this order, and id always holds the id of the current lookup; the
        // error message after the nested ifs relies on that.
        int id = ViewIds.gl_end;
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

                            id = ViewIds.ly_tag_hint;
                            View tagHintView = ViewBindings.findChildViewById(rootView, id);

                            // The included hint root goes to TagHintBinding2.bind, which casts it
                            // to ConstraintLayout and throws its own missing-view error if the
                            // background or tag text is absent. A broken hint therefore surfaces
                            // with that inner id rather than with ly_tag_hint.
                            if (tagHintView != null) {
                                TagHintBinding2 tagHint = TagHintBinding2.bind(tagHintView);

                                id = ViewIds.ly_tag_hint_1;
                                View tagHintSecondView = ViewBindings.findChildViewById(rootView, id);

                                // The second hint goes through the same nested bind, so both
                                // included layouts must carry the full hint structure.
                                if (tagHintSecondView != null) {
                                    TagHintBinding2 tagHintSecond = TagHintBinding2.bind(tagHintSecondView);

                                    id = ViewIds.txtPerWeek;
                                    TextView perWeekText = (TextView) ViewBindings.findChildViewById(rootView, id);

                                    if (perWeekText != null) {

                                        id = ViewIds.txt_plan_price;
                                        TextView txtPlanPrice = (TextView) ViewBindings.findChildViewById(rootView, id);

                                        if (txtPlanPrice != null) {

                                            id = ViewIds.txt_plan_reference_price;
                                            TextView txtPlanReferencePrice = (TextView) ViewBindings.findChildViewById(rootView, id);

                                            if (txtPlanReferencePrice != null) {

                                                id = ViewIds.txt_plan_title;
                                                TextView txtPlanTitle = (TextView) ViewBindings.findChildViewById(rootView, id);

                                                if (txtPlanTitle != null) {
                                                    // The root cast comes last, so a root of another
                                                    // type throws ClassCastException even though all
                                                    // eleven lookups succeeded.
                                                    return new PlanLayoutBinding((ConstraintLayout) rootView, guidelineEnd, guidelineStart, ivBackground, ivForeground, layReference, tagHint, tagHintSecond, perWeekText, txtPlanPrice, txtPlanReferencePrice, txtPlanTitle);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // This is reached only when a lookup returned null. For example, with txt_plan_price
        // absent, id still equals ViewIds.txt_plan_price and the message ends with that resource's
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    // Returns the root view of the layout
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // This narrows ViewBinding's View return type to ConstraintLayout and returns the same
        // object that was passed to bind.
        return this.rootView;
    }

}
