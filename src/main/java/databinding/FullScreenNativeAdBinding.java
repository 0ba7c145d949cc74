package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixsavo.control.universal.forall.tv.R;

/** The views of the helper library's full-screen native ad dialog (FullScreenNativeAdDialogActivity). */
public final class FullScreenNativeAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLoader;

  @NonNull
  public final FrameLayout flNativeAdPlaceHolder;

  @NonNull
  public final ImageView ivCloseAd;

  private FullScreenNativeAdBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLoader, @NonNull FrameLayout flNativeAdPlaceHolder, @NonNull ImageView ivCloseAd) {
    this.rootView = rootView;
    this.ivLoader = ivLoader;
    this.flNativeAdPlaceHolder = flNativeAdPlaceHolder;
    this.ivCloseAd = ivCloseAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenNativeAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.full_screen_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenNativeAdBinding bind(@NonNull View rootView) {
    ImageView ivLoader = require(rootView, R.id.iv_loader);
    FrameLayout flNativeAdPlaceHolder = require(rootView, R.id.fl_native_ad_place_holder);
    ImageView ivCloseAd = require(rootView, R.id.iv_close_ad);
    return new FullScreenNativeAdBinding((FrameLayout) rootView, ivLoader, flNativeAdPlaceHolder, ivCloseAd);
  }

  private static <T extends View> T require(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
