/*
 * Declares the abstract data-binding base for the main activity layout and exposes each located
 * view as a public final field. The subclass resolves the views and passes them up through the
 * constructor. The constructor hands the binding component, root view and local field count to
 * ViewDataBinding and then only stores the views.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityMainBaseBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final AppBarLayout actionBar;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivConnectionButton;

  @NonNull
  public final ImageView ivIptvFavorite;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSpace;

  /**
   * This is the only field marked nullable, because it holds the binding object of an included
   * layout rather than a view.
   */
  @Nullable
  public final ContentMainBinding contentMain;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSelectedOption;

  /**
   * The argument order must match the order in which the subclass passes its bindings array
   * entries. Two AppBarLayout parameters and five ImageView parameters sit side by side, so
   * swapping any of them still compiles but binds the wrong views.
   */
  protected ActivityMainBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout actionBar, AppBarLayout appBarLayout, EditText edtSearch, FrameLayout flContainer,
      ImageView ivBack, ImageView ivConnectionButton, ImageView ivIptvFavorite,
      ImageView ivSearch, ImageView ivSpace, ContentMainBinding contentMain, LinearLayout searchLayout,
      Toolbar toolbar, TextView tvSelectedOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.appBarLayout = appBarLayout;
    this.edtSearch = edtSearch;
    this.flContainer = flContainer;
    this.ivBack = ivBack;
    this.ivConnectionButton = ivConnectionButton;
    this.ivIptvFavorite = ivIptvFavorite;
    this.ivSearch = ivSearch;
    this.ivSpace = ivSpace;
    this.contentMain = contentMain;
    this.searchLayout = searchLayout;
    this.toolbar = toolbar;
    this.tvSelectedOption = tvSelectedOption;
  }
}
