package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsavo.control.universal.forall.tv.R;

/** The views of the fan_fragment layout; bind() finds every one or throws, so no field is null. */
public final class FanFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnPower;

  @NonNull
  public final TextView btnSpeed;

  @NonNull
  public final TextView btnTimer;

  @NonNull
  public final TextView btnOscillation;

  @NonNull
  public final TextView btnSleep;

  @NonNull
  public final TextView btnNormal;

  @NonNull
  public final TextView btnExtra;

  @NonNull
  public final TextView btnRemoteNotWorking;

  @NonNull
  public final LinearLayout adContainer;

  private FanFragmentBinding(@NonNull ScrollView rootView, @NonNull TextView btnPower, @NonNull TextView btnSpeed, @NonNull TextView btnTimer, @NonNull TextView btnOscillation, @NonNull TextView btnSleep, @NonNull TextView btnNormal, @NonNull TextView btnExtra, @NonNull TextView btnRemoteNotWorking, @NonNull LinearLayout adContainer) {
    this.rootView = rootView;
    this.btnPower = btnPower;
    this.btnSpeed = btnSpeed;
    this.btnTimer = btnTimer;
    this.btnOscillation = btnOscillation;
    this.btnSleep = btnSleep;
    this.btnNormal = btnNormal;
    this.btnExtra = btnExtra;
    this.btnRemoteNotWorking = btnRemoteNotWorking;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FanFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fan_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FanFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_power;
      TextView btnPower = ViewBindings.findChildViewById(rootView, id);
      if (btnPower == null) {
        break missingId;
      }
      id = R.id.btn_speed;
      TextView btnSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeed == null) {
        break missingId;
      }
      id = R.id.btn_timer;
      TextView btnTimer = ViewBindings.findChildViewById(rootView, id);
      if (btnTimer == null) {
        break missingId;
      }
      id = R.id.btn_oscillation;
      TextView btnOscillation = ViewBindings.findChildViewById(rootView, id);
      if (btnOscillation == null) {
        break missingId;
      }
      id = R.id.btn_sleep;
      TextView btnSleep = ViewBindings.findChildViewById(rootView, id);
      if (btnSleep == null) {
        break missingId;
      }
      id = R.id.btn_normal;
      TextView btnNormal = ViewBindings.findChildViewById(rootView, id);
      if (btnNormal == null) {
        break missingId;
      }
      id = R.id.btn_extra;
      TextView btnExtra = ViewBindings.findChildViewById(rootView, id);
      if (btnExtra == null) {
        break missingId;
      }
      id = R.id.btn_remote_not_working;
      TextView btnRemoteNotWorking = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoteNotWorking == null) {
        break missingId;
      }
      id = R.id.ad_container;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      return new FanFragmentBinding((ScrollView) rootView, btnPower, btnSpeed, btnTimer, btnOscillation, btnSleep, btnNormal, btnExtra, btnRemoteNotWorking, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
