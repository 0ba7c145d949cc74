/*
 * Gives typed, final references to every view of the TV remote screen: numbered ImageViews button0
 * to button9, OK, channel, volume and menu ImageViews, several container layouts, three TextViews
 * and a FrameLayout. inflate creates the layout and passes its root to bind. bind looks up each of
 * 39 children by id in a fixed order and builds the binding only when all are present; otherwise
 * it throws with the name of the first id that was missing. Once built, the fields never change,
 * so callers can keep the binding for the life of its views.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;

public final class TvRemoteBinding implements ViewBinding {
    /**
     * This field is private and exposed only through getRoot, which is what ViewBinding requires.
     */
    @NonNull
    private final RelativeLayout root;
    /**
     * Each container is typed as the layout class bind casts it to. If a view's class in the
     * layout no longer matches its field type, bind throws ClassCastException instead of reaching
     * the missing-id path.
     */
    @NonNull
    public final RelativeLayout arrowControl;
    /**
     * button0 to button9 hold one ImageView per digit, each found under the id of the same name.
     */
    @NonNull
    public final ImageView button0;
    @NonNull
    public final ImageView button1;
    @NonNull
    public final ImageView button2;
    @NonNull
    public final ImageView button3;
    @NonNull
    public final ImageView button4;
    @NonNull
    public final ImageView button5;
    @NonNull
    public final ImageView button6;
    @NonNull
    public final ImageView button7;
    @NonNull
    public final ImageView button8;
    @NonNull
    public final ImageView button9;
    @NonNull
    public final ImageView buttonAV;
    @NonNull
    public final RelativeLayout chControl;
    @NonNull
    public final ImageView channelButton;
    @NonNull
    public final ImageView channelDownButton;
    @NonNull
    public final ImageView channelUpButton;
    /**
     * collapseAd is the only FrameLayout here; like every other field it is required, so bind
     * fails if its id is absent.
     */
    @NonNull
    public final FrameLayout collapseAd;
    @NonNull
    public final LinearLayout colorControl;
    @NonNull
    public final ImageView exButton;
    @NonNull
    public final ImageView idBack;
    @NonNull
    public final TextView idHeader;
    @NonNull
    public final ImageView idMute;
    @NonNull
    public final ImageView idPlush;

    @NonNull
    public final ImageView idMore;
    @NonNull
    public final LinearLayout mainContent;
    @NonNull
    public final ImageView menu;
    @NonNull
    public final ImageView menuFull;
    @NonNull
    public final ImageView okButton;
    @NonNull
    public final ImageView okDownButton;
    @NonNull
    public final ImageView okLeftButton;
    @NonNull
    public final ImageView okRightButton;
    @NonNull
    public final ImageView okUpButton;
    @NonNull
    public final ImageView powerOnOff;
    @NonNull
    public final TextView switchButton;
    @NonNull
    public final TextView tvRemoteNotWorking;
    @NonNull
    public final RelativeLayout volControl;
    @NonNull
    public final ImageView volumeButton;
    @NonNull
    public final ImageView volumeDownButton;
    @NonNull
    public final ImageView volumeUpButton;

    /**
     * The constructor is private, so instances come only from bind after every view has been
     * found. Parameters are positional and most share the ImageView type, so swapping two of them
     * here or at the call in bind still compiles but wires one key to another key's view.
     */
    private TvRemoteBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout arrowControl,
            @NonNull ImageView button0, @NonNull ImageView button1, @NonNull ImageView button2,
            @NonNull ImageView button3, @NonNull ImageView button4, @NonNull ImageView button5,
            @NonNull ImageView button6, @NonNull ImageView button7, @NonNull ImageView button8,
            @NonNull ImageView button9, @NonNull ImageView buttonAV,
            @NonNull RelativeLayout chControl, @NonNull ImageView channelButton,
            @NonNull ImageView channelDownButton, @NonNull ImageView channelUpButton,
            @NonNull FrameLayout collapseAd, @NonNull LinearLayout colorControl,
            @NonNull ImageView exButton, @NonNull ImageView idBack, @NonNull TextView idHeader,
            @NonNull ImageView idMute, @NonNull ImageView idPlush, @NonNull ImageView idMore,
            @NonNull LinearLayout mainContent, @NonNull ImageView menu,
            @NonNull ImageView menuFull, @NonNull ImageView okButton,
            @NonNull ImageView okDownButton, @NonNull ImageView okLeftButton,
            @NonNull ImageView okRightButton, @NonNull ImageView okUpButton,
            @NonNull ImageView powerOnOff, @NonNull TextView switchButton,
            @NonNull TextView tvRemoteNotWorking, @NonNull RelativeLayout volControl,
            @NonNull ImageView volumeButton, @NonNull ImageView volumeDownButton,
            @NonNull ImageView volumeUpButton) {
        this.root = rootView;
        this.arrowControl = arrowControl;
        this.button0 = button0;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.button8 = button8;
        this.button9 = button9;
        this.buttonAV = buttonAV;
        this.chControl = chControl;
        this.channelButton = channelButton;
        this.channelDownButton = channelDownButton;
        this.channelUpButton = channelUpButton;
        this.collapseAd = collapseAd;
        this.colorControl = colorControl;
        this.exButton = exButton;
        this.idBack = idBack;
        this.idHeader = idHeader;
        this.idMute = idMute;
        this.idPlush = idPlush;
        this.idMore = idMore;
        this.mainContent = mainContent;
        this.menu = menu;
        this.menuFull = menuFull;
        this.okButton = okButton;
        this.okDownButton = okDownButton;
        this.okLeftButton = okLeftButton;
        this.okRightButton = okRightButton;
        this.okUpButton = okUpButton;
        this.powerOnOff = powerOnOff;
        this.switchButton = switchButton;
        this.tvRemoteNotWorking = tvRemoteNotWorking;
        this.volControl = volControl;
        this.volumeButton = volumeButton;
        this.volumeDownButton = volumeDownButton;
        this.volumeUpButton = volumeUpButton;
    }

    /**
     * Returns the view passed to bind, cast to RelativeLayout there, so a different root class
     * would already have failed in bind.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Builds a detached remote layout; the caller is left to add getRoot() to a parent.
     */
    @NonNull
    public static TvRemoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TvRemoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so parent only supplies layout params. The
        // view is then added explicitly, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(LayoutRes.activity_tvremote, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a child is missing the exception is thrown with the root
        // already inside the parent.
        return bind(root);
    }

    @NonNull
    public static TvRemoteBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so it names the missing one on failure
        int id;
        missingId: {
            // The OK cluster is looked up first, and lookup order decides which id the exception
            // names when several are absent. For example, with both OK_Down and button0 missing,
            // the break at this first check leaves id at OK_Down.
            id = ViewIds.OK_Down;
            // findChildViewById searches the root's descendants rather than the root itself, and
            // returns null when none carries the id.
            ImageView okDownButton = ViewBindings.findChildViewById(rootView, id);
            if (okDownButton == null) {
                break missingId;
            }

            id = ViewIds.Ok;
            ImageView okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = ViewIds.Ok_left;
            ImageView okLeftButton = ViewBindings.findChildViewById(rootView, id);
            if (okLeftButton == null) {
                break missingId;
            }

            id = ViewIds.Ok_right;
            ImageView okRightButton = ViewBindings.findChildViewById(rootView, id);
            if (okRightButton == null) {
                break missingId;
            }

            id = ViewIds.Ok_Up;
            ImageView okUpButton = ViewBindings.findChildViewById(rootView, id);
            if (okUpButton == null) {
                break missingId;
            }

            id = ViewIds.arrow_control;
            // A view with this id that is not a RelativeLayout fails the cast on assignment and
            // throws ClassCastException rather than taking the break.
            RelativeLayout arrowControl = ViewBindings.findChildViewById(rootView, id);
            if (arrowControl == null) {
                break missingId;
            }

            // The ten digit keys follow in order from 0 to 9, each with its own null check and
            // break.
            id = ViewIds.button0;
            ImageView button0 = ViewBindings.findChildViewById(rootView, id);
            if (button0 == null) {
                break missingId;
            }

            id = ViewIds.button1;
            ImageView button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            id = ViewIds.button2;
            ImageView button2 = ViewBindings.findChildViewById(rootView, id);
            if (button2 == null) {
                break missingId;
            }

            id = ViewIds.button3;
            ImageView button3 = ViewBindings.findChildViewById(rootView, id);
            if (button3 == null) {
                break missingId;
            }

            id = ViewIds.button4;
            ImageView button4 = ViewBindings.findChildViewById(rootView, id);
            if (button4 == null) {
                break missingId;
            }

            id = ViewIds.button5;
            ImageView button5 = ViewBindings.findChildViewById(rootView, id);
            if (button5 == null) {
                break missingId;
            }

            id = ViewIds.button6;
            ImageView button6 = ViewBindings.findChildViewById(rootView, id);
            if (button6 == null) {
                break missingId;
            }

            id = ViewIds.button7;
            ImageView button7 = ViewBindings.findChildViewById(rootView, id);
            if (button7 == null) {
                break missingId;
            }

            id = ViewIds.button8;
            ImageView button8 = ViewBindings.findChildViewById(rootView, id);
            if (button8 == null) {
                break missingId;
            }

            id = ViewIds.button9;
            ImageView button9 = ViewBindings.findChildViewById(rootView, id);
            if (button9 == null) {
                break missingId;
            }

            id = ViewIds.buttonAV;
            ImageView buttonAV = ViewBindings.findChildViewById(rootView, id);
            if (buttonAV == null) {
                break missingId;
            }

            // The channel container is checked before its three ImageViews, so a layout missing
            // both reports ch_control.
            id = ViewIds.ch_control;
            RelativeLayout chControl = ViewBindings.findChildViewById(rootView, id);
            if (chControl == null) {
                break missingId;
            }

            id = ViewIds.channel;
            ImageView channelButton = ViewBindings.findChildViewById(rootView, id);
            if (channelButton == null) {
                break missingId;
            }

            id = ViewIds.channel_DOWN;
            ImageView channelDownButton = ViewBindings.findChildViewById(rootView, id);
            if (channelDownButton == null) {
                break missingId;
            }

            id = ViewIds.channel_UP;
            ImageView channelUpButton = ViewBindings.findChildViewById(rootView, id);
            if (channelUpButton == null) {
                break missingId;
            }

            id = ViewIds.collapse_ad;
            // The ad container is required like every key: if it is absent, no binding is returned
            // at all.
            FrameLayout collapseAd = ViewBindings.findChildViewById(rootView, id);
            if (collapseAd == null) {
                break missingId;
            }

            id = ViewIds.color_control;
            LinearLayout colorControl = ViewBindings.findChildViewById(rootView, id);
            if (colorControl == null) {
                break missingId;
            }

            id = ViewIds.exbutton;
            ImageView exButton = ViewBindings.findChildViewById(rootView, id);
            if (exButton == null) {
                break missingId;
            }

            id = ViewIds.id_back;
            ImageView idBack = ViewBindings.findChildViewById(rootView, id);
            if (idBack == null) {
                break missingId;
            }

            id = ViewIds.id_header;
            TextView idHeader = ViewBindings.findChildViewById(rootView, id);
            if (idHeader == null) {
                break missingId;
            }

            id = ViewIds.id_mute;
            ImageView idMute = ViewBindings.findChildViewById(rootView, id);
            if (idMute == null) {
                break missingId;
            }

            id = ViewIds.id_plush;
            ImageView idPlush = ViewBindings.findChildViewById(rootView, id);
            if (idPlush == null) {
                break missingId;
            }

            // This id is read from the R id class directly instead of ViewIds. Both yield an int
            // resource id, and the null check that follows works the same way as for the other
            // lookups.
            id = com.ixsavo.control.universal.forall.tv.R.id.id_more;
            ImageView idMore = ViewBindings.findChildViewById(rootView, id);
            if (idMore == null) {
                break missingId;
            }

            id = ViewIds.main_content;
            LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
            if (mainContent == null) {
                break missingId;
            }

            id = ViewIds.menu;
            ImageView menu = ViewBindings.findChildViewById(rootView, id);
            if (menu == null) {
                break missingId;
            }

            id = ViewIds.menu_full;
            ImageView menuFull = ViewBindings.findChildViewById(rootView, id);
            if (menuFull == null) {
                break missingId;
            }

            id = ViewIds.powerOnOff;
            ImageView powerOnOff = ViewBindings.findChildViewById(rootView, id);
            if (powerOnOff == null) {
                break missingId;
            }

            id = ViewIds.switch_button;
            TextView switchButton = ViewBindings.findChildViewById(rootView, id);
            if (switchButton == null) {
                break missingId;
            }

            id = ViewIds.tvRemoteNotWorking;
            TextView tvRemoteNotWorking = ViewBindings.findChildViewById(rootView, id);
            if (tvRemoteNotWorking == null) {
                break missingId;
            }

            // The volume container and its three ImageViews are the last lookups, so a missing
            // volume_UP is reported only when everything before it was found.
            id = ViewIds.vol_control;
            RelativeLayout volControl = ViewBindings.findChildViewById(rootView, id);
            if (volControl == null) {
                break missingId;
            }

            id = ViewIds.volume;
            ImageView volumeButton = ViewBindings.findChildViewById(rootView, id);
            if (volumeButton == null) {
                break missingId;
            }

            id = ViewIds.volume_DOWN;
            ImageView volumeDownButton = ViewBindings.findChildViewById(rootView, id);
            if (volumeDownButton == null) {
                break missingId;
            }

            id = ViewIds.volume_UP;
            ImageView volumeUpButton = ViewBindings.findChildViewById(rootView, id);
            if (volumeUpButton == null) {
                break missingId;
            }

            // This line is reached only when all 39 lookups succeeded. Argument order follows the
            // constructor, not the lookup order: okButton comes before okDownButton here even
            // though OK_Down was looked up first.
            return new TvRemoteBinding((RelativeLayout) rootView, arrowControl, button0, button1,
                    button2, button3, button4, button5, button6, button7, button8, button9,
                    buttonAV, chControl, channelButton, channelDownButton, channelUpButton,
                    collapseAd, colorControl, exButton, idBack, idHeader, idMute, idPlush, idMore,
                    mainContent, menu, menuFull, okButton, okDownButton, okLeftButton,
                    okRightButton, okUpButton, powerOnOff, switchButton, tvRemoteNotWorking,
                    volControl, volumeButton, volumeDownButton, volumeUpButton);
        }
        // Converts the last id tried into its resource name for the message. The thrown type is
        // NullPointerException, so callers that handle a missing-view failure must catch that
        // type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
