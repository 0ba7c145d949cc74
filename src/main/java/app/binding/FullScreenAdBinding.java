/*
 * Binds the three required children of a full-screen ad layout to final fields and throws from
 * bind with the resource name of the first child that is missing. The inflate overloads create the
 * layout unattached, optionally add it to a parent, and then delegate to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FullScreenAdBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * Looked up by the flNativeAd id, not by an id that matches the field name.
     */
    public final FrameLayout adContainer;
    public final AppCompatImageView ivClose;
    public final ConstraintLayout mainLayout;

    private FullScreenAdBinding(ConstraintLayout rootView, FrameLayout adContainer, AppCompatImageView ivClose, ConstraintLayout mainLayout) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.ivClose = ivClose;
        this.mainLayout = mainLayout;
    }

    /**
     * Each id is recorded before its lookup so that the thrown message names the view that failed.
     * The root must be a ConstraintLayout for the final cast to succeed.
     */
    public static FullScreenAdBinding bind(View rootView) {
        int id = ViewIds.flNativeAd;
        FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
        if (adContainer != null) {
            id = ViewIds.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose != null) {
                id = ViewIds.mainLayout;
                ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
                if (mainLayout != null) {
                    return new FullScreenAdBinding((ConstraintLayout) rootView, adContainer, ivClose, mainLayout);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FullScreenAdBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FullScreenAdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.fragment_on_boarding_3_full_screen_ads, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
