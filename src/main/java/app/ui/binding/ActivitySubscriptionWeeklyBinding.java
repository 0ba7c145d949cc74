/*
 * Wraps the weekly subscription layout in a typed holder whose fields give direct access to its
 * children. The inflate overloads build the view tree from the layout resource and hand its root
 * to bind. bind finds twenty required children by id in a fixed order, stops at the first one that
 * is absent, and otherwise passes them all to the private constructor. The root must be a
 * FrameLayout, and every field is final and non-null once the holder exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class ActivitySubscriptionWeeklyBinding implements ViewBinding {
  /**
   * Root of the tree, exposed through getRoot; unlike the children, it is not looked up, only cast
   * in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final LinearLayout flFreeTrial;

  @NonNull
  public final FrameLayout flStart;

  @NonNull
  public final ImageView ivBgMain;

  @NonNull
  public final ImageView ivSubClose;

  @NonNull
  public final TableLayout tlFeatures;

  @NonNull
  public final TextView tvFeature1;

  @NonNull
  public final TextView tvFeature2;

  @NonNull
  public final TextView tvFeature3;

  @NonNull
  public final TextView tvFeature4;

  @NonNull
  public final TextView tvFeature5;

  @NonNull
  public final TextView tvFeature6;

  @NonNull
  public final TextView tvFreeTrial;

  @NonNull
  public final TextView tvFreeTrialPeriod;

  @NonNull
  public final TextView tvNoPaymentRequired;

  @NonNull
  public final TextView tvPlaySetting;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as plain View, so any view class under this id satisfies the lookup; the same holds
   * for viewSpacer2.
   */
  @NonNull
  public final View viewSpacer1;

  @NonNull
  public final View viewSpacer2;

  /**
   * Called only from bind after every lookup succeeded. Arguments are positional and many share
   * the TextView type, so their order must stay in step with the call in bind.
   */
  private ActivitySubscriptionWeeklyBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull LinearLayout flFreeTrial,
      @NonNull FrameLayout flStart, @NonNull ImageView ivBgMain, @NonNull ImageView ivSubClose,
      @NonNull TableLayout tlFeatures, @NonNull TextView tvFeature1, @NonNull TextView tvFeature2,
      @NonNull TextView tvFeature3, @NonNull TextView tvFeature4, @NonNull TextView tvFeature5,
      @NonNull TextView tvFeature6, @NonNull TextView tvFreeTrial,
      @NonNull TextView tvFreeTrialPeriod, @NonNull TextView tvNoPaymentRequired,
      @NonNull TextView tvPlaySetting, @NonNull TextView tvStart, @NonNull TextView tvTitle,
      @NonNull View viewSpacer1, @NonNull View viewSpacer2) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.flFreeTrial = flFreeTrial;
    this.flStart = flStart;
    this.ivBgMain = ivBgMain;
    this.ivSubClose = ivSubClose;
    this.tlFeatures = tlFeatures;
    this.tvFeature1 = tvFeature1;
    this.tvFeature2 = tvFeature2;
    this.tvFeature3 = tvFeature3;
    this.tvFeature4 = tvFeature4;
    this.tvFeature5 = tvFeature5;
    this.tvFeature6 = tvFeature6;
    this.tvFreeTrial = tvFreeTrial;
    this.tvFreeTrialPeriod = tvFreeTrialPeriod;
    this.tvNoPaymentRequired = tvNoPaymentRequired;
    this.tvPlaySetting = tvPlaySetting;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
    this.viewSpacer1 = viewSpacer1;
    this.viewSpacer2 = viewSpacer2;
  }

  /**
   * Returns the FrameLayout root, a narrower type than ViewBinding requires, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and receives no container layout params.
   */
  @NonNull
  public static ActivitySubscriptionWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies layout params to the root; attachToParent true requires that
   * parent, since addView is called on it.
   */
  @NonNull
  public static ActivitySubscriptionWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root, which bind needs both for the lookups
    // and for the FrameLayout cast.
    View root = inflater.inflate(LayoutIds.activity_subscription_weekly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a tree inflated elsewhere, provided it holds all twenty ids and its root is a
   * FrameLayout.
   */
  @NonNull
  public static ActivitySubscriptionWeeklyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The id variable is set before each lookup, so a break leaves it naming the failed view.
      // For example, if tvStart is missing, the first sixteen lookups succeed and id ends as
      // ViewIds.tvStart.
      id = ViewIds.clMain;
      // A view of a different class under this id fails with ClassCastException at the assignment,
      // not with the missing-view error below.
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = ViewIds.flFreeTrial;
      LinearLayout flFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (flFreeTrial == null) {
        break missingId;
      }

      id = ViewIds.flStart;
      FrameLayout flStart = ViewBindings.findChildViewById(rootView, id);
      if (flStart == null) {
        break missingId;
      }

      id = ViewIds.ivBgMain;
      ImageView ivBgMain = ViewBindings.findChildViewById(rootView, id);
      if (ivBgMain == null) {
        break missingId;
      }

      id = ViewIds.ivSubClose;
      ImageView ivSubClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSubClose == null) {
        break missingId;
      }

      id = ViewIds.tlFeatures;
      TableLayout tlFeatures = ViewBindings.findChildViewById(rootView, id);
      if (tlFeatures == null) {
        break missingId;
      }

      id = ViewIds.tvFeature1;
      TextView tvFeature1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature1 == null) {
        break missingId;
      }

      id = ViewIds.tvFeature2;
      TextView tvFeature2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature2 == null) {
        break missingId;
      }

      id = ViewIds.tvFeature3;
      TextView tvFeature3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature3 == null) {
        break missingId;
      }

      id = ViewIds.tvFeature4;
      TextView tvFeature4 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature4 == null) {
        break missingId;
      }

      id = ViewIds.tvFeature5;
      TextView tvFeature5 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature5 == null) {
        break missingId;
      }

      id = ViewIds.tvFeature6;
      TextView tvFeature6 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature6 == null) {
        break missingId;
      }

      id = ViewIds.tvFreeTrial;
      TextView tvFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTrial == null) {
        break missingId;
      }

      id = ViewIds.tvFreeTrialPeriod;
      TextView tvFreeTrialPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTrialPeriod == null) {
        break missingId;
      }

      id = ViewIds.tvNoPaymentRequired;
      TextView tvNoPaymentRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPaymentRequired == null) {
        break missingId;
      }

      id = ViewIds.tvPlaySetting;
      TextView tvPlaySetting = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaySetting == null) {
        break missingId;
      }

      id = ViewIds.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.viewSpacer1;
      View viewSpacer1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSpacer1 == null) {
        break missingId;
      }

      id = ViewIds.viewSpacer2;
      View viewSpacer2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSpacer2 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a FrameLayout; it runs
      // only after all twenty children were found.
      return new ActivitySubscriptionWeeklyBinding((FrameLayout) rootView, clMain, flFreeTrial,
          flStart, ivBgMain, ivSubClose, tlFeatures, tvFeature1, tvFeature2, tvFeature3, tvFeature4,
          tvFeature5, tvFeature6, tvFreeTrial, tvFreeTrialPeriod, tvNoPaymentRequired,
          tvPlaySetting, tvStart, tvTitle, viewSpacer1, viewSpacer2);
    }
    // getResourceName turns the numeric id into its full name so the message shows which view is
    // absent. The exception that follows ensures bind never returns a partly filled holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
