/*
 * Inflates or binds the thumb rating dialog layout, whose root is a ConstraintLayout, and checks
 * that five required children are present before exposing them as typed fields. Both inflate paths
 * end in bind, which stops at the first missing child in a fixed order and throws with that id's
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;

public final class ThumbRateDialogBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final CardView cardUrl;

    public final ImageView thumbDownButton;

    public final ImageView thumbUpButton;

    public final LinearLayout messageLayout;

    public final TextView askLaterText;

    private ThumbRateDialogBinding(ConstraintLayout root, CardView cardUrl, ImageView thumbDownButton,
            ImageView thumbUpButton, LinearLayout messageLayout, TextView askLaterText) {
        this.root = root;
        this.cardUrl = cardUrl;
        this.thumbDownButton = thumbDownButton;
        this.thumbUpButton = thumbUpButton;
        this.messageLayout = messageLayout;
        this.askLaterText = askLaterText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ThumbRateDialogBinding inflate(LayoutInflater inflater) {
        // With no parent the inflater has no container to build layout parameters for the root.
        return inflate(inflater, null, false);
    }

    public static ThumbRateDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach; attaching is done by hand afterwards, so with
        // attachToParent true a null parent fails at addView.
        View root = inflater.inflate(LayoutRes.layout_thumb_rate_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ThumbRateDialogBinding bind(View rootView) {
        int id;
        // Each id is stored before its lookup so the shared error path reports the first one not
        // found, e.g. a missing ivThumbUp is reported even if tvAskLatter is missing too.
        missingId: {
            id = ViewIds.cvURL;
            CardView cardUrl = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardUrl == null) {
                break missingId;
            }

            id = ViewIds.ivThumbDown;
            ImageView thumbDownButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbDownButton == null) {
                break missingId;
            }

            id = ViewIds.ivThumbUp;
            ImageView thumbUpButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbUpButton == null) {
                break missingId;
            }

            id = ViewIds.llMessaeg;
            LinearLayout messageLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (messageLayout == null) {
                break missingId;
            }

            id = ViewIds.tvAskLatter;
            TextView askLaterText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (askLaterText == null) {
                break missingId;
            }

            // The root cast comes last; a root that is not a ConstraintLayout fails here with
            // ClassCastException after all children were found.
            return new ThumbRateDialogBinding((ConstraintLayout) rootView, cardUrl, thumbDownButton,
                    thumbUpButton, messageLayout, askLaterText);
        }
        // Reached only by a break out of the labeled block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
