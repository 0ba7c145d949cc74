/*
 * Binds the activity_remote_type screen, whose ConstraintLayout root holds two icon-and-title
 * groups, each with a large and small title, plus a toolbar with a back layout, an ads frame and
 * an embedded native-ad block. bind resolves the views in order and delegates the native-ad block
 * to NativeAdBinding.bind, so that nested binding is built from the same tree. A missing view at
 * either level aborts with a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RemoteTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind sets it to the root view itself, so this field and getRoot return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout adsFrame;

  @NonNull
  public final ConstraintLayout smartTvRemote;

  @NonNull
  public final ConstraintLayout smartTvRemoteIr;

  @NonNull
  public final ImageView remoteIcon;

  @NonNull
  public final ImageView remoteIconIr;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final LinearLayout toolbarLayout;

  /**
   * A nested binding rather than a view. Its own getRoot gives the ShimmerFrameLayout found at
   * shimmerContainerNative.
   */
  @NonNull
  public final NativeAdBinding nativeAd;

  @NonNull
  public final TextView titleIr;

  @NonNull
  public final TextView titleIrSmall;

  @NonNull
  public final TextView titleWifi;

  @NonNull
  public final TextView titleWifiSmall;

  private RemoteTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout smartTvRemote, @NonNull ConstraintLayout smartTvRemoteIr,
      @NonNull FrameLayout adsFrame, @NonNull ImageView remoteIcon,
      @NonNull ImageView remoteIconIr, @NonNull LinearLayout backLayout,
      @NonNull LinearLayout toolbarLayout, @NonNull ConstraintLayout container,
      @NonNull NativeAdBinding nativeAd, @NonNull TextView titleIr, @NonNull TextView titleIrSmall,
      @NonNull TextView titleWifi, @NonNull TextView titleWifiSmall) {
    this.rootView = rootView;
    this.smartTvRemote = smartTvRemote;
    this.smartTvRemoteIr = smartTvRemoteIr;
    this.adsFrame = adsFrame;
    this.remoteIcon = remoteIcon;
    this.remoteIconIr = remoteIconIr;
    this.backLayout = backLayout;
    this.toolbarLayout = toolbarLayout;
    this.container = container;
    this.nativeAd = nativeAd;
    this.titleIr = titleIr;
    this.titleIrSmall = titleIrSmall;
    this.titleWifi = titleWifi;
    this.titleWifiSmall = titleWifiSmall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned view is this layout's root. When attachToParent
    // is true the view is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(LayoutRes.activity_remote_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteTypeBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = ViewIds.clSmartTVRemote;
      ConstraintLayout smartTvRemote = ViewBindings.findChildViewById(rootView, id);
      if (smartTvRemote == null) {
        break missingId;
      }

      id = ViewIds.clSmartTVRemoteIR;
      ConstraintLayout smartTvRemoteIr = ViewBindings.findChildViewById(rootView, id);
      if (smartTvRemoteIr == null) {
        break missingId;
      }

      id = ViewIds.fr_ads;
      FrameLayout adsFrame = ViewBindings.findChildViewById(rootView, id);
      if (adsFrame == null) {
        break missingId;
      }

      id = ViewIds.ivRemote;
      ImageView remoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (remoteIcon == null) {
        break missingId;
      }

      id = ViewIds.ivRemoteIR;
      ImageView remoteIconIr = ViewBindings.findChildViewById(rootView, id);
      if (remoteIconIr == null) {
        break missingId;
      }

      id = ViewIds.llBack;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = ViewIds.llToolbar;
      LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Taken from the root before the remaining lookups. The cast requires the root to be a
      // ConstraintLayout, and the same cast is repeated when the binding is built.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Only the presence of the include root is checked here; its inner views are checked next by
      // NativeAdBinding.bind.
      id = ViewIds.shimmerContainerNative;
      View nativeAd = ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }
      // If an inner ad view is missing, the NullPointerException thrown inside
      // NativeAdBinding.bind propagates directly and names that inner id, not
      // shimmerContainerNative. The title lookups after this point then never run.
      NativeAdBinding binding_nativeAd = NativeAdBinding.bind(nativeAd);

      id = ViewIds.txtTitleIR;
      TextView titleIr = ViewBindings.findChildViewById(rootView, id);
      if (titleIr == null) {
        break missingId;
      }

      id = ViewIds.txtTitleIRSmall;
      TextView titleIrSmall = ViewBindings.findChildViewById(rootView, id);
      if (titleIrSmall == null) {
        break missingId;
      }

      id = ViewIds.txtTitleWifi;
      TextView titleWifi = ViewBindings.findChildViewById(rootView, id);
      if (titleWifi == null) {
        break missingId;
      }

      id = ViewIds.txtTitleWifiSmall;
      TextView titleWifiSmall = ViewBindings.findChildViewById(rootView, id);
      if (titleWifiSmall == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which differs from the field
      // declaration order. The nested binding is passed here, not the raw shimmer view.
      return new RemoteTypeBinding((ConstraintLayout) rootView, smartTvRemote, smartTvRemoteIr,
          adsFrame, remoteIcon, remoteIconIr, backLayout, toolbarLayout, container, binding_nativeAd, titleIr, titleIrSmall, titleWifi, titleWifiSmall);
    }
    // id is the last id assigned before the break. For example, it is txtTitleIR when everything
    // up to and including the native-ad block resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
