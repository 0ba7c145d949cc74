/*
 * Wraps the full-screen native ad screen in typed fields: two text buttons, a FrameLayout slot for
 * the ad, and the root ConstraintLayout. Either inflate form produces the root and defers to bind.
 * bind finds the three children by id in turn and throws at the first one that is absent, naming
 * its resource. The layout field is not looked up; it is the root itself, so layout and getRoot()
 * return the same object.
 */
package app.ads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsavo.control.universal.forall.tv.R;

public final class FullScreenNativeAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnLoader;

  @NonNull
  public final AppCompatTextView btnSkip;

  @NonNull
  public final FrameLayout flNativeAd;

  @NonNull
  public final ConstraintLayout layout;

  private FullScreenNativeAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnLoader, @NonNull AppCompatTextView btnSkip,
      @NonNull FrameLayout flNativeAd, @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.btnLoader = btnLoader;
    this.btnSkip = btnSkip;
    this.flNativeAd = flNativeAd;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither a parent nor an attach is used here, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater returns the parent when it attaches. Inflating detached is what keeps root
    // equal to the layout's own top view.
    View root = inflater.inflate(R.layout.activity_full_screen_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenNativeAdBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order fixes what the error names: btnLoader, then btnSkip, then flNativeAd. For
      // example, with btnSkip and flNativeAd both missing, the exception names btnSkip.
      id = R.id.btnLoader;
      AppCompatTextView btnLoader = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnLoader == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      AppCompatTextView btnSkip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.flNativeAd;
      FrameLayout flNativeAd = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flNativeAd == null) {
        break missingId;
      }

      // The constructor takes the root twice, once as rootView and once as layout, so the same
      // view is cast for both arguments.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new FullScreenNativeAdBinding((ConstraintLayout) rootView, btnLoader, btnSkip,
          flNativeAd, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
