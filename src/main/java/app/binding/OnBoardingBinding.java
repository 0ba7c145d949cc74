/*
 * Binds an onboarding page layout to final fields: an intro image, title and subtitle text, a hand
 * animation, two frame containers and an included shimmer layout. bind looks up each required
 * child in turn, wraps the shimmer container in its own ShimmerLayoutBinding, and throws naming
 * the first missing id. The inflate overloads inflate the layout unattached, optionally add it to
 * a parent, and hand the root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OnBoardingBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FrameLayout ViewDummy;
    public final AppCompatImageView ivIntro;
    /**
     * Holds a nested binding rather than a view, built from the child with the
     * shimmerContainerNativeViewDummy id.
     */
    public final ShimmerLayoutBinding shimmerContainer;
    public final AppCompatTextView tvSubText;
    public final AppCompatTextView tvTitle;
    public final LottieAnimationView viewAnimationHand;
    public final FrameLayout flNativeAd;

    /**
     * The parameter order differs from the field order, with flNativeAd second, so the call in
     * bind must follow this signature and not the field list.
     */
    private OnBoardingBinding(ConstraintLayout rootView,
                              FrameLayout ViewDummy,
                              FrameLayout flNativeAd,
                              AppCompatImageView ivIntro,
                              ShimmerLayoutBinding shimmerContainer,
                              AppCompatTextView tvSubText, AppCompatTextView tvTitle,
                              LottieAnimationView viewAnimationHand) {
        this.rootView = rootView;
        this.ViewDummy = ViewDummy;
        this.flNativeAd = flNativeAd;
        this.ivIntro = ivIntro;
        this.shimmerContainer = shimmerContainer;
        this.tvSubText = tvSubText;
        this.tvTitle = tvTitle;
        this.viewAnimationHand = viewAnimationHand;
    }

    public static OnBoardingBinding bind(View rootView) {
        int id = ViewIds.ViewDummy;
        FrameLayout ViewDummy = ViewBindings.findChildViewById(rootView, id);
        if (ViewDummy != null) {
            id = ViewIds.flNativeAd;
            FrameLayout flNativeAd = ViewBindings.findChildViewById(rootView, id);
            if (flNativeAd != null) {
                id = ViewIds.ivIntro;
                AppCompatImageView ivIntro = ViewBindings.findChildViewById(rootView, id);
                if (ivIntro != null) {
                    // The shimmer child is fetched as a plain View and checked for null before it
                    // is passed to ShimmerLayoutBinding.bind. Any exception that the nested bind
                    // throws passes straight through this method.
                    id = ViewIds.shimmerContainerNativeViewDummy;
                    View shimmerContainer = ViewBindings.findChildViewById(rootView, id);
                    if (shimmerContainer != null) {
                        ShimmerLayoutBinding shimmerContainerBinding = ShimmerLayoutBinding.bind(shimmerContainer);
                        // id is reassigned only after the nested bind returns, so if a text lookup
                        // fails, the message reports the text id and not the shimmer id.
                        id = ViewIds.tv_sub_text;
                        AppCompatTextView tvSubText = ViewBindings.findChildViewById(rootView, id);
                        if (tvSubText != null) {
                            id = ViewIds.tv_title;
                            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                            if (tvTitle != null) {
                                id = ViewIds.view_animation_hand;
                                LottieAnimationView viewAnimationHand = ViewBindings.findChildViewById(rootView, id);
                                if (viewAnimationHand != null) {
                                    return new OnBoardingBinding((ConstraintLayout) rootView, ViewDummy, flNativeAd, ivIntro, shimmerContainerBinding,
                                            tvSubText, tvTitle, viewAnimationHand);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Names the first missing child, for example flNativeAd when only that container is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static OnBoardingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OnBoardingBinding inflate(LayoutInflater inflater,
                                            ViewGroup parent,
                                            boolean attachToParent) {
        // Inflated unattached so that bind receives the layout root; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(LayoutRes.fragment_on_boarding_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
