package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixsavo.control.universal.forall.tv.R;

/** The views of the app center's top apps (TopsMoreAppsView). */
public final class TopsMoreAppsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appsHeader;

  @NonNull
  public final RecyclerView appsRecycler;

  @NonNull
  public final LayoutOfflineBinding offlineLayout;

  @NonNull
  public final LayoutErrorBinding errorLayout;

  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  private TopsMoreAppsBinding(@NonNull LinearLayout rootView, @NonNull TextView appsHeader, @NonNull RecyclerView appsRecycler, @NonNull LayoutOfflineBinding offlineLayout, @NonNull LayoutErrorBinding errorLayout, @NonNull LayoutLoadingBinding loadingLayout) {
    this.rootView = rootView;
    this.appsHeader = appsHeader;
    this.appsRecycler = appsRecycler;
    this.offlineLayout = offlineLayout;
    this.errorLayout = errorLayout;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopsMoreAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopsMoreAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tops_more_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopsMoreAppsBinding bind(@NonNull View rootView) {
    TextView appsHeader = require(rootView, R.id.apps_header);
    RecyclerView appsRecycler = require(rootView, R.id.apps_recycler);
    LayoutOfflineBinding offlineLayout = LayoutOfflineBinding.bind(require(rootView, R.id.offline_layout));
    LayoutErrorBinding errorLayout = LayoutErrorBinding.bind(require(rootView, R.id.error_layout));
    LayoutLoadingBinding loadingLayout = LayoutLoadingBinding.bind(require(rootView, R.id.loading_layout));
    return new TopsMoreAppsBinding((LinearLayout) rootView, appsHeader, appsRecycler, offlineLayout, errorLayout, loadingLayout);
  }

  private static <T extends View> T require(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
