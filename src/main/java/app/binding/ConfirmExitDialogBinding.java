/*
 * Wraps the confirm-exit dialog layout: inflate builds the view tree, bind looks up seven required
 * child views by ID and returns an object holding them as typed fields, and getRoot gives back the
 * RelativeLayout root. Callers use either inflate, or bind on an already inflated view that
 * contains those IDs.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;

public final class ConfirmExitDialogBinding implements ViewBinding {

    /**
     * Root of the inflated layout; kept private and exposed only through getRoot as a
     * RelativeLayout.
     */
    private final RelativeLayout rootView;

    public final LottieAnimationView animationView;

    public final ImageView btnCancel;

    public final CardView btnNo;

    public final CardView btnYes;

    public final ImageView ivIcon;

    public final TextView tvHeading;

    public final TextView tvMessage;

    private ConfirmExitDialogBinding(RelativeLayout rootView, LottieAnimationView animationView,
                                     ImageView btnCancel, CardView btnNo, CardView btnYes, ImageView ivIcon,
                                     TextView tvHeading, TextView tvMessage) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.btnCancel = btnCancel;
        this.btnNo = btnNo;
        this.btnYes = btnYes;
        this.ivIcon = ivIcon;
        this.tvHeading = tvHeading;
        this.tvMessage = tvMessage;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    public static ConfirmExitDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConfirmExitDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
        // The inflater is always told not to attach; a given parent still supplies layout params,
        // and attaching is done by hand below so that bind receives this same root view. A true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(LayoutRes.dialog_confirm_exit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConfirmExitDialogBinding bind(View rootView) {
        // Holds the ID being looked up; it is set before each lookup, so after a break it names
        // the first missing view, in the order below.
        int id;
        missingId: {
            id = ViewIds.animationView;
            LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = ViewIds.btnCancel;
            ImageView btnCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = ViewIds.btnNo;
            CardView btnNo = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (btnNo == null) {
                break missingId;
            }

            id = ViewIds.btnYes;
            CardView btnYes = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (btnYes == null) {
                break missingId;
            }

            id = ViewIds.ivIcon;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = ViewIds.tvHeading;
            TextView tvHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHeading == null) {
                break missingId;
            }

            id = ViewIds.tvMessage;
            TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            // All seven children were found; the root must really be a RelativeLayout or this cast
            // throws ClassCastException.
            return new ConfirmExitDialogBinding((RelativeLayout) rootView, animationView, btnCancel,
                    btnNo, btnYes, ivIcon, tvHeading, tvMessage);
        }
        // Reached only by a break; turns the numeric ID into its resource name for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
