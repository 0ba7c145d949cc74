/*
 * Holds direct references to the three views of a brand list item, found once by id so callers
 * need no further lookups. inflate builds the item and hands its root to bind, which checks that
 * each required child exists. If a child is absent, bind throws with that id's resource name
 * instead of returning a binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;

public final class PopularBrandBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;
    /**
     * This is the same object as root, because bind casts the one root view into both fields.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout parentLayout;
    @NonNull
    public final TextView tvTitle;

    private PopularBrandBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rootLayout,
            @NonNull LinearLayout parentLayout, @NonNull TextView tvTitle) {
        this.root = rootView;
        this.rootLayout = rootLayout;
        this.parentLayout = parentLayout;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static PopularBrandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopularBrandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the item's own root, then adds
        // it manually. This means parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(LayoutRes.item_populer_brand, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopularBrandBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so breaking out leaves id naming the first
        // child that was not found.
        missingId: {
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = ViewIds.parentLayout;
            LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
            if (parentLayout == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new PopularBrandBinding((RelativeLayout) rootView, rootLayout, parentLayout,
                    tvTitle);
        }
        // getResourceName turns the numeric id into a readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
