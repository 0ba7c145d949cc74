/*
 * Gives typed access to the activity_language layout so callers reach its child views through
 * fields instead of repeated id lookups. Either inflate overload builds the view tree and hands it
 * to bind. bind looks up thirteen children by id in a fixed order and builds the immutable holder
 * only when every lookup succeeds. The first missing child ends binding with a
 * NullPointerException naming that resource. A root that is not a ConstraintLayout fails with a
 * ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainers;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final FrameLayout flNativeAd;

  @NonNull
  public final FrameLayout flNativeAd2;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final RelativeLayout langDoneBottom;

  @NonNull
  public final LottieAnimationView lottieBtnBottom;

  @NonNull
  public final MaterialCardView lottieCardWrapper;

  @NonNull
  public final LottieAnimationView lottieClick;

  /**
   * Not a child lookup: bind fills it with the root view itself, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final RecyclerView rclLanguage;

  @NonNull
  public final View shadowView;

  @NonNull
  public final TextView tvSelectLanguage;

  @NonNull
  public final View viewToolbar;

  private ActivityLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainers, @NonNull TextView btnDone, @NonNull FrameLayout flNativeAd,
      @NonNull FrameLayout flNativeAd2, @NonNull ImageView ivDone,
      @NonNull RelativeLayout langDoneBottom, @NonNull LottieAnimationView lottieBtnBottom,
      @NonNull MaterialCardView lottieCardWrapper, @NonNull LottieAnimationView lottieClick,
      @NonNull ConstraintLayout constraintRoot, @NonNull RecyclerView rclLanguage,
      @NonNull View shadowView, @NonNull TextView tvSelectLanguage, @NonNull View viewToolbar) {
    this.rootView = rootView;
    this.adContainers = adContainers;
    this.btnDone = btnDone;
    this.flNativeAd = flNativeAd;
    this.flNativeAd2 = flNativeAd2;
    this.ivDone = ivDone;
    this.langDoneBottom = langDoneBottom;
    this.lottieBtnBottom = lottieBtnBottom;
    this.lottieCardWrapper = lottieCardWrapper;
    this.lottieClick = lottieClick;
    this.constraintRoot = constraintRoot;
    this.rclLanguage = rclLanguage;
    this.shadowView = shadowView;
    this.tvSelectLanguage = tvSelectLanguage;
    this.viewToolbar = viewToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached; the caller must add getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's own root instead
    // of the parent, while a non-null parent still supplies layout params; attaching is then done
    // by hand below.
    View root = inflater.inflate(LayoutRes.activity_language, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because this call dereferences it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is written before each lookup so the code after the block can report which view failed;
      // for example, if btnDone is absent, id still holds ViewIds.btnDone when the break leaves
      // the block.
      id = ViewIds.adContainers;
      // findChildViewById is generic and the result is cast to the local's type, so a view of
      // another class under this id throws ClassCastException rather than breaking out.
      FrameLayout adContainers = ViewBindings.findChildViewById(rootView, id);
      if (adContainers == null) {
        break missingId;
      }

      id = ViewIds.btnDone;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = ViewIds.flNativeAd;
      FrameLayout flNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (flNativeAd == null) {
        break missingId;
      }

      id = ViewIds.flNativeAd2;
      FrameLayout flNativeAd2 = ViewBindings.findChildViewById(rootView, id);
      if (flNativeAd2 == null) {
        break missingId;
      }

      id = ViewIds.ivDone;
      ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = ViewIds.langDoneBottom;
      RelativeLayout langDoneBottom = ViewBindings.findChildViewById(rootView, id);
      if (langDoneBottom == null) {
        break missingId;
      }

      id = ViewIds.lottieBtnBottom;
      LottieAnimationView lottieBtnBottom = ViewBindings.findChildViewById(rootView, id);
      if (lottieBtnBottom == null) {
        break missingId;
      }

      id = ViewIds.lottieCardWrapper;
      MaterialCardView lottieCardWrapper = ViewBindings.findChildViewById(rootView, id);
      if (lottieCardWrapper == null) {
        break missingId;
      }

      id = ViewIds.lottieClick;
      LottieAnimationView lottieClick = ViewBindings.findChildViewById(rootView, id);
      if (lottieClick == null) {
        break missingId;
      }

      // The root is cast at this point, between lookups, so a root of the wrong type throws before
      // rcl_language and the later ids are checked.
      ConstraintLayout constraintRoot = (ConstraintLayout) rootView;

      id = ViewIds.rcl_language;
      RecyclerView rclLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rclLanguage == null) {
        break missingId;
      }

      id = ViewIds.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = ViewIds.tvSelectLanguage;
      TextView tvSelectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLanguage == null) {
        break missingId;
      }

      id = ViewIds.viewToolbar;
      View viewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views.
      return new ActivityLanguageBinding((ConstraintLayout) rootView, adContainers, btnDone,
          flNativeAd, flNativeAd2, ivDone, langDoneBottom, lottieBtnBottom, lottieCardWrapper,
          lottieClick, constraintRoot, rclLanguage, shadowView, tvSelectLanguage, viewToolbar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
