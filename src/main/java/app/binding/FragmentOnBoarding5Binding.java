/*
 * View binding for the fifth onboarding layout, the full-screen ads variant. Its ConstraintLayout
 * root holds a FrameLayout, a close image and a second ConstraintLayout. bind checks flNativeAd,
 * ivClose and mainLayout in that order and throws a NullPointerException naming the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOnBoarding5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flNativeAd;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * This ConstraintLayout child is located by ID and is distinct from the root returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  private FragmentOnBoarding5Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flNativeAd, @NonNull AppCompatImageView ivClose,
      @NonNull ConstraintLayout mainLayout) {
    this.rootView = rootView;
    this.flNativeAd = flNativeAd;
    this.ivClose = ivClose;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoarding5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoarding5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so that the returned view is the layout
    // root bind expects. A caller asking to attach must supply a parent.
    View root = inflater.inflate(LayoutRes.fragment_on_boarding_5_full_screen_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoarding5Binding bind(@NonNull View rootView) {
    // The first required view that is missing is reported below.
    int id;
    // A break from this block carries the current id into the error path. For example, a missing
    // ivClose produces a message with the resource name of ViewIds.ivClose, even though flNativeAd
    // was found.
    missingId: {
      id = ViewIds.flNativeAd;
      FrameLayout flNativeAd = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flNativeAd == null) {
        break missingId;
      }

      id = ViewIds.ivClose;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.mainLayout;
      ConstraintLayout mainLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentOnBoarding5Binding((ConstraintLayout) rootView, flNativeAd, ivClose,
          mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
