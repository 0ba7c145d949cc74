package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsavo.control.universal.forall.tv.R;

/**
 * Binding of the monthly premium screen: the price line (y3), the subscribe button (b), the
 * more-plans link (q) and the two close controls (v3, w3).
 */
public final class ActivityNewPremuimScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final TextView b;
  @NonNull
  public final TextView q;
  @NonNull
  public final ImageView v3;
  @NonNull
  public final TextView w3;
  @NonNull
  public final TextView y3;

  private ActivityNewPremuimScreenBinding(@NonNull ConstraintLayout rootView, @NonNull TextView b,
      @NonNull TextView q, @NonNull ImageView v3, @NonNull TextView w3, @NonNull TextView y3) {
    this.rootView = rootView;
    this.b = b;
    this.q = q;
    this.v3 = v3;
    this.w3 = w3;
    this.y3 = y3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewPremuimScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewPremuimScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_premuim_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewPremuimScreenBinding bind(@NonNull View rootView) {
    TextView b = ViewBindings.findChildViewById(rootView, R.id.b);
    TextView q = ViewBindings.findChildViewById(rootView, R.id.q);
    ImageView v3 = ViewBindings.findChildViewById(rootView, R.id.v3);
    TextView w3 = ViewBindings.findChildViewById(rootView, R.id.w3);
    TextView y3 = ViewBindings.findChildViewById(rootView, R.id.y3);
    if (b == null || q == null || v3 == null || w3 == null || y3 == null) {
      throw new NullPointerException("Missing required view in activity_new_premuim_screen");
    }
    return new ActivityNewPremuimScreenBinding((ConstraintLayout) rootView, b, q, v3, w3, y3);
  }
}
