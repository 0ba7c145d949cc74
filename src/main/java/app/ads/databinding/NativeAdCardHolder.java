/*
 * Wraps the native ad card layout. Its root MaterialCardView doubles as nativeAdCard, and its one
 * looked-up child is the ConstraintLayout that holds the ad content. inflate adds the root to
 * parent only on request, then bind either returns the holder or throws naming the missing id.
 */
package app.ads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsavo.control.universal.forall.tv.R;

public final class NativeAdCardHolder implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView nativeAdCard;

  @NonNull
  public final ConstraintLayout nativeAdContainer;

  private NativeAdCardHolder(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView nativeAdCard, @NonNull ConstraintLayout nativeAdContainer) {
    this.rootView = rootView;
    this.nativeAdCard = nativeAdCard;
    this.nativeAdContainer = nativeAdContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdCardHolder inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding by hand means the returned root is the card, not the parent.
    View root = inflater.inflate(R.layout.ad_main_layout_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdCardHolder bind(@NonNull View rootView) {
    final String missingId;
    // id holds the last looked-up view id so a missing view can be reported by name.
    MaterialCardView nativeAdCard = (MaterialCardView) rootView;

    int id;
    missingId: {
      // This is the only required child. When it is absent, id still equals
      // R.id.native_ad_container, so the message names native_ad_container.
      id = R.id.native_ad_container;
      ConstraintLayout nativeAdContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      return new NativeAdCardHolder((MaterialCardView) rootView, nativeAdCard, nativeAdContainer);
    }
    missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
