/*
 * View-binding holder for a list row with a LinearLayout root, an ImageView and a brand-name
 * TextView. inflate creates the row detached, adds it to the parent if asked, and passes the root
 * to bind. bind looks up the two children in order and throws with the resource name of the first
 * absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;

public final class TvListItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivSelected;

    /**
     * The same object as the root view; bind takes it from the root rather than looking it up.
     */
    public final LinearLayout container;

    public final TextView txtTvBrandName;

    private TvListItemBinding(LinearLayout rootView, ImageView ivSelected,
                              LinearLayout container, TextView txtTvBrandName) {
        this.rootView = rootView;
        this.ivSelected = ivSelected;
        this.container = container;
        this.txtTvBrandName = txtTvBrandName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TvListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TvListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.tv_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TvListItemBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Looked up under ViewIds.ivSelectedIr; the ID is not derived from the field name, so
            // the two must be kept matched by hand.
            id = ViewIds.ivSelectedIr;
            ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            // No lookup is needed here, so this step cannot break out. A root that is not a
            // LinearLayout throws ClassCastException at this point instead.
            LinearLayout container = (LinearLayout) rootView;

            id = ViewIds.txt_tvbranname;
            TextView txtTvBrandName = ViewBindings.findChildViewById(rootView, id);
            if (txtTvBrandName == null) {
                break missingId;
            }

            return new TvListItemBinding((LinearLayout) rootView, ivSelected, container,
                    txtTvBrandName);
        }
        // Reached only by break, with id holding the ID that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
