/*
 * Binds the five required children of a loading-dialog layout, including a Lottie animation view,
 * to final fields under a RelativeLayout root. bind checks each id in turn and throws a
 * NullPointerException naming the first missing one. The inflate overloads inflate the layout
 * unattached, optionally add it to a parent, and then call bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingDialogBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final LottieAnimationView animationView;
    public final ImageView btnCancel;
    public final ImageView ivIcon;
    public final TextView tvHeading;
    public final TextView tvMessage;

    private LoadingDialogBinding(RelativeLayout rootView, LottieAnimationView animationView, ImageView btnCancel, ImageView ivIcon, TextView tvHeading, TextView tvMessage) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.btnCancel = btnCancel;
        this.ivIcon = ivIcon;
        this.tvHeading = tvHeading;
        this.tvMessage = tvMessage;
    }

    /**
     * The root passed in must be a RelativeLayout; otherwise the cast that builds the result
     * fails, even after all children were found.
     */
    public static LoadingDialogBinding bind(View rootView) {
        int id = ViewIds.animationView;
        LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
        if (animationView != null) {
            id = ViewIds.btnCancel;
            ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel != null) {
                id = ViewIds.ivIcon;
                ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
                if (ivIcon != null) {
                    id = ViewIds.tvHeading;
                    TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
                    if (tvHeading != null) {
                        id = ViewIds.tvMessage;
                        TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
                        if (tvMessage != null) {
                            // Reached only after all five lookups returned views, so no field of
                            // the binding is null.
                            return new LoadingDialogBinding((RelativeLayout) rootView, animationView, btnCancel, ivIcon, tvHeading, tvMessage);
                        }
                    }
                }
            }
        }
        // id still holds the last id tried, so the message names the first missing view, for
        // example tvMessage when only that child is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static LoadingDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoadingDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the returned view is the layout root. When attachToParent is
        // true, parent must not be null.
        View root = inflater.inflate(LayoutRes.dialog_loading_parent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
