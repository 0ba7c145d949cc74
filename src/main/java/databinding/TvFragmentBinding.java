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

/** The views of the tv_fragment layout; bind() finds every one or throws, so no field is null. */
public final class TvFragmentBinding implements ViewBinding {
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
  public final TextView remoteKeyButton12;

  @NonNull
  public final TextView remoteKeyButton13;

  @NonNull
  public final TextView remoteKeyButton14;

  @NonNull
  public final TextView remoteKeyButton15;

  @NonNull
  public final TextView remoteKeyButton16;

  @NonNull
  public final TextView remoteKeyButton17;

  @NonNull
  public final TextView remoteKeyButton18;

  @NonNull
  public final TextView remoteKeyButton19;

  @NonNull
  public final TextView remoteKeyButton20;

  @NonNull
  public final TextView remoteKeyButton21;

  @NonNull
  public final TextView remoteKeyButton22;

  @NonNull
  public final TextView remoteKeyButton23;

  @NonNull
  public final TextView remoteKeyButton24;

  @NonNull
  public final TextView remoteKeyButton25;

  @NonNull
  public final TextView remoteKeyButton26;

  @NonNull
  public final TextView remoteNotWorkingButton;

  private TvFragmentBinding(@NonNull ScrollView rootView, @NonNull TextView remoteKeyButton1, @NonNull TextView remoteKeyButton2, @NonNull TextView remoteKeyButton3, @NonNull TextView remoteKeyButton4, @NonNull TextView remoteKeyButton5, @NonNull TextView remoteKeyButton6, @NonNull TextView remoteKeyButton7, @NonNull TextView remoteKeyButton8, @NonNull TextView remoteKeyButton9, @NonNull TextView remoteKeyButton10, @NonNull TextView remoteKeyButton11, @NonNull TextView remoteKeyButton12, @NonNull TextView remoteKeyButton13, @NonNull TextView remoteKeyButton14, @NonNull TextView remoteKeyButton15, @NonNull TextView remoteKeyButton16, @NonNull TextView remoteKeyButton17, @NonNull TextView remoteKeyButton18, @NonNull TextView remoteKeyButton19, @NonNull TextView remoteKeyButton20, @NonNull TextView remoteKeyButton21, @NonNull TextView remoteKeyButton22, @NonNull TextView remoteKeyButton23, @NonNull TextView remoteKeyButton24, @NonNull TextView remoteKeyButton25, @NonNull TextView remoteKeyButton26, @NonNull TextView remoteNotWorkingButton) {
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
    this.remoteKeyButton12 = remoteKeyButton12;
    this.remoteKeyButton13 = remoteKeyButton13;
    this.remoteKeyButton14 = remoteKeyButton14;
    this.remoteKeyButton15 = remoteKeyButton15;
    this.remoteKeyButton16 = remoteKeyButton16;
    this.remoteKeyButton17 = remoteKeyButton17;
    this.remoteKeyButton18 = remoteKeyButton18;
    this.remoteKeyButton19 = remoteKeyButton19;
    this.remoteKeyButton20 = remoteKeyButton20;
    this.remoteKeyButton21 = remoteKeyButton21;
    this.remoteKeyButton22 = remoteKeyButton22;
    this.remoteKeyButton23 = remoteKeyButton23;
    this.remoteKeyButton24 = remoteKeyButton24;
    this.remoteKeyButton25 = remoteKeyButton25;
    this.remoteKeyButton26 = remoteKeyButton26;
    this.remoteNotWorkingButton = remoteNotWorkingButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TvFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tv_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvFragmentBinding bind(@NonNull View rootView) {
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
      id = R.id.remote_key_button12;
      TextView remoteKeyButton12 = ViewBindings.findChildViewById(rootView, id);
      if (remoteKeyButton12 == null) {
        break missingId;
      }
      id = R.id.remote_key_button13;
      TextView remoteKeyButton13 = ViewBindings.findChildViewById(rootView, id);
      if (remoteKeyButton13 == null) {
        break missingId;
      }
      id = R.id.remote_key_button14;
      TextView remoteKeyButton14 = ViewBindings.findChildViewById(rootView, id);
      if (remoteKeyButton14 == null) {
        break missingId;
      }
      id = R.id.remote_key_button15;
      TextView remoteKeyButton15 = ViewBindings.findChildViewById(rootView, id);
      if (remoteKeyButton15 == null) {
        break missingId;
      }
      id = R.id.remote_key_button16;
      TextView remoteKeyButton16 = ViewBindings.findChildViewById(rootView, id);
      if (remoteKeyButton16 == null) {
        break missingId;
      }
      id = R.id.remote_key_button17;
      TextView remoteKeyButton17 = ViewBindings.findChildViewById(rootView, id);
      if (remoteKeyButton17 == null) {
        break missingId;
      }
      id = R.id.remote_key_button18;
      TextView remoteKeyButton18 = ViewBindings.findChildViewById(rootView, id);
      if (remoteKeyButton18 == null) {
        break missingId;
      }
      id = R.id.remote_key_button19;
      TextView remoteKeyButton19 = ViewBindings.findChildViewById(rootView, id);
      if (remoteKeyButton19 == null) {
        break missingId;
      }
      id = R.id.remote_key_button20;
      TextView remoteKeyButton20 = ViewBindings.findChildViewById(rootView, id);
      if (remoteKeyButton20 == null) {
        break missingId;
      }
      id = R.id.remote_key_button21;
      TextView remoteKeyButton21 = ViewBindings.findChildViewById(rootView, id);
      if (remoteKeyButton21 == null) {
        break missingId;
      }
      id = R.id.remote_key_button22;
      TextView remoteKeyButton22 = ViewBindings.findChildViewById(rootView, id);
      if (remoteKeyButton22 == null) {
        break missingId;
      }
      id = R.id.remote_key_button23;
      TextView remoteKeyButton23 = ViewBindings.findChildViewById(rootView, id);
      if (remoteKeyButton23 == null) {
        break missingId;
      }
      id = R.id.remote_key_button24;
      TextView remoteKeyButton24 = ViewBindings.findChildViewById(rootView, id);
      if (remoteKeyButton24 == null) {
        break missingId;
      }
      id = R.id.remote_key_button25;
      TextView remoteKeyButton25 = ViewBindings.findChildViewById(rootView, id);
      if (remoteKeyButton25 == null) {
        break missingId;
      }
      id = R.id.remote_key_button26;
      TextView remoteKeyButton26 = ViewBindings.findChildViewById(rootView, id);
      if (remoteKeyButton26 == null) {
        break missingId;
      }
      id = R.id.remote_not_working_button;
      TextView remoteNotWorkingButton = ViewBindings.findChildViewById(rootView, id);
      if (remoteNotWorkingButton == null) {
        break missingId;
      }
      return new TvFragmentBinding((ScrollView) rootView, remoteKeyButton1, remoteKeyButton2, remoteKeyButton3, remoteKeyButton4, remoteKeyButton5, remoteKeyButton6, remoteKeyButton7, remoteKeyButton8, remoteKeyButton9, remoteKeyButton10, remoteKeyButton11, remoteKeyButton12, remoteKeyButton13, remoteKeyButton14, remoteKeyButton15, remoteKeyButton16, remoteKeyButton17, remoteKeyButton18, remoteKeyButton19, remoteKeyButton20, remoteKeyButton21, remoteKeyButton22, remoteKeyButton23, remoteKeyButton24, remoteKeyButton25, remoteKeyButton26, remoteNotWorkingButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
