/*
 * Wraps the inflated banner ad layout in typed fields. inflate builds the view tree and passes its
 * root to bind, which looks up the ad container child. The root itself serves as both rootView and
 * bannerCard, so those two fields hold the same MaterialCardView.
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

public final class BannerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout bannerAdContainer;

  @NonNull
  public final MaterialCardView bannerCard;

  private BannerBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout bannerAdContainer, @NonNull MaterialCardView bannerCard) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.bannerCard = bannerCard;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false here even when a parent is given: the parent only supplies layout params,
    // and the view is added by hand below. Because of this, bind gets the layout root rather than
    // the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.ad_main_layout_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    final String missingId;
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any failed lookup in this labelled block breaks out to the code after it, which turns the
    // last assigned id into a resource name for the exception.
    missingId: {
      id = R.id.banner_ad_container;
      ConstraintLayout bannerAdContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      // No child lookup is needed for the card, so this step can never report a missing id. A root
      // of another type fails here with ClassCastException instead.
      MaterialCardView bannerCard = (MaterialCardView) rootView;

      return new BannerBinding((MaterialCardView) rootView, bannerAdContainer, bannerCard);
    }
    missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
