/*
 * Abstract data binding holder for a layout with an icon view and two text views. It adds two
 * protected fields, a PlayerStateViewModel and a View.OnClickListener, which start null and are
 * never set in this class.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.model2.PlayerStateViewModel;

public abstract class IconTextBinding extends ViewDataBinding {
  protected PlayerStateViewModel mViewModel;

  protected View.OnClickListener mClickListener;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
