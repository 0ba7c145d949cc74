package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixsavo.control.universal.forall.tv.R;

/** The root of activity_feature_request; the screen looks its views up by id. */
public final class FeatureRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FeatureRequestBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feature_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FeatureRequestBinding((LinearLayout) root);
  }
}
