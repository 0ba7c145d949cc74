/*
 * View-binding holder for a screen-cast layout that resolves twenty-six child views under a
 * ConstraintLayout root and keeps them in public final fields. inflate creates the layout and
 * passes its root to bind. bind looks up each child by ID in a fixed order and calls the private
 * constructor only if every lookup succeeds; otherwise it throws with the resource name of the
 * first absent ID. No state is held beyond the view references, so a binding does not change once
 * built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;

/**
 * Implementing ViewBinding lets code that handles any binding reach the root through getRoot.
 */
public final class ScreenCastBinding implements ViewBinding {
    /**
     * Private; it is exposed only through the covariant ConstraintLayout return of getRoot.
     */
    private final ConstraintLayout rootView;

    /**
     * Every public view field is non-null once construction finishes, because bind throws before
     * reaching the constructor if any lookup fails.
     */
    public final LinearLayout btnConnect;

    public final ConstraintLayout clAudio;

    public final ConstraintLayout clCastMedia;

    public final ConstraintLayout clImages;

    public final ConstraintLayout clTapToConnect;

    public final ConstraintLayout clVideos;

    public final TextView descAudio;

    public final TextView descImages;

    public final TextView descVideos;

    public final TextView homeTitle;

    public final ImageView ivAudio;

    public final ImageView ivBack;

    public final ImageView ivImages;

    public final ImageView ivNext;

    public final ImageView ivVideos;

    public final LinearLayout linearLay;

    public final TextView txtAudio;

    public final TextView txtCastMedia;

    public final TextView txtConnected;

    public final TextView txtDescCastMedia;

    public final TextView txtImages;

    public final TextView txtSmartImages;

    public final TextView txtTapToMirror;

    public final TextView txtTitle;

    public final TextView txtVideos;

    /**
     * Typed as plain View, so the layout may use any view class under this ID.
     */
    public final View viewDivider;

