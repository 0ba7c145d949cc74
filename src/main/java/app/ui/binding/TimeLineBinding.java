/*
 * Gives typed access to every required child of the activity_time_line layout so callers need no
 * repeated lookups. Either inflate overload builds the view tree from that layout resource and
 * passes its root to bind. bind finds each child by ID, wraps the two nested layouts in their own
 * binding classes, and hands everything to the private constructor. If any lookup finds nothing,
 * bind throws a NullPointerException naming that ID, so an instance exists only when all children
 * were found. Every reference is final and set once at construction, and the class holds no other
 * state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.app.ads.helper.purchase.widget.SquareLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.slider.Slider;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

/**
 * Implements ViewBinding, so the whole tree is reachable through getRoot. Because the constructor
 * is private, instances come only from bind, called directly or through inflate.
 */
public final class TimeLineBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to ConstraintLayout, so this never
   * holds another layout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five Barrier fields are constraint helpers in the layout. They are still looked up and
   * required, so bind fails if the layout lacks any of their IDs.
   */
  @NonNull
  public final Barrier barrierTimeLineIconEnd;

  @NonNull
  public final Barrier barrierTimeLineInstantAccessBottom;

  @NonNull
  public final Barrier barrierTimeLineNowBottom;

  @NonNull
  public final Barrier barrierTimeLinePremiumBeginsBottom;

  @NonNull
  public final Barrier barrierTimeLineTrialReminderBottom;

  @NonNull
  public final ShapeableImageView ivCheckNow;

  @NonNull
  public final ShapeableImageView ivClose;

  @NonNull
  public final ShapeableImageView ivPremiumBegins;

  @NonNull
  public final ShapeableImageView ivTrialReminder;

  @NonNull
  public final ShapeableImageView ivUnlockToday;

  @NonNull
  public final ShapeableImageView ivUnlockTodayBg;

  /**
   * The five Guideline fields are required the same way: a layout without one of these IDs makes
   * bind throw.
   */
  @NonNull
  public final Guideline glEnd1;

  @NonNull
  public final Guideline glEnd2;

  @NonNull
  public final Guideline glStart1;

  @NonNull
  public final Guideline glStart2;

  @NonNull
  public final Guideline glTop1;

  @NonNull
  public final LottieAnimationView lottieUnlockTodayBg;

  /**
   * Holds the object returned by SecureWithPlayStoreBinding.bind for the nested layout, not a
   * View. That layout's children are reached through this object.
   */
  @NonNull
  public final SecureWithPlayStoreBinding lySecureWithPlayStore;

  /**
   * Holds the object returned by ContinueButtonBinding.bind for the nested layout with ID
   * ly_subscribe_button, not the View itself.
   */
  @NonNull
  public final ContinueButtonBinding lySubscribeButton;

  @NonNull
  public final SquareLayout squareView;

  @NonNull
  public final Slider timeLineSlider;

  @NonNull
  public final TextView txtFreeThenPerPeriod;

  @NonNull
  public final TextView txtHaveDoubts;

  @NonNull
  public final TextView txtInstantAccessHint;

  @NonNull
  public final TextView txtNow;

  @NonNull
  public final TextView txtPayNothingNow;

  @NonNull
  public final TextView txtPremiumBegins;

  @NonNull
  public final TextView txtPremiumBeginsHint;

  @NonNull
  public final TextView txtPrivacyPolicy;

  @NonNull
  public final TextView txtStartWithAFreeTrial;

  @NonNull
  public final TextView txtTermsOfUse;

  @NonNull
  public final TextView txtTodayGetInstantAccess;

  @NonNull
  public final TextView txtTrialReminder;

  @NonNull
  public final TextView txtTrialReminderHint;

  @NonNull
  public final TextView txtUnlockAllTheFeatures;

  @NonNull
  public final TextView txtViewAllPlans;

  /**
   * Both centre views are declared only as View, so bind accepts any view class carrying these
   * IDs, and callers needing a subtype must cast.
   */
  @NonNull
  public final View viewCenterHorizontalCheckNow;

  @NonNull
  public final View viewCenterVerticalCheckNow;

  /**
   * Only bind calls this, and only after checking every argument against null; that check is what
   * backs the NonNull annotations on the fields.
   */
  private TimeLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierTimeLineIconEnd, @NonNull Barrier barrierTimeLineInstantAccessBottom,
      @NonNull Barrier barrierTimeLineNowBottom, @NonNull Barrier barrierTimeLinePremiumBeginsBottom,
      @NonNull Barrier barrierTimeLineTrialReminderBottom, @NonNull ShapeableImageView ivCheckNow,
      @NonNull ShapeableImageView ivClose, @NonNull ShapeableImageView ivPremiumBegins,
      @NonNull ShapeableImageView ivTrialReminder, @NonNull ShapeableImageView ivUnlockToday,
      @NonNull ShapeableImageView ivUnlockTodayBg, @NonNull Guideline glEnd1,
      @NonNull Guideline glEnd2, @NonNull Guideline glStart1, @NonNull Guideline glStart2,
      @NonNull Guideline glTop1, @NonNull LottieAnimationView lottieUnlockTodayBg,
      @NonNull SecureWithPlayStoreBinding lySecureWithPlayStore,
      @NonNull ContinueButtonBinding lySubscribeButton, @NonNull SquareLayout squareView,
      @NonNull Slider timeLineSlider, @NonNull TextView txtFreeThenPerPeriod,
      @NonNull TextView txtHaveDoubts, @NonNull TextView txtInstantAccessHint,
      @NonNull TextView txtNow, @NonNull TextView txtPayNothingNow,
      @NonNull TextView txtPremiumBegins, @NonNull TextView txtPremiumBeginsHint,
      @NonNull TextView txtPrivacyPolicy, @NonNull TextView txtStartWithAFreeTrial,
      @NonNull TextView txtTermsOfUse, @NonNull TextView txtTodayGetInstantAccess,
      @NonNull TextView txtTrialReminder, @NonNull TextView txtTrialReminderHint,
      @NonNull TextView txtUnlockAllTheFeatures, @NonNull TextView txtViewAllPlans,
      @NonNull View viewCenterHorizontalCheckNow, @NonNull View viewCenterVerticalCheckNow) {
    this.rootView = rootView;
    this.barrierTimeLineIconEnd = barrierTimeLineIconEnd;
    this.barrierTimeLineInstantAccessBottom = barrierTimeLineInstantAccessBottom;
    this.barrierTimeLineNowBottom = barrierTimeLineNowBottom;
    this.barrierTimeLinePremiumBeginsBottom = barrierTimeLinePremiumBeginsBottom;
    this.barrierTimeLineTrialReminderBottom = barrierTimeLineTrialReminderBottom;
    this.ivCheckNow = ivCheckNow;
    this.ivClose = ivClose;
    this.ivPremiumBegins = ivPremiumBegins;
    this.ivTrialReminder = ivTrialReminder;
    this.ivUnlockToday = ivUnlockToday;
    this.ivUnlockTodayBg = ivUnlockTodayBg;
    this.glEnd1 = glEnd1;
    this.glEnd2 = glEnd2;
    this.glStart1 = glStart1;
    this.glStart2 = glStart2;
    this.glTop1 = glTop1;
    this.lottieUnlockTodayBg = lottieUnlockTodayBg;
    this.lySecureWithPlayStore = lySecureWithPlayStore;
    this.lySubscribeButton = lySubscribeButton;
    this.squareView = squareView;
    this.timeLineSlider = timeLineSlider;
    this.txtFreeThenPerPeriod = txtFreeThenPerPeriod;
    this.txtHaveDoubts = txtHaveDoubts;
    this.txtInstantAccessHint = txtInstantAccessHint;
    this.txtNow = txtNow;
    this.txtPayNothingNow = txtPayNothingNow;
    this.txtPremiumBegins = txtPremiumBegins;
    this.txtPremiumBeginsHint = txtPremiumBeginsHint;
    this.txtPrivacyPolicy = txtPrivacyPolicy;
    this.txtStartWithAFreeTrial = txtStartWithAFreeTrial;
    this.txtTermsOfUse = txtTermsOfUse;
    this.txtTodayGetInstantAccess = txtTodayGetInstantAccess;
    this.txtTrialReminder = txtTrialReminder;
    this.txtTrialReminderHint = txtTrialReminderHint;
    this.txtUnlockAllTheFeatures = txtUnlockAllTheFeatures;
    this.txtViewAllPlans = txtViewAllPlans;
    this.viewCenterHorizontalCheckNow = viewCenterHorizontalCheckNow;
    this.viewCenterVerticalCheckNow = viewCenterVerticalCheckNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, already cast to ConstraintLayout, for callers that need the
    // whole tree.
    return rootView;
  }

  /**
   * Inflates with no parent. The root therefore gets no layout params from a container and is not
   * attached anywhere, so the caller must place it.
   */
  @NonNull
  public static TimeLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the tree from LayoutIds.activity_time_line and binds it. parent may be null only when
   * attachToParent is false.
   */
  @NonNull
  public static TimeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the inflated root itself. A non-null parent is still
    // used to build the root's layout params.
    View root = inflater.inflate(LayoutIds.activity_time_line, parent, false);
    // Attachment is done here by hand. If attachToParent is true and parent is null, addView
    // throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root was added. A missing view therefore throws while the root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static TimeLineBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names exactly the view that was
    // not found. It is declared outside the block so the code after the block can read it.
    int id;
    // The labeled block gives every failed lookup a single exit: each null check breaks to the
    // shared throw below, while success returns from inside. Lookups run in this fixed order, so
    // only the first missing ID in that order is reported. For example, if both txt_now and
    // txt_terms_of_use are absent, the txt_now lookup comes first, breaks with id set to txt_now,
    // and txt_terms_of_use is never checked.
    missingId: {
      id = ViewIds.barrier_time_line_icon_end;
      // findChildViewById searches the views below rootView and returns null when none matches.
      // The result is assigned to the declared type without an explicit check, so a view with this
      // ID but another class fails with ClassCastException rather than reaching the null check.
      Barrier barrierTimeLineIconEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierTimeLineIconEnd == null) {
        break missingId;
      }

      id = ViewIds.barrier_time_line_instant_access_bottom;
      Barrier barrierTimeLineInstantAccessBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierTimeLineInstantAccessBottom == null) {
        break missingId;
      }

      id = ViewIds.barrier_time_line_now_bottom;
      Barrier barrierTimeLineNowBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierTimeLineNowBottom == null) {
        break missingId;
      }

      id = ViewIds.barrier_time_line_premium_begins_bottom;
      Barrier barrierTimeLinePremiumBeginsBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierTimeLinePremiumBeginsBottom == null) {
        break missingId;
      }

      id = ViewIds.barrier_time_line_trial_reminder_bottom;
      Barrier barrierTimeLineTrialReminderBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierTimeLineTrialReminderBottom == null) {
        break missingId;
      }

      id = ViewIds.gl_end_1;
      Guideline glEnd1 = ViewBindings.findChildViewById(rootView, id);
      if (glEnd1 == null) {
        break missingId;
      }

      id = ViewIds.gl_end_2;
      Guideline glEnd2 = ViewBindings.findChildViewById(rootView, id);
      if (glEnd2 == null) {
        break missingId;
      }

      id = ViewIds.gl_start_1;
      Guideline glStart1 = ViewBindings.findChildViewById(rootView, id);
      if (glStart1 == null) {
        break missingId;
      }

      id = ViewIds.gl_start_2;
      Guideline glStart2 = ViewBindings.findChildViewById(rootView, id);
      if (glStart2 == null) {
        break missingId;
      }

      id = ViewIds.gl_top_1;
      Guideline glTop1 = ViewBindings.findChildViewById(rootView, id);
      if (glTop1 == null) {
        break missingId;
      }

      id = ViewIds.iv_check_now;
      ShapeableImageView ivCheckNow = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckNow == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ShapeableImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.iv_premium_begins;
      ShapeableImageView ivPremiumBegins = ViewBindings.findChildViewById(rootView, id);
      if (ivPremiumBegins == null) {
        break missingId;
      }

      id = ViewIds.iv_trial_reminder;
      ShapeableImageView ivTrialReminder = ViewBindings.findChildViewById(rootView, id);
      if (ivTrialReminder == null) {
        break missingId;
      }

      id = ViewIds.iv_unlock_today;
      ShapeableImageView ivUnlockToday = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlockToday == null) {
        break missingId;
      }

      id = ViewIds.iv_unlock_today_bg;
      ShapeableImageView ivUnlockTodayBg = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlockTodayBg == null) {
        break missingId;
      }

      id = ViewIds.lottie_unlock_today_bg;
      LottieAnimationView lottieUnlockTodayBg = ViewBindings.findChildViewById(rootView, id);
      if (lottieUnlockTodayBg == null) {
        break missingId;
      }

      id = ViewIds.ly_secure_with_play_store;
      // Looked up as a plain View because it is the root of a nested layout. The next step turns
      // it into that layout's typed binding.
      View lySecureWithPlayStore = ViewBindings.findChildViewById(rootView, id);
      if (lySecureWithPlayStore == null) {
        break missingId;
      }
      // No catch surrounds this call, so any exception from SecureWithPlayStoreBinding.bind leaves
      // this method unchanged rather than passing through the shared missing-ID throw.
      SecureWithPlayStoreBinding binding_lySecureWithPlayStore = SecureWithPlayStoreBinding.bind(
          lySecureWithPlayStore);

      id = ViewIds.ly_subscribe_button;
      // Same pattern as the nested layout above: look up as View, check for null, then wrap with
      // ContinueButtonBinding.
      View lySubscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (lySubscribeButton == null) {
        break missingId;
      }
      // As with the previous nested binding, a failure inside ContinueButtonBinding.bind
      // propagates directly. The later lookups then never run.
      ContinueButtonBinding binding_lySubscribeButton = ContinueButtonBinding.bind(lySubscribeButton);

      id = ViewIds.squareView;
      // Typed as SquareLayout, so the view with this ID must be that class or a subclass, or the
      // assignment throws ClassCastException.
      SquareLayout squareView = ViewBindings.findChildViewById(rootView, id);
      if (squareView == null) {
        break missingId;
      }

      id = ViewIds.time_line_slider;
      // Required as a Slider. A plain view with this ID fails the assignment cast rather than the
      // null check.
      Slider timeLineSlider = ViewBindings.findChildViewById(rootView, id);
      if (timeLineSlider == null) {
        break missingId;
      }

      id = ViewIds.txt_free_then_per_period;
      TextView txtFreeThenPerPeriod = ViewBindings.findChildViewById(rootView, id);
      if (txtFreeThenPerPeriod == null) {
        break missingId;
      }

      id = ViewIds.txt_have_doubts;
      TextView txtHaveDoubts = ViewBindings.findChildViewById(rootView, id);
      if (txtHaveDoubts == null) {
        break missingId;
      }

      id = ViewIds.txt_instant_access_hint;
      TextView txtInstantAccessHint = ViewBindings.findChildViewById(rootView, id);
      if (txtInstantAccessHint == null) {
        break missingId;
      }

      id = ViewIds.txt_now;
      TextView txtNow = ViewBindings.findChildViewById(rootView, id);
      if (txtNow == null) {
        break missingId;
      }

      id = ViewIds.txt_pay_nothing_now;
      TextView txtPayNothingNow = ViewBindings.findChildViewById(rootView, id);
      if (txtPayNothingNow == null) {
        break missingId;
      }

      id = ViewIds.txt_premium_begins;
      TextView txtPremiumBegins = ViewBindings.findChildViewById(rootView, id);
      if (txtPremiumBegins == null) {
        break missingId;
      }

      id = ViewIds.txt_premium_begins_hint;
      TextView txtPremiumBeginsHint = ViewBindings.findChildViewById(rootView, id);
      if (txtPremiumBeginsHint == null) {
        break missingId;
      }

      id = ViewIds.txt_privacy_policy;
      TextView txtPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacyPolicy == null) {
        break missingId;
      }

      id = ViewIds.txt_start_with_a_free_trial;
      TextView txtStartWithAFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (txtStartWithAFreeTrial == null) {
        break missingId;
      }

      id = ViewIds.txt_terms_of_use;
      TextView txtTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsOfUse == null) {
        break missingId;
      }

      id = ViewIds.txt_today_get_instant_access;
      TextView txtTodayGetInstantAccess = ViewBindings.findChildViewById(rootView, id);
      if (txtTodayGetInstantAccess == null) {
        break missingId;
      }

      id = ViewIds.txt_trial_reminder;
      TextView txtTrialReminder = ViewBindings.findChildViewById(rootView, id);
      if (txtTrialReminder == null) {
        break missingId;
      }

      id = ViewIds.txt_trial_reminder_hint;
      TextView txtTrialReminderHint = ViewBindings.findChildViewById(rootView, id);
      if (txtTrialReminderHint == null) {
        break missingId;
      }

      id = ViewIds.txt_unlock_all_the_features;
      TextView txtUnlockAllTheFeatures = ViewBindings.findChildViewById(rootView, id);
      if (txtUnlockAllTheFeatures == null) {
        break missingId;
      }

      id = ViewIds.txt_view_all_plans;
      TextView txtViewAllPlans = ViewBindings.findChildViewById(rootView, id);
      if (txtViewAllPlans == null) {
        break missingId;
      }

      id = ViewIds.view_center_horizontal_check_now;
      // Declared only as View, so any view class with this ID passes; only its absence stops bind.
      View viewCenterHorizontalCheckNow = ViewBindings.findChildViewById(rootView, id);
      if (viewCenterHorizontalCheckNow == null) {
        break missingId;
      }

      id = ViewIds.view_center_vertical_check_now;
      // This is the last lookup, so its ID is reported only when every earlier view was found.
      View viewCenterVerticalCheckNow = ViewBindings.findChildViewById(rootView, id);
      if (viewCenterVerticalCheckNow == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView can still throw
      // ClassCastException if the root of the tree is not a ConstraintLayout, even with all
      // children present.
      return new TimeLineBinding((ConstraintLayout) rootView, barrierTimeLineIconEnd,
          barrierTimeLineInstantAccessBottom, barrierTimeLineNowBottom,
          barrierTimeLinePremiumBeginsBottom, barrierTimeLineTrialReminderBottom, ivCheckNow,
          ivClose, ivPremiumBegins, ivTrialReminder, ivUnlockToday, ivUnlockTodayBg, glEnd1, glEnd2,
          glStart1, glStart2, glTop1, lottieUnlockTodayBg, binding_lySecureWithPlayStore,
          binding_lySubscribeButton, squareView, timeLineSlider, txtFreeThenPerPeriod,
          txtHaveDoubts, txtInstantAccessHint, txtNow, txtPayNothingNow, txtPremiumBegins,
          txtPremiumBeginsHint, txtPrivacyPolicy, txtStartWithAFreeTrial, txtTermsOfUse,
          txtTodayGetInstantAccess, txtTrialReminder, txtTrialReminderHint, txtUnlockAllTheFeatures,
          txtViewAllPlans, viewCenterHorizontalCheckNow, viewCenterVerticalCheckNow);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:type/name form for the message. It throws Resources.NotFoundException if these
    // resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to handle it. The message
    // carries the resource name, for example one ending in id/txt_now, rather than the bare
    // number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
