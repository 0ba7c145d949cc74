/*
 * View binding for the offering dialog layout, rooted at a ConstraintLayout. The layout has seven
 * image views, one Lottie animation view, three text views and a plain View line. inflate produces
 * the view tree and always routes through bind. bind finds each child in a fixed order and builds
 * the binding only if every one is present; otherwise it throws a NullPointerException carrying
 * the resource name of the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogOfferingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView ivEffect;

  @NonNull
  public final ImageView ivLineDash;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtTryNow;

  @NonNull
  public final TextView txtVipFree;

  @NonNull
  public final View vvLine;

  private DialogOfferingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivBottom, @NonNull ImageView ivCenter, @NonNull ImageView ivClose,
      @NonNull LottieAnimationView ivEffect, @NonNull ImageView ivLineDash,
      @NonNull ImageView ivTop, @NonNull TextView txtAmount, @NonNull TextView txtTryNow,
      @NonNull TextView txtVipFree, @NonNull View vvLine) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivBottom = ivBottom;
    this.ivCenter = ivCenter;
    this.ivClose = ivClose;
    this.ivEffect = ivEffect;
    this.ivLineDash = ivLineDash;
    this.ivTop = ivTop;
    this.txtAmount = txtAmount;
    this.txtTryNow = txtTryNow;
    this.txtVipFree = txtVipFree;
    this.vvLine = vvLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOfferingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOfferingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so bind receives the layout's own root
    // rather than the parent; attaching is done explicitly afterward.
    View root = inflater.inflate(LayoutRes.dialog_offering, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOfferingBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported below.
    int id;
    // Each lookup assigns id before searching, so a break leaves id naming exactly the view that
    // failed. For example, if ivBg through ivCenter are found but ivClose is not, the block exits
    // with id equal to ViewIds.ivClose and the earlier results are discarded.
    missingId: {
      id = ViewIds.ivBg;
      ImageView ivBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = ViewIds.ivBottom;
      ImageView ivBottom = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = ViewIds.ivCenter;
      ImageView ivCenter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = ViewIds.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.ivEffect;
      // The result is cast to LottieAnimationView, so a child with this ID but of another type
      // fails with ClassCastException rather than with the missing-view error.
      LottieAnimationView ivEffect = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (ivEffect == null) {
        break missingId;
      }

      id = ViewIds.ivLineDash;
      ImageView ivLineDash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLineDash == null) {
        break missingId;
      }

      id = ViewIds.ivTop;
      ImageView ivTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = ViewIds.txtAmount;
      TextView txtAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = ViewIds.txtTryNow;
      TextView txtTryNow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTryNow == null) {
        break missingId;
      }

      id = ViewIds.txtVipFree;
      TextView txtVipFree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVipFree == null) {
        break missingId;
      }

      id = ViewIds.vvLine;
      // No cast is needed here because the field is typed as a plain View.
      View vvLine = ViewBindings.findChildViewById(rootView, id);
      if (vvLine == null) {
        break missingId;
      }

      // The argument order mirrors the private constructor. The root cast requires the layout root
      // to be a ConstraintLayout.
      return new DialogOfferingBinding((ConstraintLayout) rootView, ivBg, ivBottom, ivCenter,
          ivClose, ivEffect, ivLineDash, ivTop, txtAmount, txtTryNow, txtVipFree, vvLine);
    }
    // getResourceName turns the numeric ID into its resource name for the message, and it throws
    // Resources.NotFoundException if the ID has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
