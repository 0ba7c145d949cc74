/*
 * Gives typed access to the children of an inflated button-style card whose root is a
 * MaterialCardView. bind casts the root, then requires the background image, the Lottie animation
 * view and the text view in that fixed order. The private constructor runs only after all three
 * are found; any missing child ends the chain with a NullPointerException naming its ID. cardView
 * and the private root hold the same view, and getRoot returns it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.resources2.ViewIds;

public final class ContinueButtonBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final ShapeableImageView ivBackground;

    @NonNull
    public final LottieAnimationView lottieBtnContinue;

    @NonNull
    public final TextView txtBtnContinue;

    private ContinueButtonBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardView,
                                  @NonNull ShapeableImageView ivBackground, @NonNull LottieAnimationView lottieBtnContinue,
                                  @NonNull TextView txtBtnContinue) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.ivBackground = ivBackground;
        this.lottieBtnContinue = lottieBtnContinue;
        this.txtBtnContinue = txtBtnContinue;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ContinueButtonBinding bind(@NonNull View rootView) {
        // A root of another type throws ClassCastException here, before any child is searched.
        MaterialCardView cardView = (MaterialCardView) rootView;

        // id tracks the lookup in progress, so that after a null result it still identifies the
        // view that was not found.
        int id;
        id = ViewIds.iv_background;
        ShapeableImageView ivBackground = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivBackground != null) {
            id = ViewIds.lottie_btn_continue;
            LottieAnimationView lottieBtnContinue = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lottieBtnContinue != null) {
                id = ViewIds.txt_btn_continue;
                TextView txtBtnContinue = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (txtBtnContinue != null) {
                    // Both the root argument and cardView receive the same view that the caller
                    // passed to bind.
                    return new ContinueButtonBinding((MaterialCardView) rootView, cardView, ivBackground,
                            lottieBtnContinue, txtBtnContinue);
                }
            }
        }
        // Only the earliest missing view is reported. Example: if both the Lottie view and the
        // text view are absent, the chain stops at lottie_btn_continue and never searches for
        // txt_btn_continue.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
