package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixsavo.control.universal.forall.tv.R;
import com.smarteist.autoimageslider.SliderView;

/** The views of an app center category page (MoreAppFragment). */
public final class MoreAppFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout banner;

  @NonNull
  public final SliderView slider;

  @NonNull
  public final ImageView primaryIconTop;

  @NonNull
  public final RecyclerView appList;

  @NonNull
  public final RecyclerView pagedList;

  @NonNull
  public final ImageView primaryIconBottom;

  private MoreAppFragmentBinding(@NonNull ScrollView rootView, @NonNull FrameLayout banner, @NonNull SliderView slider, @NonNull ImageView primaryIconTop, @NonNull RecyclerView appList, @NonNull RecyclerView pagedList, @NonNull ImageView primaryIconBottom) {
    this.rootView = rootView;
    this.banner = banner;
    this.slider = slider;
    this.primaryIconTop = primaryIconTop;
    this.appList = appList;
    this.pagedList = pagedList;
    this.primaryIconBottom = primaryIconBottom;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreAppFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreAppFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_app_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreAppFragmentBinding bind(@NonNull View rootView) {
    FrameLayout banner = require(rootView, R.id.banner);
    SliderView slider = require(rootView, R.id.slider);
    ImageView primaryIconTop = require(rootView, R.id.primary_icon_top);
    RecyclerView appList = require(rootView, R.id.app_list);
    RecyclerView pagedList = require(rootView, R.id.paged_list);
    ImageView primaryIconBottom = require(rootView, R.id.primary_icon_bottom);
    return new MoreAppFragmentBinding((ScrollView) rootView, banner, slider, primaryIconTop, appList, pagedList, primaryIconBottom);
  }

  private static <T extends View> T require(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
