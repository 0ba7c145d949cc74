/*
 * Binds a plan list item whose ConstraintLayout root holds two included sub-layouts. inflate
 * builds the layout_dynamic_plan_item tree and hands its root to bind. bind finds the ly_plan_main
 * child and delegates it to PlanLayoutBinding.bind, then finds ly_plan_tag and delegates it to
 * PlanTagBinding.bind, so the result nests those two bindings. The root is stored twice, once as
 * rootView and once as layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class DynamicPlanItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the same view as rootView, because bind passes the cast root for both arguments.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final PlanLayoutBinding planMain;

    @NonNull
    public final PlanTagBinding planTag;

    private DynamicPlanItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
                                   @NonNull PlanLayoutBinding planMain, @NonNull PlanTagBinding planTag) {
        this.rootView = rootView;
        this.layout = layout;
        this.planMain = planMain;
        this.planTag = planTag;

    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DynamicPlanItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from the
        // parent without adding the view. The addView call below does the attaching, so parent
        // must be non-null whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.layout_dynamic_plan_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return DynamicPlanItemBinding.bind(root);
    }

    @NonNull
    public static DynamicPlanItemBinding bind(@NonNull View rootView) {
        int id;
        id = ViewIds.ly_plan_main;
        View ly_plan_main = ViewBindings.findChildViewById(rootView, id);
        if (ly_plan_main != null) {
            // This runs before ly_plan_tag is even searched. Any exception thrown by
            // PlanLayoutBinding.bind propagates unchanged instead of reaching the missing-view
            // message below.
            PlanLayoutBinding planMain = PlanLayoutBinding.bind(ly_plan_main);
            id = ViewIds.ly_plan_tag;
            View ly_plan_tag = ViewBindings.findChildViewById(rootView, id);
            if (ly_plan_tag != null) {
                PlanTagBinding planTag = PlanTagBinding.bind(ly_plan_tag);
                // The root is cast to ConstraintLayout only here, after both children are bound,
                // so a root of another type fails with ClassCastException at this point.
                return new DynamicPlanItemBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, planMain, planTag);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
