package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsavo.control.universal.forall.tv.R;

/** The views of the fragment_ac layout; bind() finds every one or throws, so no field is null. */
public final class FragmentAcBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvFanSpeed;

  @NonNull
  public final TextView tvSwing;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView idPower;

  @NonNull
  public final TextView idMode;

  @NonNull
  public final TextView idSpeed;

  @NonNull
  public final TextView idTemptureUp;

  @NonNull
  public final TextView idTemptureDown;

  @NonNull
  public final TextView idSwing;

  @NonNull
  public final TextView tvPower;

  @NonNull
  public final TextView tvRemoteNotWorking;

  private FragmentAcBinding(@NonNull ScrollView rootView, @NonNull TextView tvTemperature, @NonNull TextView tvMode, @NonNull TextView tvFanSpeed, @NonNull TextView tvSwing, @NonNull TextView tvStatus, @NonNull TextView idPower, @NonNull TextView idMode, @NonNull TextView idSpeed, @NonNull TextView idTemptureUp, @NonNull TextView idTemptureDown, @NonNull TextView idSwing, @NonNull TextView tvPower, @NonNull TextView tvRemoteNotWorking) {
    this.rootView = rootView;
    this.tvTemperature = tvTemperature;
    this.tvMode = tvMode;
    this.tvFanSpeed = tvFanSpeed;
    this.tvSwing = tvSwing;
    this.tvStatus = tvStatus;
    this.idPower = idPower;
    this.idMode = idMode;
    this.idSpeed = idSpeed;
    this.idTemptureUp = idTemptureUp;
    this.idTemptureDown = idTemptureDown;
    this.idSwing = idSwing;
    this.tvPower = tvPower;
    this.tvRemoteNotWorking = tvRemoteNotWorking;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }
      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }
      id = R.id.tv_fan_speed;
      TextView tvFanSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvFanSpeed == null) {
        break missingId;
      }
      id = R.id.tv_swing;
      TextView tvSwing = ViewBindings.findChildViewById(rootView, id);
      if (tvSwing == null) {
        break missingId;
      }
      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }
      id = R.id.id_power;
      TextView idPower = ViewBindings.findChildViewById(rootView, id);
      if (idPower == null) {
        break missingId;
      }
      id = R.id.id_mode;
      TextView idMode = ViewBindings.findChildViewById(rootView, id);
      if (idMode == null) {
        break missingId;
      }
      id = R.id.id_speed;
      TextView idSpeed = ViewBindings.findChildViewById(rootView, id);
      if (idSpeed == null) {
        break missingId;
      }
      id = R.id.id_tempture_up;
      TextView idTemptureUp = ViewBindings.findChildViewById(rootView, id);
      if (idTemptureUp == null) {
        break missingId;
      }
      id = R.id.id_tempture_down;
      TextView idTemptureDown = ViewBindings.findChildViewById(rootView, id);
      if (idTemptureDown == null) {
        break missingId;
      }
      id = R.id.id_swing;
      TextView idSwing = ViewBindings.findChildViewById(rootView, id);
      if (idSwing == null) {
        break missingId;
      }
      id = R.id.tv_power;
      TextView tvPower = ViewBindings.findChildViewById(rootView, id);
      if (tvPower == null) {
        break missingId;
      }
      id = R.id.tv_remote_not_working;
      TextView tvRemoteNotWorking = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteNotWorking == null) {
        break missingId;
      }
      return new FragmentAcBinding((ScrollView) rootView, tvTemperature, tvMode, tvFanSpeed, tvSwing, tvStatus, idPower, idMode, idSpeed, idTemptureUp, idTemptureDown, idSwing, tvPower, tvRemoteNotWorking);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
