/*
 * Binds the views of the activity_two_plan layout to typed, final fields so callers can reach them
 * without doing their own lookups. A caller either inflates the layout through one of the inflate
 * methods or passes an already inflated root to bind, and both paths end in bind. bind looks up
 * every required child by its ID, wraps three included sub-layouts in their own binding classes,
 * and hands everything to the private constructor. If any required view is absent, bind throws a
 * NullPointerException naming the first missing ID rather than returning a partly filled object.
 * The resulting instance holds only final references, and getRoot returns the layout's root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

/**
 * Implements ViewBinding so that generic code can obtain the root through getRoot. Instances come
 * only from bind, because the constructor is private.
 */
public final class ActivityTwoPlanBinding implements ViewBinding {
  /**
   * The inflated root. bind stores the same object here and in main, so getRoot and main always
   * refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView crown;

  /**
   * fb1 through fb6 are six ImageViews looked up in order by ViewIds.fb1 to ViewIds.fb6. Lookups
   * stop at the first failure, so a missing fb4 is reported even when fb5 and fb6 are absent too.
   */
  @NonNull
  public final ImageView fb1;

  @NonNull
  public final ImageView fb2;

  @NonNull
  public final ImageView fb3;

  @NonNull
  public final ImageView fb4;

  @NonNull
  public final ImageView fb5;

  @NonNull
  public final ImageView fb6;

  /**
   * fp1 through fp6 follow the fb group in bind's lookup order, so an error names an fp ID only
   * after all six fb views were found.
   */
  @NonNull
  public final ImageView fp1;

  @NonNull
  public final ImageView fp2;

  @NonNull
  public final ImageView fp3;

  @NonNull
  public final ImageView fp4;

  @NonNull
  public final ImageView fp5;

  @NonNull
  public final ImageView fp6;

  /**
   * Guideline fields are bound like any other view, so removing a guideline from the layout makes
   * bind throw, just as removing any other required view would.
   */
  @NonNull
  public final Guideline guide1;

  @NonNull
  public final Guideline guide2;

  /**
   * Typed as ConstraintLayout and looked up by ViewIds.iv_close, an ID spelled differently from
   * the field name. A search for the field name will not find the ID.
   */
  @NonNull
  public final ConstraintLayout ivClose;

  /**
   * Held as a plain View, so callers must cast it to reach any subclass methods.
   */
  @NonNull
  public final View ivPremiumBG;

  @NonNull
  public final ConstraintLayout layBestOffer;

  @NonNull
  public final ConstraintLayout layBottom;

  @NonNull
  public final ConstraintLayout layFeaturesList;

  @NonNull
  public final ConstraintLayout layFeaturesTitle;

  @NonNull
  public final ConstraintLayout layPlan;

  @NonNull
  public final ConstraintLayout layPolicy;

  @NonNull
  public final ConstraintLayout layPrivacy;

  @NonNull
  public final ConstraintLayout layTerms;

  @NonNull
  public final ConstraintLayout layTitle;

  @NonNull
  public final ConstraintLayout layToggle;

  @NonNull
  public final View lineterms;

  /**
   * Holds the binding of the included layout, not its root view. bind finds the view by
   * ViewIds.ly_secure_with_play_store and passes it to SecureWithPlayStoreAltBinding.bind.
   */
  @NonNull
  public final SecureWithPlayStoreAltBinding lySecureWithPlayStore;

  /**
   * Holds a ContinueButtonAltBinding built in the same way from the view found by
   * ViewIds.ly_subscribe_button.
   */
  @NonNull
  public final ContinueButtonAltBinding lySubscribeButton;

  /**
   * Wraps the view found by ViewIds.ly_toggle. layToggle above is a separate ConstraintLayout
   * looked up by ViewIds.layToggle, so the two names must not be confused.
   */
  @NonNull
  public final TogglePlanBinding lyToggle;

  /**
   * Not looked up by ID: bind casts the root itself into this field, so it is the same object as
   * rootView and as the value getRoot returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LinearLayout planContainer;

  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final TextView textUnloadAll;

  @NonNull
  public final TextView txtBasic;

  @NonNull
  public final TextView txtChooseYourPlan;

  @NonNull
  public final TextView txtFeature1;

  @NonNull
  public final TextView txtFeature2;

  @NonNull
  public final TextView txtFeature3;

  @NonNull
  public final TextView txtFeature4;

  @NonNull
  public final TextView txtFeature5;

  @NonNull
  public final TextView txtFeature6;

  /**
   * Required like every other text field. If this view is removed from the layout, bind throws
   * even though the other feature texts are present.
   */
  @NonNull
  public final TextView txtFeatureDummy7;

