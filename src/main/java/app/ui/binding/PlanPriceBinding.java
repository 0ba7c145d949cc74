/*
 * Binds a plan price layout whose ConstraintLayout root holds five shapeable image layers, an
 * inner ConstraintLayout, and five text views for the title, price, reference price, percentage
 * and trial period. bind looks each one up by id in a fixed order and returns a fully populated
 * binding only when all eleven are found. Otherwise it throws a NullPointerException naming the
 * first id that came back null. The fields are public and final, so callers read the views
 * directly after bind, and getRoot returns the same root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ViewIds;

import com.google.android.material.imageview.ShapeableImageView;

public final class PlanPriceBinding implements ViewBinding {

    // Root view of the layout
    @NonNull
    private final ConstraintLayout rootView;

    // It has all the image view present in the UI
    @NonNull
    public final ShapeableImageView ivBottomPriceBackground;
    @NonNull
    public final ShapeableImageView ivGradiantBackground;
    @NonNull
    public final ShapeableImageView ivPlanIcon;
    @NonNull
    public final ShapeableImageView ivTopBackground;
    @NonNull
    public final ShapeableImageView ivTopPricePercentageBackground;

    // It has all the constraint layout present in the UI
    @NonNull
    public final ConstraintLayout cardView;

    // It has all the text view present in the UI
    @NonNull
    public final TextView txtPlanPrice;
    @NonNull
    public final TextView txtPlanPricePercentage;
    @NonNull
    public final TextView txtPlanReferencePrice;
    @NonNull
    public final TextView txtPlanTitle;
    @NonNull
    public final TextView txtPlanTrialPeriod;


    // Constructor of the class
    private PlanPriceBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView ivBottomPriceBackground,
            @NonNull ShapeableImageView ivGradiantBackground,
            @NonNull ShapeableImageView ivPlanIcon,
            @NonNull ShapeableImageView ivTopBackground,
            @NonNull ShapeableImageView ivTopPricePercentageBackground,
            @NonNull ConstraintLayout cardView,
            @NonNull TextView txtPlanPrice,
            @NonNull TextView txtPlanPricePercentage,
            @NonNull TextView txtPlanReferencePrice,
            @NonNull TextView txtPlanTitle,
            @NonNull TextView txtPlanTrialPeriod) {

        // The arguments are positional and many share a type (five ShapeableImageView, five
        // TextView), so bind must pass them in exactly this order; a swap compiles but binds the
        // wrong views.
        this.rootView = rootView;
        this.ivBottomPriceBackground = ivBottomPriceBackground;
        this.ivGradiantBackground = ivGradiantBackground;
        this.ivPlanIcon = ivPlanIcon;
        this.ivTopBackground = ivTopBackground;
        this.ivTopPricePercentageBackground = ivTopPricePercentageBackground;
        this.cardView = cardView;
        this.txtPlanPrice = txtPlanPrice;
        this.txtPlanPricePercentage = txtPlanPricePercentage;
        this.txtPlanReferencePrice = txtPlanReferencePrice;
        this.txtPlanTitle = txtPlanTitle;
        this.txtPlanTrialPeriod = txtPlanTrialPeriod;

    }


    // Looks up the required child views of the root view & builds the binding
    @NonNull
    public static PlanPriceBinding bind(@NonNull View rootView) {

        // This is the first lookup. From here on, id is reassigned before every findChildViewById,
        // so it always names the view being sought.
        int id = ViewIds.iv_bottom_price_background;
        ShapeableImageView ivBottomPriceBackground = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);

        // Each check nests the next, so a null stops the walk at once and the later ids are never
        // searched.
        if (ivBottomPriceBackground != null) {

            id = ViewIds.iv_gradiant_background;
            ShapeableImageView ivGradiantBackground = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);

            if (ivGradiantBackground != null) {

                id = ViewIds.iv_plan_icon;
                ShapeableImageView ivPlanIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);

                if (ivPlanIcon != null) {

                    id = ViewIds.iv_top_background;
                    ShapeableImageView ivTopBackground = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);

                    if (ivTopBackground != null) {

                        id = ViewIds.iv_top_price_percentage_background;
                        ShapeableImageView ivTopPricePercentageBackground = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);

                        if (ivTopPricePercentageBackground != null) {

                            // The cardView field is looked up under ViewIds.materialCardView and
                            // cast to ConstraintLayout; a view with that id of another class makes
                            // bind throw ClassCastException instead of returning.
                            id = ViewIds.materialCardView;
                            ConstraintLayout cardView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);

                            if (cardView != null) {

                                id = ViewIds.txt_plan_price;
                                TextView txtPlanPrice = (TextView) ViewBindings.findChildViewById(rootView, id);

                                if (txtPlanPrice != null) {

                                    id = ViewIds.txt_plan_price_percentage;
                                    TextView txtPlanPricePercentage = (TextView) ViewBindings.findChildViewById(rootView, id);

                                    if (txtPlanPricePercentage != null) {

                                        id = ViewIds.txt_plan_reference_price;
                                        TextView txtPlanReferencePrice = (TextView) ViewBindings.findChildViewById(rootView, id);

                                        if (txtPlanReferencePrice != null) {

                                            id = ViewIds.txt_plan_title;
                                            TextView txtPlanTitle = (TextView) ViewBindings.findChildViewById(rootView, id);

                                            if (txtPlanTitle != null) {

                                                // The trial period text is the last required view,
                                                // and the binding is built only when it too is
                                                // present.
                                                id = ViewIds.txt_plan_trial_period;
                                                TextView txtPlanTrialPeriod = (TextView) ViewBindings.findChildViewById(rootView, id);

                                                if (txtPlanTrialPeriod!= null) {
                                                    // The root cast happens here, after all lookups, so
                                                    // a wrong root type shows up as ClassCastException
                                                    // and not as a missing view.
                                                    return new PlanPriceBinding((ConstraintLayout) rootView, ivBottomPriceBackground, ivGradiantBackground, ivPlanIcon, ivTopBackground, ivTopPricePercentageBackground, cardView, txtPlanPrice, txtPlanPricePercentage, txtPlanReferencePrice, txtPlanTitle, txtPlanTrialPeriod);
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

        // With ivPlanIcon absent, for example, the walk stops at the third check, id still holds
        // ViewIds.iv_plan_icon, and that resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    // Returns the root view of the layout
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root that was given to bind, typed as ConstraintLayout.
        return this.rootView;
    }

}
