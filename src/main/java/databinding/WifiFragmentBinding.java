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

/** The views of the wifi_fragment layout; bind() finds every one or throws, so no field is null. */
public final class WifiFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView remoteKeyButton1;

  @NonNull
  public final TextView remoteKeyButton2;

  @NonNull
  public final TextView remoteKeyButton3;

  @NonNull
  public final TextView remoteKeyButton4;

  @NonNull
  public final TextView remoteKeyButton5;

  @NonNull
  public final TextView remoteKeyButton6;

  @NonNull
  public final TextView remoteKeyButton7;

  @NonNull
  public final TextView remoteKeyButton8;

  @NonNull
  public final TextView remoteKeyButton9;

  @NonNull
  public final TextView remoteKeyButton10;

  @NonNull
  public final TextView remoteKeyButton11;

  @NonNull
  public final TextView remoteNotWorkingButton;

  private WifiFragmentBinding(@NonNull ScrollView rootView, @NonNull TextView remoteKeyButton1, @NonNull TextView remoteKeyButton2, @NonNull TextView remoteKeyButton3, @NonNull TextView remoteKeyButton4, @NonNull TextView remoteKeyButton5, @NonNull TextView remoteKeyButton6, @NonNull TextView remoteKeyButton7, @NonNull TextView remoteKeyButton8, @NonNull TextView remoteKeyButton9, @NonNull TextView remoteKeyButton10, @NonNull TextView remoteKeyButton11, @NonNull TextView remoteNotWorkingButton) {
    this.rootView = rootView;
    this.remoteKeyButton1 = remoteKeyButton1;
    this.remoteKeyButton2 = remoteKeyButton2;
    this.remoteKeyButton3 = remoteKeyButton3;
    this.remoteKeyButton4 = remoteKeyButton4;
    this.remoteKeyButton5 = remoteKeyButton5;
    this.remoteKeyButton6 = remoteKeyButton6;
    this.remoteKeyButton7 = remoteKeyButton7;
    this.remoteKeyButton8 = remoteKeyButton8;
    this.remoteKeyButton9 = remoteKeyButton9;
    this.remoteKeyButton10 = remoteKeyButton10;
    this.remoteKeyButton11 = remoteKeyButton11;
    this.remoteNotWorkingButton = remoteNotWorkingButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wifi_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.remote_key_button1;
      TextView remoteKeyButton1 = ViewBindings.findChildViewById(rootView, id);
      if (remoteKeyButton1 == null) {
        break missingId;
      }
      id = R.id.remote_key_button2;
      TextView remoteKeyButton2 = ViewBindings.findChildViewById(rootView, id);
      if (remoteKeyButton2 == null) {
        break missingId;
      }
      id = R.id.remote_key_button3;
      TextView remoteKeyButton3 = ViewBindings.findChildViewById(rootView, id);
      if (remoteKeyButton3 == null) {
        break missingId;
      }
      id = R.id.remote_key_button4;
      TextView remoteKeyButton4 = ViewBindings.findChildViewById(rootView, id);
      if (remoteKeyButton4 == null) {
        break missingId;
      }
      id = R.id.remote_key_button5;
      TextView remoteKeyButton5 = ViewBindings.findChildViewById(rootView, id);
      if (remoteKeyButton5 == null) {
        break missingId;
      }
      id = R.id.remote_key_button6;
      TextView remoteKeyButton6 = ViewBindings.findChildViewById(rootView, id);
      if (remoteKeyButton6 == null) {
        break missingId;
      }
      id = R.id.remote_key_button7;
      TextView remoteKeyButton7 = ViewBindings.findChildViewById(rootView, id);
      if (remoteKeyButton7 == null) {
        break missingId;
      }
      id = R.id.remote_key_button8;
      TextView remoteKeyButton8 = ViewBindings.findChildViewById(rootView, id);
      if (remoteKeyButton8 == null) {
        break missingId;
      }
      id = R.id.remote_key_button9;
      TextView remoteKeyButton9 = ViewBindings.findChildViewById(rootView, id);
      if (remoteKeyButton9 == null) {
        break missingId;
      }
      id = R.id.remote_key_button10;
      TextView remoteKeyButton10 = ViewBindings.findChildViewById(rootView, id);
      if (remoteKeyButton10 == null) {
        break missingId;
      }
      id = R.id.remote_key_button11;
      TextView remoteKeyButton11 = ViewBindings.findChildViewById(rootView, id);
      if (remoteKeyButton11 == null) {
        break missingId;
      }
      id = R.id.remote_not_working_button;
      TextView remoteNotWorkingButton = ViewBindings.findChildViewById(rootView, id);
      if (remoteNotWorkingButton == null) {
        break missingId;
      }
      return new WifiFragmentBinding((ScrollView) rootView, remoteKeyButton1, remoteKeyButton2, remoteKeyButton3, remoteKeyButton4, remoteKeyButton5, remoteKeyButton6, remoteKeyButton7, remoteKeyButton8, remoteKeyButton9, remoteKeyButton10, remoteKeyButton11, remoteNotWorkingButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
