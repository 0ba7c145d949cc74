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

/** The views of the camera layout; bind() finds every one or throws, so no field is null. */
public final class CameraBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnShutter;

  @NonNull
  public final TextView btnRemoteNotWorking;

  private CameraBinding(@NonNull ScrollView rootView, @NonNull TextView btnShutter, @NonNull TextView btnRemoteNotWorking) {
    this.rootView = rootView;
    this.btnShutter = btnShutter;
    this.btnRemoteNotWorking = btnRemoteNotWorking;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_shutter;
      TextView btnShutter = ViewBindings.findChildViewById(rootView, id);
      if (btnShutter == null) {
        break missingId;
      }
      id = R.id.btn_remote_not_working;
      TextView btnRemoteNotWorking = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoteNotWorking == null) {
        break missingId;
      }
      return new CameraBinding((ScrollView) rootView, btnShutter, btnRemoteNotWorking);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
