/*
 * Inflates or binds the remote control screen layout, whose root is a RelativeLayout, and exposes
 * its twenty-two required children as typed fields. bind looks the children up one by one in a
 * fixed order inside a labeled block; the first null lookup breaks to a shared error path that
 * throws with that id's resource name, so a partly matching layout never yields a binding. Both
 * inflate overloads inflate without attaching, optionally add the root to the parent, and then
 * delegate to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;

public final class WifiRemoteActivityBinding implements ViewBinding {
    /**
     * Root view returned by getRoot; it is the view passed to bind, cast to RelativeLayout.
     */
    private final RelativeLayout root;

    /**
     * The ImageViews okDownButton, okLeftButton, okRightButton and okUpButton and the TextView
     * okButton are looked up under the ids whose names start with OK or Ok.
     */
    public final ImageView okDownButton;

    public final TextView okButton;

    public final ImageView okLeftButton;

    public final ImageView okRightButton;

    public final ImageView okUpButton;

    /**
     * Found under the id back, separate from idBackButton, which is found under id_back; both must
     * be present.
     */
    public final ImageView backButton;

    /**
     * A FrameLayout, so a view of another class under collapse_ad fails the cast in bind.
     */
    public final FrameLayout collapseAdLayout;

    public final ImageView idBackButton;

    public final TextView idHeaderText;

    public final ImageView idHomeButton;

    public final ImageView idModeButton;

    public final ImageView idPlushButton;

    /**
     * Unlike its neighbours this field keeps the bare id name; bind finds it through R.id rather
     * than ViewIds.
     */
    public final ImageView idMore;

    public final ImageView idPowerButton;

    public final LinearLayout layoutOff;

    /**
     * llCircleAndroid and llCircleOkAndroid are ConstraintLayouts despite the ll prefix; bind
     * casts them to that type.
     */
    public final ConstraintLayout llCircleAndroid;

    public final ConstraintLayout llCircleOkAndroid;

    public final LinearLayout mainContent;

    public final TextView switchButtonText;

    public final TextView tvRemoteNotWorkingText;

    public final ImageView volDownButton;

    public final ImageView volUpButton;

    /**
     * Parameters follow the field order and bind passes the views in the same order, so adding a
     * view means changing the fields, this constructor and bind together.
     */
    private WifiRemoteActivityBinding(RelativeLayout root, ImageView okDownButton, TextView okButton,
            ImageView okLeftButton, ImageView okRightButton, ImageView okUpButton, ImageView backButton,
            FrameLayout collapseAdLayout, ImageView idBackButton, TextView idHeaderText, ImageView idHomeButton,
            ImageView idModeButton, ImageView idPlushButton, ImageView idMore, ImageView idPowerButton, LinearLayout layoutOff,
            ConstraintLayout llCircleAndroid, ConstraintLayout llCircleOkAndroid, LinearLayout mainContent,
            TextView switchButtonText, TextView tvRemoteNotWorkingText, ImageView volDownButton,
            ImageView volUpButton) {
        this.root = root;
        this.okDownButton = okDownButton;
        this.okButton = okButton;
        this.okLeftButton = okLeftButton;
        this.okRightButton = okRightButton;
        this.okUpButton = okUpButton;
        this.backButton = backButton;
        this.collapseAdLayout = collapseAdLayout;
        this.idBackButton = idBackButton;
        this.idHeaderText = idHeaderText;
        this.idHomeButton = idHomeButton;
        this.idModeButton = idModeButton;
        this.idPlushButton = idPlushButton;
        this.idMore = idMore;
        this.idPowerButton = idPowerButton;
        this.layoutOff = layoutOff;
        this.llCircleAndroid = llCircleAndroid;
        this.llCircleOkAndroid = llCircleOkAndroid;
        this.mainContent = mainContent;
        this.switchButtonText = switchButtonText;
        this.tvRemoteNotWorkingText = tvRemoteNotWorkingText;
        this.volDownButton = volDownButton;
        this.volUpButton = volUpButton;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static WifiRemoteActivityBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    public static WifiRemoteActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attaching is never left to the inflater; the root is added by hand, so attachToParent
        // true with a null parent fails at addView.
        View root = inflater.inflate(LayoutRes.activity_wifiremoteactivity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WifiRemoteActivityBinding bind(View rootView) {
        int id;
        // Each id is assigned before its lookup, so after a break id holds the one that failed.
        // Example: if both collapse_ad and volDown are missing, collapse_ad is reported because it
        // is checked seventh and volDown twenty-first.
        missingId: {
            id = ViewIds.OK_Down;
            ImageView okDownButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (okDownButton == null) {
                break missingId;
            }

            id = ViewIds.Ok;
            // Ok resolves to a TextView, not an ImageView like the directional ids around it.
            TextView okButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = ViewIds.Ok_left;
            ImageView okLeftButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (okLeftButton == null) {
                break missingId;
            }

            id = ViewIds.Ok_right;
            ImageView okRightButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (okRightButton == null) {
                break missingId;
            }

            id = ViewIds.Ok_Up;
            ImageView okUpButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (okUpButton == null) {
                break missingId;
            }

            id = ViewIds.back;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = ViewIds.collapse_ad;
            FrameLayout collapseAdLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (collapseAdLayout == null) {
                break missingId;
            }

            id = ViewIds.id_back;
            ImageView idBackButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (idBackButton == null) {
                break missingId;
            }

            id = ViewIds.id_header;
            TextView idHeaderText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (idHeaderText == null) {
                break missingId;
            }

            id = ViewIds.id_home;
            ImageView idHomeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (idHomeButton == null) {
                break missingId;
            }

            id = ViewIds.id_mode;
            ImageView idModeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (idModeButton == null) {
                break missingId;
            }

            id = ViewIds.id_plush;
            ImageView idPlushButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (idPlushButton == null) {
                break missingId;
            }

            // This lookup takes its id from R.id and relies on the generic return type instead of
            // an explicit cast; a wrong view type still fails with ClassCastException at the
            // assignment.
            id = com.ixsavo.control.universal.forall.tv.R.id.id_more;
            ImageView idMore = ViewBindings.findChildViewById(rootView, id);
            if (idMore == null) {
                break missingId;
            }

            id = ViewIds.id_power;
            ImageView idPowerButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (idPowerButton == null) {
                break missingId;
            }

            id = ViewIds.layout_off;
            LinearLayout layoutOff = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutOff == null) {
                break missingId;
            }

            id = ViewIds.ll_circle_android;
            // Cast to ConstraintLayout; a view of another class under this id throws
            // ClassCastException rather than the missing-view error.
            ConstraintLayout llCircleAndroid = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCircleAndroid == null) {
                break missingId;
            }

            id = ViewIds.ll_circle_ok_android;
            ConstraintLayout llCircleOkAndroid = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCircleOkAndroid == null) {
                break missingId;
            }

            id = ViewIds.main_content;
            LinearLayout mainContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mainContent == null) {
                break missingId;
            }

            // The switch_button id resolves to a TextView, stored as switchButtonText.
            id = ViewIds.switch_button;
            TextView switchButtonText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (switchButtonText == null) {
                break missingId;
            }

            id = ViewIds.tvRemoteNotWorking;
            TextView tvRemoteNotWorkingText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRemoteNotWorkingText == null) {
                break missingId;
            }

            id = ViewIds.volDown;
            ImageView volDownButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (volDownButton == null) {
                break missingId;
            }

            id = ViewIds.volUp;
            // volUp is the last required child; passing this check means every lookup succeeded.
            ImageView volUpButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (volUpButton == null) {
                break missingId;
            }

            // The root cast happens only now, so a root of the wrong type is reported only after
            // all twenty-two children were found.
            return new WifiRemoteActivityBinding((RelativeLayout) rootView, okDownButton, okButton,
                    okLeftButton, okRightButton, okUpButton, backButton, collapseAdLayout, idBackButton,
                    idHeaderText, idHomeButton, idModeButton, idPlushButton, idMore, idPowerButton, layoutOff,
                    llCircleAndroid, llCircleOkAndroid, mainContent, switchButtonText,
                    tvRemoteNotWorkingText, volDownButton, volUpButton);
        }
        // Reached only by a break out of the labeled block.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
