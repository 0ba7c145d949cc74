/*
 * Binds the view-all-plans screen layout: a ConstraintLayout root with two layout containers, five
 * guidelines, a ViewPager2 with a dot indicator, a close image, six text views and eleven included
 * sub-layouts. bind looks up each child by ID in field order. For every included sub-layout it
 * passes the found view to that sub-layout's own binding class, so the returned object nests
 * ImageCardBinding, PlanPriceBinding, SecureWithPlayStoreBinding and ContinueButtonBinding
 * instances. The first missing ID stops the search and is reported in a NullPointerException. Both
 * inflate overloads funnel into bind the same way.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.zhpan.indicator.IndicatorView;

public final class ViewAllPlansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContentRoot;

  @NonNull
  public final ConstraintLayout clPlan;

  @NonNull
  public final IndicatorView dotsIndicator;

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
  public final ViewPager2 infiniteViewPager;

  @NonNull
  public final ShapeableImageView ivClose;

  /**
   * Held as sub-layout bindings rather than views; each is built by its class's bind from the view
   * found under the matching ly_item ID.
   */
  @NonNull
  public final ImageCardBinding lyItem1;

  @NonNull
  public final ImageCardBinding lyItem2;

  @NonNull
  public final ImageCardBinding lyItem3;

  @NonNull
  public final ImageCardBinding lyItem4;

  @NonNull
  public final ImageCardBinding lyItem5;

  @NonNull
  public final ImageCardBinding lyItem6;

  /**
   * The three PlanPriceBinding fields share one type, so the lifetime, monthly and yearly plans
   * are told apart only by which ID each was bound from.
   */
  @NonNull
  public final PlanPriceBinding lyLifetimePlan;

  @NonNull
  public final PlanPriceBinding lyMonthlyPlan;

  @NonNull
  public final SecureWithPlayStoreBinding lySecureWithPlayStore;

  @NonNull
  public final ContinueButtonBinding lySubscribeButton;

  @NonNull
  public final PlanPriceBinding lyYearlyPlan;

  @NonNull
  public final TextView txtFreeThenPerPeriod;

  @NonNull
  public final TextView txtPayNothingNow;

  @NonNull
  public final TextView txtPrivacyPolicy;

  @NonNull
  public final TextView txtStartWithAFreeTrial;

  @NonNull
  public final TextView txtTermsOfUse;

  @NonNull
  public final TextView txtUnlockAllFeatures;

  /**
   * Takes the root plus 27 views and bindings, in the same order as the call at the end of bind.
   * Several arguments share a type: six ImageCardBinding, three PlanPriceBinding, five Guideline
   * and six TextView. Reordering them would still compile but would store views under the wrong
   * fields.
   */
  private ViewAllPlansBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContentRoot, @NonNull ConstraintLayout clPlan,
      @NonNull IndicatorView dotsIndicator, @NonNull Guideline glEnd1, @NonNull Guideline glEnd2,
      @NonNull Guideline glStart1, @NonNull Guideline glStart2, @NonNull Guideline glTop1,
      @NonNull ViewPager2 infiniteViewPager, @NonNull ShapeableImageView ivClose,
      @NonNull ImageCardBinding lyItem1, @NonNull ImageCardBinding lyItem2,
      @NonNull ImageCardBinding lyItem3, @NonNull ImageCardBinding lyItem4,
      @NonNull ImageCardBinding lyItem5, @NonNull ImageCardBinding lyItem6,
      @NonNull PlanPriceBinding lyLifetimePlan, @NonNull PlanPriceBinding lyMonthlyPlan,
      @NonNull SecureWithPlayStoreBinding lySecureWithPlayStore,
      @NonNull ContinueButtonBinding lySubscribeButton, @NonNull PlanPriceBinding lyYearlyPlan,
      @NonNull TextView txtFreeThenPerPeriod, @NonNull TextView txtPayNothingNow,
      @NonNull TextView txtPrivacyPolicy, @NonNull TextView txtStartWithAFreeTrial,
      @NonNull TextView txtTermsOfUse, @NonNull TextView txtUnlockAllFeatures) {
    this.rootView = rootView;
    this.clContentRoot = clContentRoot;
    this.clPlan = clPlan;
    this.dotsIndicator = dotsIndicator;
    this.glEnd1 = glEnd1;
    this.glEnd2 = glEnd2;
    this.glStart1 = glStart1;
    this.glStart2 = glStart2;
    this.glTop1 = glTop1;
    this.infiniteViewPager = infiniteViewPager;
    this.ivClose = ivClose;
    this.lyItem1 = lyItem1;
    this.lyItem2 = lyItem2;
    this.lyItem3 = lyItem3;
    this.lyItem4 = lyItem4;
    this.lyItem5 = lyItem5;
    this.lyItem6 = lyItem6;
    this.lyLifetimePlan = lyLifetimePlan;
    this.lyMonthlyPlan = lyMonthlyPlan;
    this.lySecureWithPlayStore = lySecureWithPlayStore;
    this.lySubscribeButton = lySubscribeButton;
    this.lyYearlyPlan = lyYearlyPlan;
    this.txtFreeThenPerPeriod = txtFreeThenPerPeriod;
    this.txtPayNothingNow = txtPayNothingNow;
    this.txtPrivacyPolicy = txtPrivacyPolicy;
    this.txtStartWithAFreeTrial = txtStartWithAFreeTrial;
    this.txtTermsOfUse = txtTermsOfUse;
    this.txtUnlockAllFeatures = txtUnlockAllFeatures;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAllPlansBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root receives no container layout params, and the caller
    // places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAllPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, so it returns the screen's own root view rather than
    // parent, and that root is what bind must receive.
    View root = inflater.inflate(app.resources2.LayoutIds.activity_view_all_plans, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since it is used here without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAllPlansBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id before searching, so a break leaves id naming the view that
    // failed, and no later ID is tried. Views come first, then the included layouts, then the text
    // views, so a missing text view is reported only after every include has already been bound.
    missingId: {
      id = app.resources2.ViewIds.cl_content_root;
      ConstraintLayout clContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (clContentRoot == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.cl_plan;
      ConstraintLayout clPlan = ViewBindings.findChildViewById(rootView, id);
      if (clPlan == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.dots_indicator;
      IndicatorView dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.gl_end_1;
      Guideline glEnd1 = ViewBindings.findChildViewById(rootView, id);
      if (glEnd1 == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.gl_end_2;
      Guideline glEnd2 = ViewBindings.findChildViewById(rootView, id);
      if (glEnd2 == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.gl_start_1;
      Guideline glStart1 = ViewBindings.findChildViewById(rootView, id);
      if (glStart1 == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.gl_start_2;
      Guideline glStart2 = ViewBindings.findChildViewById(rootView, id);
      if (glStart2 == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.gl_top_1;
      Guideline glTop1 = ViewBindings.findChildViewById(rootView, id);
      if (glTop1 == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.infiniteViewPager;
      ViewPager2 infiniteViewPager = ViewBindings.findChildViewById(rootView, id);
      if (infiniteViewPager == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.iv_close;
      ShapeableImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // An included layout is checked in two stages. First this lookup confirms the include's root
      // view exists; then the matching binding class binds the views inside it.
      id = app.resources2.ViewIds.ly_item_1;
      View lyItem1 = ViewBindings.findChildViewById(rootView, id);
      if (lyItem1 == null) {
        break missingId;
      }
      // ImageCardBinding.bind runs on the found include root, and nothing here catches what it
      // throws. A failure inside an included layout therefore comes from that class rather than
      // from this method's message.
      ImageCardBinding binding_lyItem1 = ImageCardBinding.bind(lyItem1);

      id = app.resources2.ViewIds.ly_item_2;
      View lyItem2 = ViewBindings.findChildViewById(rootView, id);
      if (lyItem2 == null) {
        break missingId;
      }
      ImageCardBinding binding_lyItem2 = ImageCardBinding.bind(lyItem2);

      id = app.resources2.ViewIds.ly_item_3;
      View lyItem3 = ViewBindings.findChildViewById(rootView, id);
      if (lyItem3 == null) {
        break missingId;
      }
      ImageCardBinding binding_lyItem3 = ImageCardBinding.bind(lyItem3);

      id = app.resources2.ViewIds.ly_item_4;
      View lyItem4 = ViewBindings.findChildViewById(rootView, id);
      if (lyItem4 == null) {
        break missingId;
      }
      ImageCardBinding binding_lyItem4 = ImageCardBinding.bind(lyItem4);

      id = app.resources2.ViewIds.ly_item_5;
      View lyItem5 = ViewBindings.findChildViewById(rootView, id);
      if (lyItem5 == null) {
        break missingId;
      }
      ImageCardBinding binding_lyItem5 = ImageCardBinding.bind(lyItem5);

      id = app.resources2.ViewIds.ly_item_6;
      View lyItem6 = ViewBindings.findChildViewById(rootView, id);
      if (lyItem6 == null) {
        break missingId;
      }
      ImageCardBinding binding_lyItem6 = ImageCardBinding.bind(lyItem6);

      id = app.resources2.ViewIds.ly_lifetime_plan;
      View lyLifetimePlan = ViewBindings.findChildViewById(rootView, id);
      if (lyLifetimePlan == null) {
        break missingId;
      }
      // The monthly and yearly plans are bound by the same PlanPriceBinding.bind call below, each
      // from its own include root.
      PlanPriceBinding binding_lyLifetimePlan = PlanPriceBinding.bind(lyLifetimePlan);

      id = app.resources2.ViewIds.ly_monthly_plan;
      View lyMonthlyPlan = ViewBindings.findChildViewById(rootView, id);
      if (lyMonthlyPlan == null) {
        break missingId;
      }
      PlanPriceBinding binding_lyMonthlyPlan = PlanPriceBinding.bind(lyMonthlyPlan);

      id = app.resources2.ViewIds.ly_secure_with_play_store;
      View lySecureWithPlayStore = ViewBindings.findChildViewById(rootView, id);
      if (lySecureWithPlayStore == null) {
        break missingId;
      }
      // As with the other includes, the nested bind runs only after the include's root was found,
      // so it is never handed null.
      SecureWithPlayStoreBinding binding_lySecureWithPlayStore = SecureWithPlayStoreBinding.bind(lySecureWithPlayStore);

      id = app.resources2.ViewIds.ly_subscribe_button;
      View lySubscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (lySubscribeButton == null) {
        break missingId;
      }
      // Subscribe button include: bound by ContinueButtonBinding, then kept in lySubscribeButton.
      ContinueButtonBinding binding_lySubscribeButton = ContinueButtonBinding.bind(lySubscribeButton);

      id = app.resources2.ViewIds.ly_yearly_plan;
      View lyYearlyPlan = ViewBindings.findChildViewById(rootView, id);
      if (lyYearlyPlan == null) {
        break missingId;
      }
      PlanPriceBinding binding_lyYearlyPlan = PlanPriceBinding.bind(lyYearlyPlan);

      // The plain text views follow the includes and are checked the same way. Reaching the return
      // means every one of the 27 lookups and all 11 nested binds succeeded.
      id = app.resources2.ViewIds.txt_free_then_per_period;
      TextView txtFreeThenPerPeriod = ViewBindings.findChildViewById(rootView, id);
      if (txtFreeThenPerPeriod == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.txt_pay_nothing_now;
      TextView txtPayNothingNow = ViewBindings.findChildViewById(rootView, id);
      if (txtPayNothingNow == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.txt_privacy_policy;
      TextView txtPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacyPolicy == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.txt_start_with_a_free_trial;
      TextView txtStartWithAFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (txtStartWithAFreeTrial == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.txt_terms_of_use;
      TextView txtTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsOfUse == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.txt_unlock_all_features;
      TextView txtUnlockAllFeatures = ViewBindings.findChildViewById(rootView, id);
      if (txtUnlockAllFeatures == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Each include is passed as its
      // binding object, not as the raw view found above.
      return new ViewAllPlansBinding((ConstraintLayout) rootView, clContentRoot, clPlan,
          dotsIndicator, glEnd1, glEnd2, glStart1, glStart2, glTop1, infiniteViewPager, ivClose,
          binding_lyItem1, binding_lyItem2, binding_lyItem3, binding_lyItem4, binding_lyItem5,
          binding_lyItem6, binding_lyLifetimePlan, binding_lyMonthlyPlan,
          binding_lySecureWithPlayStore, binding_lySubscribeButton, binding_lyYearlyPlan,
          txtFreeThenPerPeriod, txtPayNothingNow, txtPrivacyPolicy, txtStartWithAFreeTrial,
          txtTermsOfUse, txtUnlockAllFeatures);
    }
    // Reached only by a break. For example, if only txt_terms_of_use were absent, id would hold
    // it, txt_unlock_all_features would never be searched, and the message would end with
    // txt_terms_of_use's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