  @NonNull
  public final TextView txtFeatures;

  /**
   * This field and txtPayNothingNow, txtPrivacyPolicy, txtTermsOfUse and txtUnlockAllFeatures map
   * to snake_case IDs such as ViewIds.txt_free_then_per_period. Most other text fields use IDs
   * spelled like the field.
   */
  @NonNull
  public final TextView txtFreeThenPerPeriod;

  @NonNull
  public final TextView txtPayNothingNow;

  @NonNull
  public final TextView txtPremium;

  @NonNull
  public final TextView txtPrivacyPolicy;

  @NonNull
  public final TextView txtTermsOfUse;

  @NonNull
  public final TextView txtUnlockAllFeatures;

  /**
   * The last view looked up. If it alone is missing, every other lookup has already run before the
   * exception is thrown.
   */
  @NonNull
  public final View viewprivacy;

  /**
   * Private, so bind is the only way to get an instance. Many parameters share a type, and a
   * swapped argument in bind's return statement would still compile, so the order there must match
   * this list exactly.
   */
  private ActivityTwoPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView crown, @NonNull ImageView fb1,
      @NonNull ImageView fb2, @NonNull ImageView fb3, @NonNull ImageView fb4, @NonNull ImageView fb5,
      @NonNull ImageView fb6, @NonNull ImageView fp1, @NonNull ImageView fp2, @NonNull ImageView fp3,
      @NonNull ImageView fp4, @NonNull ImageView fp5, @NonNull ImageView fp6,
      @NonNull Guideline guide1, @NonNull Guideline guide2, @NonNull ConstraintLayout ivClose,
      @NonNull View ivPremiumBG, @NonNull ConstraintLayout layBestOffer,
      @NonNull ConstraintLayout layBottom, @NonNull ConstraintLayout layFeaturesList,
      @NonNull ConstraintLayout layFeaturesTitle, @NonNull ConstraintLayout layPlan,
      @NonNull ConstraintLayout layPolicy, @NonNull ConstraintLayout layPrivacy,
      @NonNull ConstraintLayout layTerms, @NonNull ConstraintLayout layTitle,
      @NonNull ConstraintLayout layToggle, @NonNull View lineterms,
      @NonNull SecureWithPlayStoreAltBinding lySecureWithPlayStore,
      @NonNull ContinueButtonAltBinding lySubscribeButton, @NonNull TogglePlanBinding lyToggle,
      @NonNull ConstraintLayout main, @NonNull LinearLayout planContainer, @NonNull ImageView star1,
      @NonNull ImageView star2, @NonNull TextView textUnloadAll, @NonNull TextView txtBasic,
      @NonNull TextView txtChooseYourPlan, @NonNull TextView txtFeature1,
      @NonNull TextView txtFeature2, @NonNull TextView txtFeature3, @NonNull TextView txtFeature4,
      @NonNull TextView txtFeature5, @NonNull TextView txtFeature6,
      @NonNull TextView txtFeatureDummy7, @NonNull TextView txtFeatures,
      @NonNull TextView txtFreeThenPerPeriod, @NonNull TextView txtPayNothingNow,
      @NonNull TextView txtPremium, @NonNull TextView txtPrivacyPolicy,
      @NonNull TextView txtTermsOfUse, @NonNull TextView txtUnlockAllFeatures,
      @NonNull View viewprivacy) {
    // Each assignment only stores a reference; no view is created or changed here.
    this.rootView = rootView;
    this.clMain = clMain;
    this.crown = crown;
    this.fb1 = fb1;
    this.fb2 = fb2;
    this.fb3 = fb3;
    this.fb4 = fb4;
    this.fb5 = fb5;
    this.fb6 = fb6;
    this.fp1 = fp1;
    this.fp2 = fp2;
    this.fp3 = fp3;
    this.fp4 = fp4;
    this.fp5 = fp5;
    this.fp6 = fp6;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.ivClose = ivClose;
    this.ivPremiumBG = ivPremiumBG;
    this.layBestOffer = layBestOffer;
    this.layBottom = layBottom;
    this.layFeaturesList = layFeaturesList;
    this.layFeaturesTitle = layFeaturesTitle;
    this.layPlan = layPlan;
    this.layPolicy = layPolicy;
    this.layPrivacy = layPrivacy;
    this.layTerms = layTerms;
    this.layTitle = layTitle;
    this.layToggle = layToggle;
    this.lineterms = lineterms;
    this.lySecureWithPlayStore = lySecureWithPlayStore;
    this.lySubscribeButton = lySubscribeButton;
    this.lyToggle = lyToggle;
    this.main = main;
    this.planContainer = planContainer;
    this.star1 = star1;
    this.star2 = star2;
    this.textUnloadAll = textUnloadAll;
    this.txtBasic = txtBasic;
    this.txtChooseYourPlan = txtChooseYourPlan;
    this.txtFeature1 = txtFeature1;
    this.txtFeature2 = txtFeature2;
    this.txtFeature3 = txtFeature3;
    this.txtFeature4 = txtFeature4;
    this.txtFeature5 = txtFeature5;
    this.txtFeature6 = txtFeature6;
    this.txtFeatureDummy7 = txtFeatureDummy7;
    this.txtFeatures = txtFeatures;
    this.txtFreeThenPerPeriod = txtFreeThenPerPeriod;
    this.txtPayNothingNow = txtPayNothingNow;
    this.txtPremium = txtPremium;
    this.txtPrivacyPolicy = txtPrivacyPolicy;
    this.txtTermsOfUse = txtTermsOfUse;
    this.txtUnlockAllFeatures = txtUnlockAllFeatures;
    this.viewprivacy = viewprivacy;
  }

  /**
   * Narrows the return type from View to ConstraintLayout, which Java allows for an override, so
   * callers get the concrete root type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTwoPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The root therefore gets no layout params from a
    // container, and the caller must place it in a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTwoPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that LayoutInflater can build matching layout params. Passing false
    // keeps inflate returning the layout's own root rather than the parent, and attaching is done
    // separately below.
    View root = inflater.inflate(LayoutIds.activity_two_plan, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if bind throws, the inflated view has already been added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTwoPlanBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed.
    int id;
    // Every failed lookup breaks out of this block. Only reaching the return at its end means all
    // required views exist.
    missingId: {
      // Each step sets id before its lookup, which lets the error path report the right resource.
      // The generic result of findChildViewById is cast to the declared local type, so a view of
      // the wrong class under a correct ID throws ClassCastException here instead of reaching the
      // null check.
      id = ViewIds.clMain;
      final ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = ViewIds.crown;
      final ImageView crown = ViewBindings.findChildViewById(rootView, id);
      if (crown == null) {
        break missingId;
      }

      id = ViewIds.fb1;
      final ImageView fb1 = ViewBindings.findChildViewById(rootView, id);
      if (fb1 == null) {
        break missingId;
      }

      id = ViewIds.fb2;
      final ImageView fb2 = ViewBindings.findChildViewById(rootView, id);
      if (fb2 == null) {
        break missingId;
      }

      id = ViewIds.fb3;
      final ImageView fb3 = ViewBindings.findChildViewById(rootView, id);
      if (fb3 == null) {
        break missingId;
      }

      id = ViewIds.fb4;
      final ImageView fb4 = ViewBindings.findChildViewById(rootView, id);
      if (fb4 == null) {
        break missingId;
      }

      id = ViewIds.fb5;
      final ImageView fb5 = ViewBindings.findChildViewById(rootView, id);
      if (fb5 == null) {
        break missingId;
      }

      id = ViewIds.fb6;
      final ImageView fb6 = ViewBindings.findChildViewById(rootView, id);
      if (fb6 == null) {
        break missingId;
      }

      id = ViewIds.fp1;
      final ImageView fp1 = ViewBindings.findChildViewById(rootView, id);
      if (fp1 == null) {
        break missingId;
      }

      id = ViewIds.fp2;
      final ImageView fp2 = ViewBindings.findChildViewById(rootView, id);
      if (fp2 == null) {
        break missingId;
      }

      id = ViewIds.fp3;
      final ImageView fp3 = ViewBindings.findChildViewById(rootView, id);
      if (fp3 == null) {
        break missingId;
      }

      id = ViewIds.fp4;
      final ImageView fp4 = ViewBindings.findChildViewById(rootView, id);
      if (fp4 == null) {
        break missingId;
      }

      id = ViewIds.fp5;
      final ImageView fp5 = ViewBindings.findChildViewById(rootView, id);
      if (fp5 == null) {
        break missingId;
      }

      id = ViewIds.fp6;
      final ImageView fp6 = ViewBindings.findChildViewById(rootView, id);
      if (fp6 == null) {
        break missingId;
      }

      id = ViewIds.guide1;
      final Guideline guide1 = ViewBindings.findChildViewById(rootView, id);
      if (guide1 == null) {
        break missingId;
      }

      id = ViewIds.guide2;
      final Guideline guide2 = ViewBindings.findChildViewById(rootView, id);
      if (guide2 == null) {
        break missingId;
      }

      // Uses the snake_case ID iv_close even though the local and the field are named ivClose.
      id = ViewIds.iv_close;
      final ConstraintLayout ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.ivPremiumBG;
      final View ivPremiumBG = ViewBindings.findChildViewById(rootView, id);
      if (ivPremiumBG == null) {
        break missingId;
      }

      id = ViewIds.layBestOffer;
      final ConstraintLayout layBestOffer = ViewBindings.findChildViewById(rootView, id);
      if (layBestOffer == null) {
        break missingId;
      }

      id = ViewIds.layBottom;
      final ConstraintLayout layBottom = ViewBindings.findChildViewById(rootView, id);
      if (layBottom == null) {
        break missingId;
      }

      id = ViewIds.layFeaturesList;
      final ConstraintLayout layFeaturesList = ViewBindings.findChildViewById(rootView, id);
      if (layFeaturesList == null) {
        break missingId;
      }

      id = ViewIds.layFeaturesTitle;
      final ConstraintLayout layFeaturesTitle = ViewBindings.findChildViewById(rootView, id);
      if (layFeaturesTitle == null) {
        break missingId;
      }

      id = ViewIds.layPlan;
      final ConstraintLayout layPlan = ViewBindings.findChildViewById(rootView, id);
      if (layPlan == null) {
        break missingId;
      }

      id = ViewIds.layPolicy;
      final ConstraintLayout layPolicy = ViewBindings.findChildViewById(rootView, id);
      if (layPolicy == null) {
        break missingId;
      }

      id = ViewIds.layPrivacy;
      final ConstraintLayout layPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layPrivacy == null) {
        break missingId;
      }

      id = ViewIds.layTerms;
      final ConstraintLayout layTerms = ViewBindings.findChildViewById(rootView, id);
      if (layTerms == null) {
        break missingId;
      }

      id = ViewIds.layTitle;
      final ConstraintLayout layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }

      id = ViewIds.layToggle;
      final ConstraintLayout layToggle = ViewBindings.findChildViewById(rootView, id);
      if (layToggle == null) {
        break missingId;
      }

      id = ViewIds.lineterms;
      final View lineterms = ViewBindings.findChildViewById(rootView, id);
      if (lineterms == null) {
        break missingId;
      }

      // Fetched as a plain View because its concrete type is handled by the included layout's own
      // binding class.
      id = ViewIds.ly_secure_with_play_store;
      final View lySecureWithPlayStore = ViewBindings.findChildViewById(rootView, id);
      if (lySecureWithPlayStore == null) {
        break missingId;
      }
      // Reached only when the view exists. The nested bind receives the included layout's root,
      // and its result replaces the raw view in the constructor call.
      final SecureWithPlayStoreAltBinding binding_lySecureWithPlayStore = SecureWithPlayStoreAltBinding.bind(lySecureWithPlayStore);

      id = ViewIds.ly_subscribe_button;
      final View lySubscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (lySubscribeButton == null) {
        break missingId;
      }
      final ContinueButtonAltBinding binding_lySubscribeButton = ContinueButtonAltBinding.bind(lySubscribeButton);

      id = ViewIds.ly_toggle;
      final View lyToggle = ViewBindings.findChildViewById(rootView, id);
      if (lyToggle == null) {
        break missingId;
      }
      final TogglePlanBinding binding_lyToggle = TogglePlanBinding.bind(lyToggle);

      // The root is cast rather than searched for, and unlike the lookups it has no null check. A
      // root that is not a ConstraintLayout throws ClassCastException at this point, after all
      // lookups above have succeeded.
      final ConstraintLayout main = (ConstraintLayout) rootView;

      id = ViewIds.planContainer;
      final LinearLayout planContainer = ViewBindings.findChildViewById(rootView, id);
      if (planContainer == null) {
        break missingId;
      }

      id = ViewIds.star1;
      final ImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = ViewIds.star2;
      final ImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = ViewIds.textUnloadAll;
      final TextView textUnloadAll = ViewBindings.findChildViewById(rootView, id);
      if (textUnloadAll == null) {
        break missingId;
      }

      id = ViewIds.txtBasic;
      final TextView txtBasic = ViewBindings.findChildViewById(rootView, id);
      if (txtBasic == null) {
        break missingId;
      }

      id = ViewIds.txtChooseYourPlan;
      final TextView txtChooseYourPlan = ViewBindings.findChildViewById(rootView, id);
      if (txtChooseYourPlan == null) {
        break missingId;
      }

      id = ViewIds.txtFeature1;
      final TextView txtFeature1 = ViewBindings.findChildViewById(rootView, id);
      if (txtFeature1 == null) {
        break missingId;
      }

      id = ViewIds.txtFeature2;
      final TextView txtFeature2 = ViewBindings.findChildViewById(rootView, id);
      if (txtFeature2 == null) {
        break missingId;
      }

      id = ViewIds.txtFeature3;
      final TextView txtFeature3 = ViewBindings.findChildViewById(rootView, id);
      if (txtFeature3 == null) {
        break missingId;
      }

      id = ViewIds.txtFeature4;
      final TextView txtFeature4 = ViewBindings.findChildViewById(rootView, id);
      if (txtFeature4 == null) {
        break missingId;
      }

      id = ViewIds.txtFeature5;
      final TextView txtFeature5 = ViewBindings.findChildViewById(rootView, id);
      if (txtFeature5 == null) {
        break missingId;
      }

      id = ViewIds.txtFeature6;
      final TextView txtFeature6 = ViewBindings.findChildViewById(rootView, id);
      if (txtFeature6 == null) {
        break missingId;
      }

      id = ViewIds.txtFeatureDummy7;
      final TextView txtFeatureDummy7 = ViewBindings.findChildViewById(rootView, id);
      if (txtFeatureDummy7 == null) {
        break missingId;
      }

      id = ViewIds.txtFeatures;
      final TextView txtFeatures = ViewBindings.findChildViewById(rootView, id);
      if (txtFeatures == null) {
        break missingId;
      }

      id = ViewIds.txt_free_then_per_period;
      final TextView txtFreeThenPerPeriod = ViewBindings.findChildViewById(rootView, id);
      if (txtFreeThenPerPeriod == null) {
        break missingId;
      }

      id = ViewIds.txt_pay_nothing_now;
      final TextView txtPayNothingNow = ViewBindings.findChildViewById(rootView, id);
      if (txtPayNothingNow == null) {
        break missingId;
      }

      id = ViewIds.txtPremium;
      final TextView txtPremium = ViewBindings.findChildViewById(rootView, id);
      if (txtPremium == null) {
        break missingId;
      }

      id = ViewIds.txt_privacy_policy;
      final TextView txtPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacyPolicy == null) {
        break missingId;
      }

      id = ViewIds.txt_terms_of_use;
      final TextView txtTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsOfUse == null) {
        break missingId;
      }

      id = ViewIds.txt_unlock_all_features;
      final TextView txtUnlockAllFeatures = ViewBindings.findChildViewById(rootView, id);
      if (txtUnlockAllFeatures == null) {
        break missingId;
      }

      id = ViewIds.viewprivacy;
      final View viewprivacy = ViewBindings.findChildViewById(rootView, id);
      if (viewprivacy == null) {
        break missingId;
      }

      // The root enters twice: once cast here for the rootView parameter and once already cast as
      // main, so both fields hold the same object.
      return new ActivityTwoPlanBinding((ConstraintLayout) rootView, clMain, crown, fb1, fb2,
          fb3, fb4, fb5, fb6, fp1, fp2, fp3, fp4, fp5, fp6, guide1, guide2, ivClose, ivPremiumBG,
          layBestOffer, layBottom, layFeaturesList, layFeaturesTitle, layPlan, layPolicy,
          layPrivacy, layTerms, layTitle, layToggle, lineterms, binding_lySecureWithPlayStore,
          binding_lySubscribeButton, binding_lyToggle, main, planContainer, star1, star2,
          textUnloadAll, txtBasic, txtChooseYourPlan, txtFeature1, txtFeature2, txtFeature3,
          txtFeature4, txtFeature5, txtFeature6, txtFeatureDummy7, txtFeatures, txtFreeThenPerPeriod,
          txtPayNothingNow, txtPremium, txtPrivacyPolicy, txtTermsOfUse, txtUnlockAllFeatures,
          viewprivacy);
    }
    // Reached only through a break. getResourceName turns the saved numeric id into its full
    // resource name for the message. For example, if fb1 through fb6 exist but fp1 does not, id
    // holds ViewIds.fp1 and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns an instance with a null field. The caller sees the
    // failure at bind time rather than at the first later use of a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
