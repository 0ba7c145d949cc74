/*
 * Declares the data-binding base for the song albums fragment layout. It exposes four typed views,
 * one of them a nested BottomAdBinding, and a ContentViewModel variable that a concrete subclass
 * turns into view updates. Inflation goes through ViewDataBinding.inflateInternal, which builds
 * the tree and creates the binding class registered for this layout.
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

import app.model2.ContentViewModel;

import com.ixsavo.control.universal.forall.tv.LayoutRes;

public abstract class FragmentSongAlbumsBinding extends ViewDataBinding {
  @NonNull
  public final BottomAdBinding bottomAd;

  @NonNull
  public final TextView permissionText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout tvNoFound;

  /**
   * Protected so the subclass's executeBindings can read it; it is assigned through
   * setAlbumsViewModel.
   */
  protected ContentViewModel albumsViewModel;

  protected FragmentSongAlbumsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomAdBinding bottomAd, TextView permissionText, RecyclerView recyclerView,
      LinearLayout tvNoFound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomAd = bottomAd;
    this.permissionText = permissionText;
    this.recyclerView = recyclerView;
    this.tvNoFound = tvNoFound;
  }

  public abstract void setAlbumsViewModel(@Nullable ContentViewModel albumsViewModel);

  @NonNull
  public static FragmentSongAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil currently holds as the default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSongAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass straight through, so attaching with a null root is the caller's
    // concern.
    return ViewDataBinding.inflateInternal(inflater, LayoutRes.fragment_song_albums, root, attachToRoot, component);
  }
}
