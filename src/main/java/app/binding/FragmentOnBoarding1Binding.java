/*
 * Wraps the views of the fragment_on_boarding_1 layout in one holder with typed final fields.
 * inflate delegates to inflateIn, which inflates the layout, optionally attaches it to a parent,
 * and passes the root to bind. bind looks up seven required children in a fixed order, wraps the
 * included shimmer view in its own ShimmerLayoutBinding, and builds the object with the
 * ConstraintLayout root. Lookup stops at the first absent id, whose resource name goes into a
 * NullPointerException, so a built instance always has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOnBoarding1Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up by the id ViewDummy, whose capitalization differs from this field name.
     */
    @NonNull
    public final FrameLayout viewDummy;

    @NonNull
    public final FrameLayout flNativeAd;

    @NonNull
    public final AppCompatImageView ivIntro;

    /**
     * Holds the binding made from the child with id shimmerContainerNativeViewDummy rather than a
     * View; the field name and the id differ.
     */
    @NonNull
    public final ShimmerLayoutBinding nativeAdShimmer;

    @NonNull
    public final AppCompatTextView tvSubText;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * The element at view_animation_hand must be a LottieAnimationView or a subclass, or the
     * unchecked assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LottieAnimationView viewAnimationHand;

    private FragmentOnBoarding1Binding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout viewDummy, @NonNull FrameLayout flNativeAd,
            @NonNull AppCompatImageView ivIntro, @NonNull ShimmerLayoutBinding nativeAdShimmer,
            @NonNull AppCompatTextView tvSubText, @NonNull AppCompatTextView tvTitle,
            @NonNull LottieAnimationView viewAnimationHand) {
        this.rootView = rootView;
        this.viewDummy = viewDummy;
        this.flNativeAd = flNativeAd;
        this.ivIntro = ivIntro;
        this.nativeAdShimmer = nativeAdShimmer;
        this.tvSubText = tvSubText;
        this.tvTitle = tvTitle;
        this.viewAnimationHand = viewAnimationHand;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOnBoarding1Binding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent no LayoutParams are built for the root until the caller adds it
        // somewhere.
        return inflateIn(inflater, null, false);
    }

    @NonNull
    public static FragmentOnBoarding1Binding inflateIn(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams here; attaching happens by hand below, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(LayoutRes.fragment_on_boarding_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOnBoarding1Binding bind(@NonNull View rootView) {
        // Every child is required; the id of the first one not found is reported below.
        int id;
        missingId: {
            id = ViewIds.ViewDummy;
            FrameLayout viewDummy = ViewBindings.findChildViewById(rootView, id);
            if (viewDummy == null) {
                break missingId;
            }

            id = ViewIds.flNativeAd;
            FrameLayout flNativeAd = ViewBindings.findChildViewById(rootView, id);
            if (flNativeAd == null) {
                break missingId;
            }

            id = ViewIds.ivIntro;
            AppCompatImageView ivIntro = ViewBindings.findChildViewById(rootView, id);
            if (ivIntro == null) {
                break missingId;
            }

            // Fetched as a plain View because it is wrapped in its own binding instead of being
            // stored directly.
            id = ViewIds.shimmerContainerNativeViewDummy;
            View shimmerContainerNativeViewDummy = ViewBindings.findChildViewById(rootView, id);
            if (shimmerContainerNativeViewDummy == null) {
                break missingId;
            }
            // ShimmerLayoutBinding.bind runs before tv_sub_text and the later ids are checked, so
            // any exception it throws propagates first.
            ShimmerLayoutBinding binding_shimmerContainerNativeViewDummy = ShimmerLayoutBinding.bind(shimmerContainerNativeViewDummy);

            // If tv_sub_text and tv_title are both absent, only tv_sub_text is reported, because
            // its check breaks out of the block first.
            id = ViewIds.tv_sub_text;
            AppCompatTextView tvSubText = ViewBindings.findChildViewById(rootView, id);
            if (tvSubText == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = ViewIds.view_animation_hand;
            LottieAnimationView viewAnimationHand = ViewBindings.findChildViewById(rootView, id);
            if (viewAnimationHand == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root handed to bind is not a
            // ConstraintLayout.
            return new FragmentOnBoarding1Binding((ConstraintLayout) rootView, viewDummy, flNativeAd,
                    ivIntro, binding_shimmerContainerNativeViewDummy, tvSubText, tvTitle,
                    viewAnimationHand);
        }
        // Reached only through a break, with id set to the lookup that failed; getResourceName
        // turns that integer into readable text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
