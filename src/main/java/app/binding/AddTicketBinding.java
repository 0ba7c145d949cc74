package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsavo.control.universal.forall.tv.R;

/** The views of activity_add_ticket, the request-a-remote form. */
public final class AddTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutPremium;

  @NonNull
  public final ImageView btnPremium;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etBrandName;

  @NonNull
  public final EditText etModelName;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final EditText etCountryName;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final TextView tvRemoteType;

  @NonNull
  public final TextView btnSubmit;

  private AddTicketBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutPremium, @NonNull ImageView btnPremium, @NonNull ImageView ivBack, @NonNull EditText etName, @NonNull EditText etBrandName, @NonNull EditText etModelName, @NonNull EditText etDescription, @NonNull EditText etCountryName, @NonNull EditText etNumber, @NonNull TextView tvRemoteType, @NonNull TextView btnSubmit) {
    this.rootView = rootView;
    this.layoutPremium = layoutPremium;
    this.btnPremium = btnPremium;
    this.ivBack = ivBack;
    this.etName = etName;
    this.etBrandName = etBrandName;
    this.etModelName = etModelName;
    this.etDescription = etDescription;
    this.etCountryName = etCountryName;
    this.etNumber = etNumber;
    this.tvRemoteType = tvRemoteType;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTicketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_premium;
      LinearLayout layoutPremium = ViewBindings.findChildViewById(rootView, id);
      if (layoutPremium == null) {
        break missingId;
      }

      id = R.id.btn_premium;
      ImageView btnPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnPremium == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_brand_name;
      EditText etBrandName = ViewBindings.findChildViewById(rootView, id);
      if (etBrandName == null) {
        break missingId;
      }

      id = R.id.et_model_name;
      EditText etModelName = ViewBindings.findChildViewById(rootView, id);
      if (etModelName == null) {
        break missingId;
      }

      id = R.id.et_description;
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.et_country_name;
      EditText etCountryName = ViewBindings.findChildViewById(rootView, id);
      if (etCountryName == null) {
        break missingId;
      }

      id = R.id.et_number;
      EditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.tv_remote_type;
      TextView tvRemoteType = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteType == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      return new AddTicketBinding((LinearLayout) rootView, layoutPremium, btnPremium, ivBack, etName, etBrandName, etModelName, etDescription, etCountryName, etNumber, tvRemoteType, btnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
