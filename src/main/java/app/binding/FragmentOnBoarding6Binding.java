/*
 * View binding for the sixth onboarding layout, rooted at a ConstraintLayout with six required
 * children. Like the fourth onboarding binding, it builds a nested NativeAdBinding from the
 * shimmer container, but it adds flNativeAd and has no Lottie view. bind resolves the children in
 * the order viewDummy, flNativeAd, ivIntro, shimmer container, tvSubText, tvTitle. The first one
 * missing ends the lookup with a NullPointerException naming it.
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

import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOnBoarding6Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout viewDummy;

  @NonNull
  public final FrameLayout flNativeAd;

  @NonNull
  public final AppCompatImageView ivIntro;

  /**
   * This field is a nested binding wrapping the child found under
   * ViewIds.shimmerContainerNativeViewDummy, not the view itself.
   */
  @NonNull
  public final NativeAdBinding shimmerContainer;

  @NonNull
  public final AppCompatTextView tvSubText;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentOnBoarding6Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout viewDummy, @NonNull FrameLayout flNativeAd,
      @NonNull AppCompatImageView ivIntro, @NonNull NativeAdBinding shimmerContainer,
      @NonNull AppCompatTextView tvSubText, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.viewDummy = viewDummy;
    this.flNativeAd = flNativeAd;
    this.ivIntro = ivIntro;
    this.shimmerContainer = shimmerContainer;
    this.tvSubText = tvSubText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoarding6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoarding6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates fragment_on_boarding_6 without attaching, so root is the layout's own root. The
    // manual addView requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutRes.fragment_on_boarding_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoarding6Binding bind(@NonNull View rootView) {
    // The first required view that is missing is reported below.
    int id;
    missingId: {
      // The capitalised ViewIds.ViewDummy supplies the viewDummy field.
      id = ViewIds.ViewDummy;
      FrameLayout viewDummy = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewDummy == null) {
        break missingId;
      }

      id = ViewIds.flNativeAd;
      FrameLayout flNativeAd = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flNativeAd == null) {
        break missingId;
      }

      id = ViewIds.ivIntro;
      AppCompatImageView ivIntro = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIntro == null) {
        break missingId;
      }

      // This is the fourth lookup. If it fails, flNativeAd and ivIntro found before it are
      // discarded and the message names this ID.
      id = ViewIds.shimmerContainerNativeViewDummy;
      View shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }
      // The wrapping happens before the two text views are looked up, so the nested binding is
      // built even if tv_sub_text or tv_title then turns out missing.
      NativeAdBinding binding_shimmerContainer = NativeAdBinding.bind(shimmerContainer);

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

      // The argument order matches the private constructor, with viewDummy before flNativeAd. Both
      // are FrameLayout, so swapping them would still compile.
      return new FragmentOnBoarding6Binding((ConstraintLayout) rootView, viewDummy, flNativeAd,
          ivIntro, binding_shimmerContainer, tvSubText, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
