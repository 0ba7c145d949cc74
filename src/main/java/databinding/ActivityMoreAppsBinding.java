package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.ixsavo.control.universal.forall.tv.R;

/** The views of the more-apps screen (MoreAppsActivity). */
public final class ActivityMoreAppsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LayoutOfflineBinding offlineLayout;

  @NonNull
  public final LayoutErrorBinding errorLayout;

  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  @NonNull
  public final TextView tvNotExist;

  private ActivityMoreAppsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout toolbar, @NonNull ImageView ivBack, @NonNull ImageView ivShare, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager, @NonNull LayoutOfflineBinding offlineLayout, @NonNull LayoutErrorBinding errorLayout, @NonNull LayoutLoadingBinding loadingLayout, @NonNull TextView tvNotExist) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.offlineLayout = offlineLayout;
    this.errorLayout = errorLayout;
    this.loadingLayout = loadingLayout;
    this.tvNotExist = tvNotExist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_more_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreAppsBinding bind(@NonNull View rootView) {
    LinearLayout toolbar = require(rootView, R.id.toolbar);
    ImageView ivBack = require(rootView, R.id.iv_back);
    ImageView ivShare = require(rootView, R.id.iv_share);
    TabLayout tabLayout = require(rootView, R.id.tab_layout);
    ViewPager viewPager = require(rootView, R.id.view_pager);
    LayoutOfflineBinding offlineLayout = LayoutOfflineBinding.bind(require(rootView, R.id.offline_layout));
    LayoutErrorBinding errorLayout = LayoutErrorBinding.bind(require(rootView, R.id.error_layout));
    LayoutLoadingBinding loadingLayout = LayoutLoadingBinding.bind(require(rootView, R.id.loading_layout));
    TextView tvNotExist = require(rootView, R.id.tv_not_exist);
    return new ActivityMoreAppsBinding((LinearLayout) rootView, toolbar, ivBack, ivShare, tabLayout, viewPager, offlineLayout, errorLayout, loadingLayout, tvNotExist);
  }

  private static <T extends View> T require(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
