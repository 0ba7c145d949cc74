/*
 * Declares the abstract data-binding base for the songs fragment layout, holding the view model
 * reference and the views a concrete subclass extracts. The inflate overloads go through
 * ViewDataBinding.inflateInternal for layout fragment_songs, which returns an instance of a
 * concrete subclass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.RangeViewModel;

import com.ixsavo.control.universal.forall.tv.LayoutRes;

public abstract class FragmentSongsBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setViewModel and read when bindings execute.
   */
  protected RangeViewModel mViewModel;

  /**
   * Null when the included banner-ad view is not found in the inflated layout.
   */
  @Nullable
  public final BannerAdBinding bottomAd;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView permissionText;

  @NonNull
  public final RecyclerView songsList;

  protected FragmentSongsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerAdBinding bottomAd, TextView permissionText, RecyclerView songsList,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomAd = bottomAd;
    this.permissionText = permissionText;
    this.songsList = songsList;
    this.container = container;
  }

  /**
   * SongsFragmentBinding implements this by storing the model, marking it dirty and requesting a
   * rebind.
   */
  public abstract void setViewModel(@Nullable RangeViewModel viewModel);

  @NonNull
  public static FragmentSongsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSongsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, LayoutRes.fragment_songs, root, attachToRoot, component);
  }
}