    /**
     * Private, so bind is the only way in, and bind passes only non-null references. The
     * constructor stores them and does no lookups of its own.
     */
    private ScreenCastBinding(ConstraintLayout rootView, LinearLayout btnConnect,
                              ConstraintLayout clAudio, ConstraintLayout clCastMedia,
                              ConstraintLayout clImages, ConstraintLayout clTapToConnect,
                              ConstraintLayout clVideos, TextView descAudio,
                              TextView descImages, TextView descVideos,
                              TextView homeTitle, ImageView ivAudio,
                              ImageView ivBack, ImageView ivImages,
                              ImageView ivNext, ImageView ivVideos,
                              LinearLayout linearLay, TextView txtAudio,
                              TextView txtCastMedia, TextView txtConnected,
                              TextView txtDescCastMedia, TextView txtImages,
                              TextView txtSmartImages, TextView txtTapToMirror,
                              TextView txtTitle, TextView txtVideos,
                              View viewDivider) {
        this.rootView = rootView;
        this.btnConnect = btnConnect;
        this.clAudio = clAudio;
        this.clCastMedia = clCastMedia;
        this.clImages = clImages;
        this.clTapToConnect = clTapToConnect;
        this.clVideos = clVideos;
        this.descAudio = descAudio;
        this.descImages = descImages;
        this.descVideos = descVideos;
        this.homeTitle = homeTitle;
        this.ivAudio = ivAudio;
        this.ivBack = ivBack;
        this.ivImages = ivImages;
        this.ivNext = ivNext;
        this.ivVideos = ivVideos;
        this.linearLay = linearLay;
        this.txtAudio = txtAudio;
        this.txtCastMedia = txtCastMedia;
        this.txtConnected = txtConnected;
        this.txtDescCastMedia = txtDescCastMedia;
        this.txtImages = txtImages;
        this.txtSmartImages = txtSmartImages;
        this.txtTapToMirror = txtTapToMirror;
        this.txtTitle = txtTitle;
        this.txtVideos = txtVideos;
        this.viewDivider = viewDivider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the view comes back unattached and its XML layout parameters are not
     * resolved against any container.
     */
    public static ScreenCastBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ScreenCastBinding inflate(LayoutInflater inflater,
                                            ViewGroup parent, boolean attachToParent) {
        // Always inflates detached, because with attach set LayoutInflater returns the parent
        // instead of the layout root, and bind needs the root. Passing the parent still lets the
        // inflater create matching LayoutParams.
        View root = inflater.inflate(LayoutRes.activity_screen_cast, parent, false);
        // attachToParent true requires a non-null parent. The view is added only after inflation
        // has succeeded.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so a lookup failure is thrown when the view is
        // already in the parent.
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds these IDs, including one inflated elsewhere. The root
     * itself must be a ConstraintLayout, or the cast at construction throws ClassCastException.
     */
    public static ScreenCastBinding bind(View rootView) {
        // Holds the ID being searched for, so after a break it names exactly the view that was not
        // found.
        int id;
        // Leaving this labeled block by break skips the return and falls through to the exception.
        // The block otherwise ends only by returning a new binding.
        missingId:
        {
            id = ViewIds.btnConnect;
            // findChildViewById searches the root's descendants. A null result means the ID is
            // absent from the subtree; a hidden view is still found.
            LinearLayout btnConnect = ViewBindings.findChildViewById(rootView, id);
            // The first absent view stops the search. If both btnConnect and clAudio were absent,
            // only btnConnect would be reported.
            if (btnConnect == null) {
                break missingId;
            }

            id = ViewIds.clAudio;
            ConstraintLayout clAudio = ViewBindings.findChildViewById(rootView, id);
            if (clAudio == null) {
                break missingId;
            }

            id = ViewIds.clCastMedia;
            ConstraintLayout clCastMedia = ViewBindings.findChildViewById(rootView, id);
            if (clCastMedia == null) {
                break missingId;
            }

            id = ViewIds.clImages;
            ConstraintLayout clImages = ViewBindings.findChildViewById(rootView, id);
            if (clImages == null) {
                break missingId;
            }

            id = ViewIds.clTapToConnect;
            ConstraintLayout clTapToConnect = ViewBindings.findChildViewById(rootView, id);
            if (clTapToConnect == null) {
                break missingId;
            }

            id = ViewIds.clVideos;
            ConstraintLayout clVideos = ViewBindings.findChildViewById(rootView, id);
            if (clVideos == null) {
                break missingId;
            }

            id = ViewIds.descAudio;
            TextView descAudio = ViewBindings.findChildViewById(rootView, id);
            if (descAudio == null) {
                break missingId;
            }

            id = ViewIds.descImages;
            TextView descImages = ViewBindings.findChildViewById(rootView, id);
            if (descImages == null) {
                break missingId;
            }

            id = ViewIds.descVideos;
            TextView descVideos = ViewBindings.findChildViewById(rootView, id);
            if (descVideos == null) {
                break missingId;
            }

            id = ViewIds.homeTitle;
            TextView homeTitle = ViewBindings.findChildViewById(rootView, id);
            if (homeTitle == null) {
                break missingId;
            }

            id = ViewIds.ivAudio;
            ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
            if (ivAudio == null) {
                break missingId;
            }

            id = ViewIds.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = ViewIds.ivImages;
            ImageView ivImages = ViewBindings.findChildViewById(rootView, id);
            if (ivImages == null) {
                break missingId;
            }

            id = ViewIds.ivNext;
            ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }

            id = ViewIds.ivVideos;
            ImageView ivVideos = ViewBindings.findChildViewById(rootView, id);
            if (ivVideos == null) {
                break missingId;
            }

            id = ViewIds.linearLay;
            LinearLayout linearLay = ViewBindings.findChildViewById(rootView, id);
            if (linearLay == null) {
                break missingId;
            }

            id = ViewIds.txtAudio;
            TextView txtAudio = ViewBindings.findChildViewById(rootView, id);
            if (txtAudio == null) {
                break missingId;
            }

            id = ViewIds.txtCastMedia;
            TextView txtCastMedia = ViewBindings.findChildViewById(rootView, id);
            if (txtCastMedia == null) {
                break missingId;
            }

            id = ViewIds.txtConnected;
            TextView txtConnected = ViewBindings.findChildViewById(rootView, id);
            if (txtConnected == null) {
                break missingId;
            }

            id = ViewIds.txtDescCastMedia;
            TextView txtDescCastMedia = ViewBindings.findChildViewById(rootView, id);
            if (txtDescCastMedia == null) {
                break missingId;
            }

            id = ViewIds.txtImages;
            TextView txtImages = ViewBindings.findChildViewById(rootView, id);
            if (txtImages == null) {
                break missingId;
            }

            id = ViewIds.txtSmartImages;
            TextView txtSmartImages = ViewBindings.findChildViewById(rootView, id);
            if (txtSmartImages == null) {
                break missingId;
            }

            id = ViewIds.txtTapToMirror;
            TextView txtTapToMirror = ViewBindings.findChildViewById(rootView, id);
            if (txtTapToMirror == null) {
                break missingId;
            }

            id = ViewIds.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = ViewIds.txtVideos;
            TextView txtVideos = ViewBindings.findChildViewById(rootView, id);
            if (txtVideos == null) {
                break missingId;
            }

            id = ViewIds.viewDivider;
            // This is the last lookup; once it passes, all twenty-six references are non-null.
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter list exactly, because many
            // neighbouring parameters share a type and a swap would still compile.
            return new ScreenCastBinding((ConstraintLayout) rootView, btnConnect, clAudio,
                    clCastMedia, clImages, clTapToConnect, clVideos, descAudio, descImages,
                    descVideos, homeTitle, ivAudio, ivBack, ivImages, ivNext, ivVideos, linearLay,
                    txtAudio, txtCastMedia, txtConnected, txtDescCastMedia, txtImages,
                    txtSmartImages, txtTapToMirror, txtTitle, txtVideos, viewDivider);
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message. It
        // throws Resources.NotFoundException if the ID is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is the signal that a required view was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
