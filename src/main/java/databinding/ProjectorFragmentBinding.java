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

/** The views of the projector_fragment layout; bind() finds every one or throws, so no field is null. */
public final class ProjectorFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnPower;

  @NonNull
  public final TextView btnSource;

  @NonNull
  public final TextView btnMenu;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnUp;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView btnDown;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final TextView btnVolumeUp;

  @NonNull
  public final TextView btnVolumeDown;

  @NonNull
  public final TextView btnFreeze;

  @NonNull
  public final TextView btnRemoteNotWorking;

  private ProjectorFragmentBinding(@NonNull ScrollView rootView, @NonNull TextView btnPower, @NonNull TextView btnSource, @NonNull TextView btnMenu, @NonNull TextView btnBack, @NonNull TextView btnUp, @NonNull TextView btnOk, @NonNull TextView btnDown, @NonNull TextView btnLeft, @NonNull TextView btnRight, @NonNull TextView btnVolumeUp, @NonNull TextView btnVolumeDown, @NonNull TextView btnFreeze, @NonNull TextView btnRemoteNotWorking) {
    this.rootView = rootView;
    this.btnPower = btnPower;
    this.btnSource = btnSource;
    this.btnMenu = btnMenu;
    this.btnBack = btnBack;
    this.btnUp = btnUp;
    this.btnOk = btnOk;
    this.btnDown = btnDown;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.btnVolumeUp = btnVolumeUp;
    this.btnVolumeDown = btnVolumeDown;
    this.btnFreeze = btnFreeze;
    this.btnRemoteNotWorking = btnRemoteNotWorking;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectorFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.projector_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectorFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_power;
      TextView btnPower = ViewBindings.findChildViewById(rootView, id);
      if (btnPower == null) {
        break missingId;
      }
      id = R.id.btn_source;
      TextView btnSource = ViewBindings.findChildViewById(rootView, id);
      if (btnSource == null) {
        break missingId;
      }
      id = R.id.btn_menu;
      TextView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }
      id = R.id.btn_up;
      TextView btnUp = ViewBindings.findChildViewById(rootView, id);
      if (btnUp == null) {
        break missingId;
      }
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }
      id = R.id.btn_down;
      TextView btnDown = ViewBindings.findChildViewById(rootView, id);
      if (btnDown == null) {
        break missingId;
      }
      id = R.id.btn_left;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }
      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }
      id = R.id.btn_volume_up;
      TextView btnVolumeUp = ViewBindings.findChildViewById(rootView, id);
      if (btnVolumeUp == null) {
        break missingId;
      }
      id = R.id.btn_volume_down;
      TextView btnVolumeDown = ViewBindings.findChildViewById(rootView, id);
      if (btnVolumeDown == null) {
        break missingId;
      }
      id = R.id.btn_freeze;
      TextView btnFreeze = ViewBindings.findChildViewById(rootView, id);
      if (btnFreeze == null) {
        break missingId;
      }
      id = R.id.btn_remote_not_working;
      TextView btnRemoteNotWorking = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoteNotWorking == null) {
        break missingId;
      }
      return new ProjectorFragmentBinding((ScrollView) rootView, btnPower, btnSource, btnMenu, btnBack, btnUp, btnOk, btnDown, btnLeft, btnRight, btnVolumeUp, btnVolumeDown, btnFreeze, btnRemoteNotWorking);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
