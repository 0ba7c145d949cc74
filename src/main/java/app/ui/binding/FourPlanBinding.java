/*
 * Binds the four-plan purchase screen's layout to typed fields: plain child views, the root again
 * as contentLayout, and eleven nested bindings for included sub-layouts. The inflate overloads
 * build the tree and pass its root to bind. bind finds each child by id in a fixed order. For an
 * included sub-layout, it immediately hands the found view to that sub-layout's own bind. The
 * instance is built only when every lookup and nested bind succeeds. A missing id ends the lookup
 * and throws an error naming that id, and a failure inside a nested bind propagates unchanged.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import com.example.app.ads.helper.purchase.widget.SquareLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * A non-null instance means every direct child and every included sub-layout was found and bound
 * under one ConstraintLayout root.
 */
public final class FourPlanBinding implements ViewBinding {
  /**
   * Same object as contentLayout; kept separately so getRoot can return it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final ConstraintLayout secondaryLayout;

  @NonNull
  public final View dividerPrivacy;

  @NonNull
  public final LinearLayout dotsIndicator;

  @NonNull
  public final Guideline endGuidelineOne;

  @NonNull
  public final Guideline endGuidelineTwo;

  /**
   * Declared as plain View rather than Guideline, unlike the other gl_ ids, so Guideline methods
   * need a cast.
   */
  @NonNull
  public final View halfViewpagerGuide;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline startGuidelineOne;

  @NonNull
  public final Guideline startGuidelineTwo;

  @NonNull
  public final Guideline topGuidelineOne;

  @NonNull
  public final ShapeableImageView im11;

  @NonNull
  public final ViewPager2 infiniteViewPager;

  @NonNull
  public final ShapeableImageView closeIcon;

  @NonNull
  public final ShapeableImageView headerBackground;

  /**
   * Nested binding for an included plan row, built by PlanDetailBinding.bind on the view with
   * ly_lifetime_plan; its inner views are reached through this field rather than as fields here.
   */
  @NonNull
  public final PlanDetailBinding lifetimePlan;

  /**
   * One of five tag bindings; each plan has one except the weekly plan, for which bind looks up no
   * tag id.
   */
  @NonNull
  public final TagHintBinding lifetimePlanTag;

  @NonNull
  public final PlanDetailBinding monthlyPlan;

  @NonNull
  public final TagHintBinding monthlyPlanTag;

  /**
   * Binding for the included ly_secure_with_play_store sub-layout; its own bind runs on the found
   * view while this class is being bound.
   */
  @NonNull
  public final SecureWithPlayStoreBinding securePlayStore;

  @NonNull
  public final PlanDetailBinding sixMonthPlan;

  @NonNull
  public final TagHintBinding sixMonthPlanTag;

  /**
   * Binding for the included subscribe button sub-layout; its inner views, including any that take
   * clicks, are reached through this field.
   */
  @NonNull
  public final ContinueButtonBinding subscribeButton;

  @NonNull
  public final PlanDetailBinding threeMonthPlan;

  @NonNull
  public final TagHintBinding threeMonthPlanTag;

  @NonNull
  public final PlanDetailBinding weeklyPlan;

  @NonNull
  public final PlanDetailBinding yearlyPlan;

  @NonNull
  public final TagHintBinding yearlyPlanTag;

