package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsavo.control.universal.forall.tv.R;

/** Binding of the more-plans screen: the yearly and monthly plan cards, their prices and the subscribe button. */
public final class ActivityMorePlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final ImageView closeButton;
  @NonNull
  public final TextView privacyPolicy;
  @NonNull
  public final LinearLayout yearlyPlan;
  @NonNull
  public final LinearLayout monthlyPlan;
  @NonNull
  public final ImageView yearlySelected;
  @NonNull
  public final ImageView monthlySelected;
  @NonNull
  public final TextView yearlyPrice;
  @NonNull
  public final TextView yearlyOfferText;
  @NonNull
  public final TextView monthlyPrice;
  @NonNull
  public final TextView monthlyOfferText;
  @NonNull
  public final TextView monthlyDetails;
  @NonNull
  public final TextView saveText;
  @NonNull
  public final TextView subscribeButton;

  private ActivityMorePlanBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton, @NonNull TextView privacyPolicy, @NonNull LinearLayout yearlyPlan, @NonNull LinearLayout monthlyPlan, @NonNull ImageView yearlySelected, @NonNull ImageView monthlySelected, @NonNull TextView yearlyPrice, @NonNull TextView yearlyOfferText, @NonNull TextView monthlyPrice, @NonNull TextView monthlyOfferText, @NonNull TextView monthlyDetails, @NonNull TextView saveText, @NonNull TextView subscribeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.privacyPolicy = privacyPolicy;
    this.yearlyPlan = yearlyPlan;
    this.monthlyPlan = monthlyPlan;
    this.yearlySelected = yearlySelected;
    this.monthlySelected = monthlySelected;
    this.yearlyPrice = yearlyPrice;
    this.yearlyOfferText = yearlyOfferText;
    this.monthlyPrice = monthlyPrice;
    this.monthlyOfferText = monthlyOfferText;
    this.monthlyDetails = monthlyDetails;
    this.saveText = saveText;
    this.subscribeButton = subscribeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMorePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMorePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_more_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMorePlanBinding bind(@NonNull View rootView) {
    ImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.closeButton);
    TextView privacyPolicy = ViewBindings.findChildViewById(rootView, R.id.privacyPolicy);
    LinearLayout yearlyPlan = ViewBindings.findChildViewById(rootView, R.id.yearlyPlan);
    LinearLayout monthlyPlan = ViewBindings.findChildViewById(rootView, R.id.monthlyPlan);
    ImageView yearlySelected = ViewBindings.findChildViewById(rootView, R.id.yearlySelected);
    ImageView monthlySelected = ViewBindings.findChildViewById(rootView, R.id.monthlySelected);
    TextView yearlyPrice = ViewBindings.findChildViewById(rootView, R.id.yearlyPrice);
    TextView yearlyOfferText = ViewBindings.findChildViewById(rootView, R.id.yearlyOfferText);
    TextView monthlyPrice = ViewBindings.findChildViewById(rootView, R.id.monthlyPrice);
    TextView monthlyOfferText = ViewBindings.findChildViewById(rootView, R.id.monthlyOfferText);
    TextView monthlyDetails = ViewBindings.findChildViewById(rootView, R.id.monthlyDetails);
    TextView saveText = ViewBindings.findChildViewById(rootView, R.id.saveText);
    TextView subscribeButton = ViewBindings.findChildViewById(rootView, R.id.subscribeButton);
    if (closeButton == null || privacyPolicy == null || yearlyPlan == null || monthlyPlan == null || yearlySelected == null || monthlySelected == null || yearlyPrice == null || yearlyOfferText == null || monthlyPrice == null || monthlyOfferText == null || monthlyDetails == null || saveText == null || subscribeButton == null) {
      throw new NullPointerException("Missing required view in activity_more_plan");
    }
    return new ActivityMorePlanBinding((ConstraintLayout) rootView, closeButton, privacyPolicy, yearlyPlan, monthlyPlan, yearlySelected, monthlySelected, yearlyPrice, yearlyOfferText, monthlyPrice, monthlyOfferText, monthlyDetails, saveText, subscribeButton);
  }
}
