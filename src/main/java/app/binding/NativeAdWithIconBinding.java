/*
 * Binds the icon variant of the native-ad layout, also rooted at a ShimmerFrameLayout, which adds
 * advertiser, body and app-icon views to the headline, call-to-action and media. The caller
 * supplies an inflated root. bind either resolves all seven required children and builds the
 * binding or throws for the first missing one.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.facebook.shimmer.ShimmerFrameLayout;

import com.ixsavo.control.universal.forall.tv.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NativeAdWithIconBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final TextView advertiser;

  @NonNull
  public final TextView body;

  /**
   * Looked up by ad_call_to_action_mBtn rather than the ad_call_to_action id used by the plain
   * native-ad binding, and it must be an AppCompatButton.
   */
  @NonNull
  public final AppCompatButton callToAction;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView headline;

  /**
   * Typed as plain View, so whatever view class the layout places at ad_media is accepted without
   * a narrowing cast.
   */
  @NonNull
  public final View media;

  @NonNull
  public final RelativeLayout unitContent;

  @NonNull
  public final ShimmerFrameLayout shimmerRoot;

  /**
   * The parameter order differs from the field declaration order. Arguments are passed by
   * position, so swapping two TextView arguments would still compile and assign views to the wrong
   * fields.
   */
  private NativeAdWithIconBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull TextView advertiser, @NonNull ImageView appIcon, @NonNull TextView body,
      @NonNull AppCompatButton callToAction, @NonNull TextView headline, @NonNull View media,
      @NonNull RelativeLayout unitContent, @NonNull ShimmerFrameLayout shimmerRoot) {
    this.rootView = rootView;
    this.advertiser = advertiser;
    this.appIcon = appIcon;
    this.body = body;
    this.callToAction = callToAction;
    this.headline = headline;
    this.media = media;
    this.unitContent = unitContent;
    this.shimmerRoot = shimmerRoot;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdWithIconBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = ViewIds.ad_advertiser;
      TextView advertiser = ViewBindings.findChildViewById(rootView, id);
      if (advertiser == null) {
        break missingId;
      }

      id = ViewIds.ad_app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = ViewIds.ad_body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = ViewIds.ad_call_to_action_mBtn;
      AppCompatButton callToAction = ViewBindings.findChildViewById(rootView, id);
      if (callToAction == null) {
        break missingId;
      }

      id = ViewIds.ad_headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = ViewIds.ad_media;
      View media = ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      id = ViewIds.ad_unit_content;
      RelativeLayout unitContent = ViewBindings.findChildViewById(rootView, id);
      if (unitContent == null) {
        break missingId;
      }

      // The root is reused as shimmerRoot. A root that is not a ShimmerFrameLayout throws
      // ClassCastException only after all seven lookups succeed.
      ShimmerFrameLayout shimmerRoot = (ShimmerFrameLayout) rootView;

      return new NativeAdWithIconBinding((ShimmerFrameLayout) rootView, advertiser, appIcon, body,
          callToAction, headline, media, unitContent, shimmerRoot);
    }
    // id holds the last lookup assigned before the break. For example, it is ad_body when the
    // advertiser and app icon were found but the body was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