  /**
   * The root view itself, cast in bind, not a separate child, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView userItemList;

  @NonNull
  public final SquareLayout starSymbolLayout;

  @NonNull
  public final TextView freeThenPerPeriodText;

  @NonNull
  public final TextView payNothingNowText;

  @NonNull
  public final TextView privacyPolicyText;

  @NonNull
  public final MaterialTextView starHintText;

  @NonNull
  public final TextView startFreeTrialText;

  @NonNull
  public final TextView termsOfUseText;

  @NonNull
  public final TextView unlockAllFeaturesText;

  /**
   * Private, so only bind can create an instance, and only after all 37 lookups and the 11 nested
   * binds have succeeded.
   */
  private FourPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentRoot, @NonNull ConstraintLayout secondaryLayout,
      @NonNull View dividerPrivacy, @NonNull LinearLayout dotsIndicator,
      @NonNull Guideline endGuidelineOne, @NonNull Guideline endGuidelineTwo,
      @NonNull View halfViewpagerGuide, @NonNull Guideline startGuideline,
      @NonNull Guideline startGuidelineOne, @NonNull Guideline startGuidelineTwo,
      @NonNull Guideline topGuidelineOne, @NonNull ShapeableImageView im11,
      @NonNull ViewPager2 infiniteViewPager, @NonNull ShapeableImageView closeIcon,
      @NonNull ShapeableImageView headerBackground, @NonNull PlanDetailBinding lifetimePlan,
      @NonNull TagHintBinding lifetimePlanTag, @NonNull PlanDetailBinding monthlyPlan,
      @NonNull TagHintBinding monthlyPlanTag, @NonNull SecureWithPlayStoreBinding securePlayStore,
      @NonNull PlanDetailBinding sixMonthPlan, @NonNull TagHintBinding sixMonthPlanTag,
      @NonNull ContinueButtonBinding subscribeButton, @NonNull PlanDetailBinding threeMonthPlan,
      @NonNull TagHintBinding threeMonthPlanTag, @NonNull PlanDetailBinding weeklyPlan,
      @NonNull PlanDetailBinding yearlyPlan, @NonNull TagHintBinding yearlyPlanTag,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView userItemList,
      @NonNull SquareLayout starSymbolLayout, @NonNull TextView freeThenPerPeriodText,
      @NonNull TextView payNothingNowText, @NonNull TextView privacyPolicyText,
      @NonNull MaterialTextView starHintText, @NonNull TextView startFreeTrialText,
      @NonNull TextView termsOfUseText, @NonNull TextView unlockAllFeaturesText) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.secondaryLayout = secondaryLayout;
    this.dividerPrivacy = dividerPrivacy;
    this.dotsIndicator = dotsIndicator;
    this.endGuidelineOne = endGuidelineOne;
    this.endGuidelineTwo = endGuidelineTwo;
    this.halfViewpagerGuide = halfViewpagerGuide;
    this.startGuideline = startGuideline;
    this.startGuidelineOne = startGuidelineOne;
    this.startGuidelineTwo = startGuidelineTwo;
    this.topGuidelineOne = topGuidelineOne;
    this.im11 = im11;
    this.infiniteViewPager = infiniteViewPager;
    this.closeIcon = closeIcon;
    this.headerBackground = headerBackground;
    this.lifetimePlan = lifetimePlan;
    this.lifetimePlanTag = lifetimePlanTag;
    this.monthlyPlan = monthlyPlan;
    this.monthlyPlanTag = monthlyPlanTag;
    this.securePlayStore = securePlayStore;
    this.sixMonthPlan = sixMonthPlan;
    this.sixMonthPlanTag = sixMonthPlanTag;
    this.subscribeButton = subscribeButton;
    this.threeMonthPlan = threeMonthPlan;
    this.threeMonthPlanTag = threeMonthPlanTag;
    this.weeklyPlan = weeklyPlan;
    this.yearlyPlan = yearlyPlan;
    this.yearlyPlanTag = yearlyPlanTag;
    this.contentLayout = contentLayout;
    this.userItemList = userItemList;
    this.starSymbolLayout = starSymbolLayout;
    this.freeThenPerPeriodText = freeThenPerPeriodText;
    this.payNothingNowText = payNothingNowText;
    this.privacyPolicyText = privacyPolicyText;
    this.starHintText = starHintText;
    this.startFreeTrialText = startFreeTrialText;
    this.termsOfUseText = termsOfUseText;
    this.unlockAllFeaturesText = unlockAllFeaturesText;
  }

  /**
   * Returns the root stored at bind time; repeated calls give the same object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching; the new root then gets no layout params from a
   * parent.
   */
  @NonNull
  public static FourPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView is called on it with no
   * check.
   */
  @NonNull
  public static FourPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params, and attaching happens
    // in the next step when asked for.
    View root = inflater.inflate(LayoutIds.activity_four_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind either returns a complete binding or throws, so a layout without a required id fails
    // here at inflation.
    return bind(root);
  }

  /**
   * Can bind a tree inflated elsewhere; it must be a ConstraintLayout and contain all 37 ids,
   * directly or below included sub-layouts.
   */
  @NonNull
  public static FourPlanBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one leaves the block with its id set.
    int id;
    // Each failed check breaks out with id still naming the view not found, skipping all later
    // lookups and nested binds.
    missingId: {
      id = ViewIds.cl_content_root;
      ConstraintLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = ViewIds.cll11;
      ConstraintLayout secondaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLayout == null) {
        break missingId;
      }

      id = ViewIds.divider_privacy;
      View dividerPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (dividerPrivacy == null) {
        break missingId;
      }

      id = ViewIds.dots_indicator;
      LinearLayout dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = ViewIds.gl_end_1;
      Guideline endGuidelineOne = ViewBindings.findChildViewById(rootView, id);
      if (endGuidelineOne == null) {
        break missingId;
      }

      id = ViewIds.gl_end_2;
      Guideline endGuidelineTwo = ViewBindings.findChildViewById(rootView, id);
      if (endGuidelineTwo == null) {
        break missingId;
      }

      // Looked up as plain View, so any view type with this id passes.
      id = ViewIds.gl_half_viewpager;
      View halfViewpagerGuide = ViewBindings.findChildViewById(rootView, id);
      if (halfViewpagerGuide == null) {
        break missingId;
      }

      id = ViewIds.gl_start;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = ViewIds.gl_start_1;
      Guideline startGuidelineOne = ViewBindings.findChildViewById(rootView, id);
      if (startGuidelineOne == null) {
        break missingId;
      }

      id = ViewIds.gl_start_2;
      Guideline startGuidelineTwo = ViewBindings.findChildViewById(rootView, id);
      if (startGuidelineTwo == null) {
        break missingId;
      }

      id = ViewIds.gl_top_1;
      Guideline topGuidelineOne = ViewBindings.findChildViewById(rootView, id);
      if (topGuidelineOne == null) {
        break missingId;
      }

      id = ViewIds.im11;
      ShapeableImageView im11 = ViewBindings.findChildViewById(rootView, id);
      if (im11 == null) {
        break missingId;
      }

      id = ViewIds.infiniteViewPager;
      ViewPager2 infiniteViewPager = ViewBindings.findChildViewById(rootView, id);
      if (infiniteViewPager == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ShapeableImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_header_background;
      ShapeableImageView headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      // Only the outer view is checked here; PlanDetailBinding.bind on the next line checks the
      // row's own children.
      id = ViewIds.ly_lifetime_plan;
      View lifetimePlan = ViewBindings.findChildViewById(rootView, id);
      if (lifetimePlan == null) {
        break missingId;
      }
      // Runs before the remaining outer lookups, so if this row lacks an inner view, its exception
      // escapes first, even when a later outer id is also missing.
      PlanDetailBinding lifetimePlanBinding = PlanDetailBinding.bind(lifetimePlan);

      id = ViewIds.ly_lifetime_plan_tag;
      View lifetimePlanTag = ViewBindings.findChildViewById(rootView, id);
      if (lifetimePlanTag == null) {
        break missingId;
      }
      // Same two-step pattern as the plan rows: find the included tag view by id, then let
      // TagHintBinding.bind check its inside.
      TagHintBinding lifetimePlanTagBinding = TagHintBinding.bind(lifetimePlanTag);

      id = ViewIds.ly_monthly_plan;
      View monthlyPlan = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPlan == null) {
        break missingId;
      }
      PlanDetailBinding monthlyPlanBinding = PlanDetailBinding.bind(monthlyPlan);

      id = ViewIds.ly_monthly_plan_tag;
      View monthlyPlanTag = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPlanTag == null) {
        break missingId;
      }
      TagHintBinding monthlyPlanTagBinding = TagHintBinding.bind(monthlyPlanTag);

      id = ViewIds.ly_secure_with_play_store;
      View securePlayStore = ViewBindings.findChildViewById(rootView, id);
      if (securePlayStore == null) {
        break missingId;
      }
      // Binds the included sub-layout at once; any failure inside SecureWithPlayStoreBinding.bind
      // propagates out of this method unchanged.
      SecureWithPlayStoreBinding securePlayStoreBinding = SecureWithPlayStoreBinding.bind(securePlayStore);

      id = ViewIds.ly_six_month_plan;
      View sixMonthPlan = ViewBindings.findChildViewById(rootView, id);
      if (sixMonthPlan == null) {
        break missingId;
      }
      PlanDetailBinding sixMonthPlanBinding = PlanDetailBinding.bind(sixMonthPlan);

      id = ViewIds.ly_six_month_plan_tag;
      View sixMonthPlanTag = ViewBindings.findChildViewById(rootView, id);
      if (sixMonthPlanTag == null) {
        break missingId;
      }
      TagHintBinding sixMonthPlanTagBinding = TagHintBinding.bind(sixMonthPlanTag);

      id = ViewIds.ly_subscribe_button;
      View subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }
      // Binds the included button layout right after it is found, so its checks run before the
      // three-month plan lookups.
      ContinueButtonBinding subscribeButtonBinding = ContinueButtonBinding.bind(subscribeButton);

      id = ViewIds.ly_three_month_plan;
      View threeMonthPlan = ViewBindings.findChildViewById(rootView, id);
      if (threeMonthPlan == null) {
        break missingId;
      }
      PlanDetailBinding threeMonthPlanBinding = PlanDetailBinding.bind(threeMonthPlan);

      id = ViewIds.ly_three_month_plan_tag;
      View threeMonthPlanTag = ViewBindings.findChildViewById(rootView, id);
      if (threeMonthPlanTag == null) {
        break missingId;
      }
      TagHintBinding threeMonthPlanTagBinding = TagHintBinding.bind(threeMonthPlanTag);

      id = ViewIds.ly_weekly_plan;
      View weeklyPlan = ViewBindings.findChildViewById(rootView, id);
      if (weeklyPlan == null) {
        break missingId;
      }
      // No weekly tag lookup follows this bind, so the yearly plan comes next.
      PlanDetailBinding weeklyPlanBinding = PlanDetailBinding.bind(weeklyPlan);

      id = ViewIds.ly_yearly_plan;
      View yearlyPlan = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPlan == null) {
        break missingId;
      }
      PlanDetailBinding yearlyPlanBinding = PlanDetailBinding.bind(yearlyPlan);

      id = ViewIds.ly_yearly_plan_tag;
      View yearlyPlanTag = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPlanTag == null) {
        break missingId;
      }
      TagHintBinding yearlyPlanTagBinding = TagHintBinding.bind(yearlyPlanTag);

      // Casts the root before the last nine lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException here before those ids are checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Resumes the lookups after the root cast; the failure path is unchanged.
      id = ViewIds.rv_user_item;
      RecyclerView userItemList = ViewBindings.findChildViewById(rootView, id);
      if (userItemList == null) {
        break missingId;
      }

      id = ViewIds.sl_txt_star_symbol;
      SquareLayout starSymbolLayout = ViewBindings.findChildViewById(rootView, id);
      if (starSymbolLayout == null) {
        break missingId;
      }

      id = ViewIds.txt_free_then_per_period;
      TextView freeThenPerPeriodText = ViewBindings.findChildViewById(rootView, id);
      if (freeThenPerPeriodText == null) {
        break missingId;
      }

      id = ViewIds.txt_pay_nothing_now;
      TextView payNothingNowText = ViewBindings.findChildViewById(rootView, id);
      if (payNothingNowText == null) {
        break missingId;
      }

      id = ViewIds.txt_privacy_policy;
      TextView privacyPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      id = ViewIds.txt_star_hint;
      // Looked up as MaterialTextView, a TextView subclass, so the field keeps the Material API
      // without a cast.
      MaterialTextView starHintText = ViewBindings.findChildViewById(rootView, id);
      if (starHintText == null) {
        break missingId;
      }

      id = ViewIds.txt_start_with_a_free_trial;
      TextView startFreeTrialText = ViewBindings.findChildViewById(rootView, id);
      if (startFreeTrialText == null) {
        break missingId;
      }

      id = ViewIds.txt_terms_of_use;
      TextView termsOfUseText = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseText == null) {
        break missingId;
      }

      id = ViewIds.txt_unlock_all_features;
      TextView unlockAllFeaturesText = ViewBindings.findChildViewById(rootView, id);
      if (unlockAllFeaturesText == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, and this argument and contentLayout are
      // the same object; the six plan and five tag arguments are the nested bindings, not the
      // found views.
      return new FourPlanBinding((ConstraintLayout) rootView, contentRoot, secondaryLayout,
          dividerPrivacy, dotsIndicator, endGuidelineOne, endGuidelineTwo, halfViewpagerGuide,
          startGuideline, startGuidelineOne, startGuidelineTwo, topGuidelineOne, im11,
          infiniteViewPager, closeIcon, headerBackground, lifetimePlanBinding, lifetimePlanTagBinding,
          monthlyPlanBinding, monthlyPlanTagBinding, securePlayStoreBinding, sixMonthPlanBinding,
          sixMonthPlanTagBinding, subscribeButtonBinding, threeMonthPlanBinding,
          threeMonthPlanTagBinding, weeklyPlanBinding, yearlyPlanBinding, yearlyPlanTagBinding,
          contentLayout, userItemList, starSymbolLayout, freeThenPerPeriodText, payNothingNowText,
          privacyPolicyText, starHintText, startFreeTrialText, termsOfUseText,
          unlockAllFeaturesText);
    }
    // Reached only through a break; id holds the first outer id that was not found, and
    // getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Exceptions from the nested binds don't pass through here; only missing outer ids produce
    // this message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
