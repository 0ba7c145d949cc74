package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixsavo.control.universal.forall.tv.R;

/** The views of the app center's app grid (MoreAppsView). */
public final class MoreAppsViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView appsRecyclerView;

  @NonNull
  public final TextView notExistText;

  @NonNull
  public final LayoutOfflineBinding noInternetLayout;

  @NonNull
  public final LayoutErrorBinding errorLayout;

  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  private MoreAppsViewBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView appsRecyclerView, @NonNull TextView notExistText, @NonNull LayoutOfflineBinding noInternetLayout, @NonNull LayoutErrorBinding errorLayout, @NonNull LayoutLoadingBinding loadingLayout) {
    this.rootView = rootView;
    this.appsRecyclerView = appsRecyclerView;
    this.notExistText = notExistText;
    this.noInternetLayout = noInternetLayout;
    this.errorLayout = errorLayout;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreAppsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreAppsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_apps_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreAppsViewBinding bind(@NonNull View rootView) {
    RecyclerView appsRecyclerView = require(rootView, R.id.apps_recycler_view);
    TextView notExistText = require(rootView, R.id.not_exist_text);
    LayoutOfflineBinding noInternetLayout = LayoutOfflineBinding.bind(require(rootView, R.id.offline_layout));
    LayoutErrorBinding errorLayout = LayoutErrorBinding.bind(require(rootView, R.id.error_layout));
    LayoutLoadingBinding loadingLayout = LayoutLoadingBinding.bind(require(rootView, R.id.loading_layout));
    return new MoreAppsViewBinding((FrameLayout) rootView, appsRecyclerView, notExistText, noInternetLayout, errorLayout, loadingLayout);
  }

  private static <T extends View> T require(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
