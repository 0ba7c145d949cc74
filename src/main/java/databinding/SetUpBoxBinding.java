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

/** The views of the set_up_box layout; bind() finds every one or throws, so no field is null. */
public final class SetUpBoxBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView rlPower;

  @NonNull
  public final TextView rlMute;

  @NonNull
  public final TextView rlSetup;

  @NonNull
  public final TextView rlExtra;

  @NonNull
  public final LinearLayout rlNavigation;

  @NonNull
  public final TextView rlUp;

  @NonNull
  public final TextView rlOK;

  @NonNull
  public final TextView rlDown;

  @NonNull
  public final TextView rlLeft;

  @NonNull
  public final TextView rlRight;

  @NonNull
  public final TextView rlVUp;

  @NonNull
  public final TextView rlVDown;

  @NonNull
  public final TextView rlCUp;

  @NonNull
  public final TextView rlCDown;

  @NonNull
  public final LinearLayout rlBackExit;

  @NonNull
  public final TextView rlBack;

  @NonNull
  public final TextView rlExit;

  @NonNull
  public final TextView rlFavourite;

  @NonNull
  public final TextView rlInfo;

  @NonNull
  public final LinearLayout rlIndex;

  @NonNull
  public final TextView index;

  @NonNull
  public final LinearLayout rlColour;

  @NonNull
  public final TextView red;

  @NonNull
  public final TextView green;

  @NonNull
  public final TextView yellow;

  @NonNull
  public final TextView blue;

  @NonNull
  public final TextView one;

  @NonNull
  public final TextView two;

  @NonNull
  public final TextView three;

  @NonNull
  public final TextView four;

  @NonNull
  public final TextView five;

  @NonNull
  public final TextView six;

  @NonNull
  public final TextView seven;

  @NonNull
  public final TextView eight;

  @NonNull
  public final TextView nine;

  @NonNull
  public final TextView mute;

  @NonNull
  public final TextView zero;

  @NonNull
  public final TextView rlRemoteNotWorking;

  private SetUpBoxBinding(@NonNull ScrollView rootView, @NonNull TextView rlPower, @NonNull TextView rlMute, @NonNull TextView rlSetup, @NonNull TextView rlExtra, @NonNull LinearLayout rlNavigation, @NonNull TextView rlUp, @NonNull TextView rlOK, @NonNull TextView rlDown, @NonNull TextView rlLeft, @NonNull TextView rlRight, @NonNull TextView rlVUp, @NonNull TextView rlVDown, @NonNull TextView rlCUp, @NonNull TextView rlCDown, @NonNull LinearLayout rlBackExit, @NonNull TextView rlBack, @NonNull TextView rlExit, @NonNull TextView rlFavourite, @NonNull TextView rlInfo, @NonNull LinearLayout rlIndex, @NonNull TextView index, @NonNull LinearLayout rlColour, @NonNull TextView red, @NonNull TextView green, @NonNull TextView yellow, @NonNull TextView blue, @NonNull TextView one, @NonNull TextView two, @NonNull TextView three, @NonNull TextView four, @NonNull TextView five, @NonNull TextView six, @NonNull TextView seven, @NonNull TextView eight, @NonNull TextView nine, @NonNull TextView mute, @NonNull TextView zero, @NonNull TextView rlRemoteNotWorking) {
    this.rootView = rootView;
    this.rlPower = rlPower;
    this.rlMute = rlMute;
    this.rlSetup = rlSetup;
    this.rlExtra = rlExtra;
    this.rlNavigation = rlNavigation;
    this.rlUp = rlUp;
    this.rlOK = rlOK;
    this.rlDown = rlDown;
    this.rlLeft = rlLeft;
    this.rlRight = rlRight;
    this.rlVUp = rlVUp;
    this.rlVDown = rlVDown;
    this.rlCUp = rlCUp;
    this.rlCDown = rlCDown;
    this.rlBackExit = rlBackExit;
    this.rlBack = rlBack;
    this.rlExit = rlExit;
    this.rlFavourite = rlFavourite;
    this.rlInfo = rlInfo;
    this.rlIndex = rlIndex;
    this.index = index;
    this.rlColour = rlColour;
    this.red = red;
    this.green = green;
    this.yellow = yellow;
    this.blue = blue;
    this.one = one;
    this.two = two;
    this.three = three;
    this.four = four;
    this.five = five;
    this.six = six;
    this.seven = seven;
    this.eight = eight;
    this.nine = nine;
    this.mute = mute;
    this.zero = zero;
    this.rlRemoteNotWorking = rlRemoteNotWorking;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SetUpBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetUpBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.set_up_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetUpBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rl_power;
      TextView rlPower = ViewBindings.findChildViewById(rootView, id);
      if (rlPower == null) {
        break missingId;
      }
      id = R.id.rl_mute;
      TextView rlMute = ViewBindings.findChildViewById(rootView, id);
      if (rlMute == null) {
        break missingId;
      }
      id = R.id.rl_setup;
      TextView rlSetup = ViewBindings.findChildViewById(rootView, id);
      if (rlSetup == null) {
        break missingId;
      }
      id = R.id.rl_extra;
      TextView rlExtra = ViewBindings.findChildViewById(rootView, id);
      if (rlExtra == null) {
        break missingId;
      }
      id = R.id.rl_navigation;
      LinearLayout rlNavigation = ViewBindings.findChildViewById(rootView, id);
      if (rlNavigation == null) {
        break missingId;
      }
      id = R.id.rl_up;
      TextView rlUp = ViewBindings.findChildViewById(rootView, id);
      if (rlUp == null) {
        break missingId;
      }
      id = R.id.rl_o_k;
      TextView rlOK = ViewBindings.findChildViewById(rootView, id);
      if (rlOK == null) {
        break missingId;
      }
      id = R.id.rl_down;
      TextView rlDown = ViewBindings.findChildViewById(rootView, id);
      if (rlDown == null) {
        break missingId;
      }
      id = R.id.rl_left;
      TextView rlLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }
      id = R.id.rl_right;
      TextView rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }
      id = R.id.rl_v_up;
      TextView rlVUp = ViewBindings.findChildViewById(rootView, id);
      if (rlVUp == null) {
        break missingId;
      }
      id = R.id.rl_v_down;
      TextView rlVDown = ViewBindings.findChildViewById(rootView, id);
      if (rlVDown == null) {
        break missingId;
      }
      id = R.id.rl_c_up;
      TextView rlCUp = ViewBindings.findChildViewById(rootView, id);
      if (rlCUp == null) {
        break missingId;
      }
      id = R.id.rl_c_down;
      TextView rlCDown = ViewBindings.findChildViewById(rootView, id);
      if (rlCDown == null) {
        break missingId;
      }
      id = R.id.rl_back_exit;
      LinearLayout rlBackExit = ViewBindings.findChildViewById(rootView, id);
      if (rlBackExit == null) {
        break missingId;
      }
      id = R.id.rl_back;
      TextView rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }
      id = R.id.rl_exit;
      TextView rlExit = ViewBindings.findChildViewById(rootView, id);
      if (rlExit == null) {
        break missingId;
      }
      id = R.id.rl_favourite;
      TextView rlFavourite = ViewBindings.findChildViewById(rootView, id);
      if (rlFavourite == null) {
        break missingId;
      }
      id = R.id.rl_info;
      TextView rlInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo == null) {
        break missingId;
      }
      id = R.id.rl_index;
      LinearLayout rlIndex = ViewBindings.findChildViewById(rootView, id);
      if (rlIndex == null) {
        break missingId;
      }
      id = R.id.index_key;
      TextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }
      id = R.id.rl_colour;
      LinearLayout rlColour = ViewBindings.findChildViewById(rootView, id);
      if (rlColour == null) {
        break missingId;
      }
      id = R.id.red_key;
      TextView red = ViewBindings.findChildViewById(rootView, id);
      if (red == null) {
        break missingId;
      }
      id = R.id.green_key;
      TextView green = ViewBindings.findChildViewById(rootView, id);
      if (green == null) {
        break missingId;
      }
      id = R.id.yellow_key;
      TextView yellow = ViewBindings.findChildViewById(rootView, id);
      if (yellow == null) {
        break missingId;
      }
      id = R.id.blue_key;
      TextView blue = ViewBindings.findChildViewById(rootView, id);
      if (blue == null) {
        break missingId;
      }
      id = R.id.one;
      TextView one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }
      id = R.id.two;
      TextView two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }
      id = R.id.three;
      TextView three = ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }
      id = R.id.four;
      TextView four = ViewBindings.findChildViewById(rootView, id);
      if (four == null) {
        break missingId;
      }
      id = R.id.five;
      TextView five = ViewBindings.findChildViewById(rootView, id);
      if (five == null) {
        break missingId;
      }
      id = R.id.six;
      TextView six = ViewBindings.findChildViewById(rootView, id);
      if (six == null) {
        break missingId;
      }
      id = R.id.seven;
      TextView seven = ViewBindings.findChildViewById(rootView, id);
      if (seven == null) {
        break missingId;
      }
      id = R.id.eight;
      TextView eight = ViewBindings.findChildViewById(rootView, id);
      if (eight == null) {
        break missingId;
      }
      id = R.id.nine;
      TextView nine = ViewBindings.findChildViewById(rootView, id);
      if (nine == null) {
        break missingId;
      }
      id = R.id.stb_mute;
      TextView mute = ViewBindings.findChildViewById(rootView, id);
      if (mute == null) {
        break missingId;
      }
      id = R.id.zero;
      TextView zero = ViewBindings.findChildViewById(rootView, id);
      if (zero == null) {
        break missingId;
      }
      id = R.id.rl_remote_not_working;
      TextView rlRemoteNotWorking = ViewBindings.findChildViewById(rootView, id);
      if (rlRemoteNotWorking == null) {
        break missingId;
      }
      return new SetUpBoxBinding((ScrollView) rootView, rlPower, rlMute, rlSetup, rlExtra, rlNavigation, rlUp, rlOK, rlDown, rlLeft, rlRight, rlVUp, rlVDown, rlCUp, rlCDown, rlBackExit, rlBack, rlExit, rlFavourite, rlInfo, rlIndex, index, rlColour, red, green, yellow, blue, one, two, three, four, five, six, seven, eight, nine, mute, zero, rlRemoteNotWorking);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
