/*
 * View binding for the fourth onboarding layout, the Lottie variant, with a ConstraintLayout root.
 * bind resolves six required children in a fixed order. One of them, the shimmer container, is
 * wrapped in a NativeAdBinding, and that nested binding is stored instead of the raw view. If any
 * child is missing, the lookup stops and a NullPointerException names that ID.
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

public final class FragmentOnBoarding4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout viewDummy;

  @NonNull
  public final AppCompatImageView ivIntro;

  /**
   * This field holds a nested binding rather than a view; the binding's root is the child found
   * under ViewIds.shimmerContainerNativeViewDummy.
   */
  @NonNull
  public final NativeAdBinding shimmerContainer;

  @NonNull
  public final AppCompatTextView tvSubText;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final LottieAnimationView viewAnimationHand;

  private FragmentOnBoarding4Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout viewDummy, @NonNull AppCompatImageView ivIntro,
      @NonNull NativeAdBinding shimmerContainer, @NonNull AppCompatTextView tvSubText,
      @NonNull AppCompatTextView tvTitle, @NonNull LottieAnimationView viewAnimationHand) {
    this.rootView = rootView;
    this.viewDummy = viewDummy;
    this.ivIntro = ivIntro;
    this.shimmerContainer = shimmerContainer;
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
  public static FragmentOnBoarding4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoarding4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the fragment_on_boarding_4_lottie layout unattached and attaches it only on
    // request, which requires a non-null parent.
    View root = inflater.inflate(LayoutRes.fragment_on_boarding_4_lottie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoarding4Binding bind(@NonNull View rootView) {
    // The first required view that is missing is reported below.
    int id;
    missingId: {
      // The viewDummy field is looked up by ViewIds.ViewDummy, whose capitalised name differs from
      // the field name.
      id = ViewIds.ViewDummy;
      FrameLayout viewDummy = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewDummy == null) {
        break missingId;
      }

      id = ViewIds.ivIntro;
      AppCompatImageView ivIntro = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIntro == null) {
        break missingId;
      }

      id = ViewIds.shimmerContainerNativeViewDummy;
      // The container is found as a plain View because the binding keeps it only through the
      // nested binding created next.
      View shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }
      // The wrapping runs as soon as the container is found, before the text and animation
      // lookups, so it happens even when a later child is missing and the method then throws.
      NativeAdBinding binding_shimmerContainer = NativeAdBinding.bind(shimmerContainer);

      // The remaining IDs use underscore names (tv_sub_text, tv_title and view_animation_hand),
      // while the fields use camel case.
      id = ViewIds.tv_sub_text;
      AppCompatTextView tvSubText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubText == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view_animation_hand;
      LottieAnimationView viewAnimationHand = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (viewAnimationHand == null) {
        break missingId;
      }

      // The argument order must follow the private constructor: root, viewDummy, ivIntro, the
      // nested binding, tvSubText, tvTitle, viewAnimationHand.
      return new FragmentOnBoarding4Binding((ConstraintLayout) rootView, viewDummy, ivIntro,
          binding_shimmerContainer, tvSubText, tvTitle, viewAnimationHand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
