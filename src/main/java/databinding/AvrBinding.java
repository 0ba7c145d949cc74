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

/** The views of the avr layout; bind() finds every one or throws, so no field is null. */
public final class AvrBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnPower;

  @NonNull
  public final TextView btnInput;

  @NonNull
  public final TextView btnMute;

  @NonNull
  public final TextView btnHome;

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
  public final TextView btnPlay;

  @NonNull
  public final TextView btnPause;

  @NonNull
  public final TextView btnStop;

  @NonNull
  public final TextView btnPrevious;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnRewind;

  @NonNull
  public final TextView btnForward;

  @NonNull
  public final TextView btnVolumeUp;

  @NonNull
  public final TextView btnVolumeDown;

  @NonNull
  public final TextView btnRemoteNotWorking;

  private AvrBinding(@NonNull ScrollView rootView, @NonNull TextView btnPower, @NonNull TextView btnInput, @NonNull TextView btnMute, @NonNull TextView btnHome, @NonNull TextView btnMenu, @NonNull TextView btnBack, @NonNull TextView btnUp, @NonNull TextView btnOk, @NonNull TextView btnDown, @NonNull TextView btnLeft, @NonNull TextView btnRight, @NonNull TextView btnPlay, @NonNull TextView btnPause, @NonNull TextView btnStop, @NonNull TextView btnPrevious, @NonNull TextView btnNext, @NonNull TextView btnRewind, @NonNull TextView btnForward, @NonNull TextView btnVolumeUp, @NonNull TextView btnVolumeDown, @NonNull TextView btnRemoteNotWorking) {
    this.rootView = rootView;
    this.btnPower = btnPower;
    this.btnInput = btnInput;
    this.btnMute = btnMute;
    this.btnHome = btnHome;
    this.btnMenu = btnMenu;
    this.btnBack = btnBack;
    this.btnUp = btnUp;
    this.btnOk = btnOk;
    this.btnDown = btnDown;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.btnPlay = btnPlay;
    this.btnPause = btnPause;
    this.btnStop = btnStop;
    this.btnPrevious = btnPrevious;
    this.btnNext = btnNext;
    this.btnRewind = btnRewind;
    this.btnForward = btnForward;
    this.btnVolumeUp = btnVolumeUp;
    this.btnVolumeDown = btnVolumeDown;
    this.btnRemoteNotWorking = btnRemoteNotWorking;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AvrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvrBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_power;
      TextView btnPower = ViewBindings.findChildViewById(rootView, id);
      if (btnPower == null) {
        break missingId;
      }
      id = R.id.btn_input;
      TextView btnInput = ViewBindings.findChildViewById(rootView, id);
      if (btnInput == null) {
        break missingId;
      }
      id = R.id.btn_mute;
      TextView btnMute = ViewBindings.findChildViewById(rootView, id);
      if (btnMute == null) {
        break missingId;
      }
      id = R.id.btn_home;
      TextView btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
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
      id = R.id.btn_play;
      TextView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }
      id = R.id.btn_pause;
      TextView btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }
      id = R.id.btn_stop;
      TextView btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }
      id = R.id.btn_previous;
      TextView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }
      id = R.id.btn_rewind;
      TextView btnRewind = ViewBindings.findChildViewById(rootView, id);
      if (btnRewind == null) {
        break missingId;
      }
      id = R.id.btn_forward;
      TextView btnForward = ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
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
      id = R.id.btn_remote_not_working;
      TextView btnRemoteNotWorking = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoteNotWorking == null) {
        break missingId;
      }
      return new AvrBinding((ScrollView) rootView, btnPower, btnInput, btnMute, btnHome, btnMenu, btnBack, btnUp, btnOk, btnDown, btnLeft, btnRight, btnPlay, btnPause, btnStop, btnPrevious, btnNext, btnRewind, btnForward, btnVolumeUp, btnVolumeDown, btnRemoteNotWorking);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
