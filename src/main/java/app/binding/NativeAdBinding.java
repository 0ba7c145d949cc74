/*
 * Binds a native-ad view tree whose root is a ShimmerFrameLayout, exposing the headline,
 * call-to-action text, media view and container views as typed fields. There is no inflate method:
 * the caller passes an already-inflated root to bind. bind looks up each required child in a fixed
 * order and either builds the binding or throws, naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView;

import com.ixsavo.control.universal.forall.tv.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NativeAdBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final TextView callToAction;

  @NonNull
  public final TextView headline;

  @NonNull
  public final MediaView media;

  @NonNull
  public final RelativeLayout unitContent;

  @NonNull
  public final LinearLayout adSymbol;

  @NonNull
  public final LinearLayout lineMap;

  /**
   * Same object as the root returned by getRoot, exposed under a second name.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerRoot;

  private NativeAdBinding(@NonNull ShimmerFrameLayout rootView, @NonNull TextView callToAction,
      @NonNull TextView headline, @NonNull MediaView media, @NonNull RelativeLayout unitContent,
      @NonNull LinearLayout adSymbol, @NonNull LinearLayout lineMap,
      @NonNull ShimmerFrameLayout shimmerRoot) {
    this.rootView = rootView;
    this.callToAction = callToAction;
    this.headline = headline;
    this.media = media;
    this.unitContent = unitContent;
    this.adSymbol = adSymbol;
    this.lineMap = lineMap;
    this.shimmerRoot = shimmerRoot;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = ViewIds.ad_call_to_action;
      TextView callToAction = ViewBindings.findChildViewById(rootView, id);
      if (callToAction == null) {
        break missingId;
      }

      id = ViewIds.ad_headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = ViewIds.ad_media;
      // MediaView comes from the Google mobile ads SDK. The found view must be of that type, or
      // the implicit cast at this assignment fails.
      MediaView media = ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      id = ViewIds.ad_unit_content;
      RelativeLayout unitContent = ViewBindings.findChildViewById(rootView, id);
      if (unitContent == null) {
        break missingId;
      }

      id = ViewIds.lin_ad_sym;
      LinearLayout adSymbol = ViewBindings.findChildViewById(rootView, id);
      if (adSymbol == null) {
        break missingId;
      }

      id = ViewIds.line_map;
      LinearLayout lineMap = ViewBindings.findChildViewById(rootView, id);
      if (lineMap == null) {
        break missingId;
      }

      // Both this cast and the one below require the root itself to be a ShimmerFrameLayout. A
      // different root type throws ClassCastException only after all six child lookups have
      // passed.
      ShimmerFrameLayout shimmerRoot = (ShimmerFrameLayout) rootView;

      return new NativeAdBinding((ShimmerFrameLayout) rootView, callToAction, headline, media,
          unitContent, adSymbol, lineMap, shimmerRoot);
    }
    // getResourceName turns the numeric id into its package:type/name string for the exception
    // message. It runs only after a lookup has failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
