/*
 * Binds a plan detail card: a ConstraintLayout root with two guidelines, two images, an included
 * tag hint and four text views. bind searches the root for each required child in a fixed order
 * and hands the ly_tag_hint view to TagHintBinding.bind, so the result nests that binding. The
 * instance is built only when every lookup succeeds; the first failed lookup ends the chain with a
 * NullPointerException naming its ID. There is no inflate method, so callers must supply an
 * existing tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources2.ViewIds;

public final class PlanDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is a nested binding whose iv_background and txt_tag are resolved inside the ly_tag_hint
     * view, not across the whole card.
     */
    @NonNull
    public final TagHintBinding lyTagHint;

    /**
     * Guidelines are ConstraintLayout helpers that are never drawn and only position the views
     * constrained to them.
     */
    @NonNull
    public final Guideline guideEnd;

    @NonNull
    public final Guideline guideStart;

    @NonNull
    public final ShapeableImageView ivBackground;

    @NonNull
    public final ShapeableImageView ivForeground;

    @NonNull
    public final TextView txtPlanDiscount;

    @NonNull
    public final TextView txtPlanPrice;

    @NonNull
    public final TextView txtPlanReferencePrice;

    /**
     * Holds the view found under txt_plan_title; the constructor's txtPlanTitle parameter is
     * stored under this field name.
     */
    @NonNull
    public final TextView titleText;

    private PlanDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TagHintBinding lyTagHint,
                              @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
                              @NonNull ShapeableImageView ivBackground, @NonNull ShapeableImageView ivForeground, @NonNull TextView txtPlanDiscount,
                              @NonNull TextView txtPlanPrice, @NonNull TextView txtPlanReferencePrice, @NonNull TextView txtPlanTitle) {
        this.rootView = rootView;
        this.lyTagHint = lyTagHint;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.ivBackground = ivBackground;
        this.ivForeground = ivForeground;
        this.txtPlanDiscount = txtPlanDiscount;
        this.txtPlanPrice = txtPlanPrice;
        this.txtPlanReferencePrice = txtPlanReferencePrice;
        this.titleText = txtPlanTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlanDetailBinding bind(@NonNull View rootView) {
        // The lookup order is gl_end, gl_start, iv_background, iv_foreground, ly_tag_hint,
        // txt_plan_discount, txt_plan_price, txt_plan_reference_price and then txt_plan_title.
        // When several are missing, only the earliest is reported.
        int id;
        id = ViewIds.gl_end;
        Guideline guideEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (guideEnd != null) {
            id = ViewIds.gl_start;
            Guideline guideStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideStart != null) {
                id = ViewIds.iv_background;
                ShapeableImageView ivBackground = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivBackground != null) {
                    id = ViewIds.iv_foreground;
                    ShapeableImageView ivForeground = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivForeground != null) {
                        id = ViewIds.ly_tag_hint;
                        View ly_tag_hint = ViewBindings.findChildViewById(rootView, id);
                        if (ly_tag_hint != null) {
                            // TagHintBinding.bind runs as soon as ly_tag_hint is found, before any
                            // text view is checked. If the hint lacks iv_background or txt_tag, it
                            // throws its own NullPointerException naming that inner ID, and this
                            // method never reaches its own message.
                            TagHintBinding lyTagHint = TagHintBinding.bind(ly_tag_hint);
                            id = ViewIds.txt_plan_discount;
                            TextView txtPlanDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (txtPlanDiscount != null) {
                                id = ViewIds.txt_plan_price;
                                TextView txtPlanPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (txtPlanPrice != null) {
                                    id = ViewIds.txt_plan_reference_price;
                                    TextView txtPlanReferencePrice = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (txtPlanReferencePrice != null) {
                                        id = ViewIds.txt_plan_title;
                                        TextView txtPlanTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (txtPlanTitle != null) {
                                            // The root is cast only here, after all nine lookups,
                                            // so a root of another type passes every search and
                                            // then fails with ClassCastException.
                                            return new PlanDetailBinding((ConstraintLayout) rootView, lyTagHint, guideEnd, guideStart, ivBackground, ivForeground, txtPlanDiscount, txtPlanPrice, txtPlanReferencePrice, txtPlanTitle);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the guidelines, images and tag hint exist but txt_plan_price does not, id is
        // still txt_plan_price when the nested ifs fall through, so that ID's resource name is
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
