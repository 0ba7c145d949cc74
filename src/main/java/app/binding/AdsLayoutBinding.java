/*
 * Binds an ad-hosting layout, whose root is a RelativeLayout, to typed fields and turns a missing
 * child into an exception that names the absent id. bind is the only entry point. It looks up the
 * ad frame, the included bottom banner and a second frame in that order. It wraps the banner
 * subtree in its own BannerAdBinding and hands everything to the private constructor, after which
 * getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.ixsavo.control.universal.forall.tv.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adsLayout;

  @NonNull
  public final BannerAdBinding bottomAd;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final FrameLayout mainLayout2;

  private AdsLayoutBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adsLayout,
      @NonNull BannerAdBinding bottomAd, @NonNull RelativeLayout mainLayout,
      @NonNull FrameLayout mainLayout2) {
    this.rootView = rootView;
    this.adsLayout = adsLayout;
    this.bottomAd = bottomAd;
    this.mainLayout = mainLayout;
    this.mainLayout2 = mainLayout2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsLayoutBinding bind(@NonNull View rootView) {
    // i always holds the id of the lookup in progress, so after any break it is the id the message
    // below reports.
    int i;
    missingId: {
      i = ViewIds.frAdsTv;
      FrameLayout adsLayout = ViewBindings.findChildViewById(rootView, i);
      if (adsLayout == null) {
        break missingId;
      }
      i = ViewIds.includeBottomAd;
      View bottomAd = ViewBindings.findChildViewById(rootView, i);
      if (bottomAd == null) {
        break missingId;
      }
      BannerAdBinding binding_bottomAd = BannerAdBinding.bind(bottomAd);
      // mainLayout is the root itself, so rootView must be a RelativeLayout or this cast throws
      // ClassCastException; mainLayout2 is a separate child found by the id ViewIds.mainLayout.
      RelativeLayout mainLayout = (RelativeLayout) rootView;
      i = ViewIds.mainLayout;
      FrameLayout mainLayout2 = ViewBindings.findChildViewById(rootView, i);
      if (mainLayout2 == null) {
        break missingId;
      }
      return new AdsLayoutBinding((RelativeLayout) rootView, adsLayout, binding_bottomAd, mainLayout,
          mainLayout2);
    }
    String missingId = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
