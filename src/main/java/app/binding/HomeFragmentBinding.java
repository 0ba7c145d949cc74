/*
 * Declares typed fields for the thirty views of the fragment_home layout on top of
 * ViewDataBinding's binding machinery. The class is abstract, so a concrete subclass must supply
 * every view through the protected constructor. The static inflate overloads obtain that subclass
 * instance through ViewDataBinding.inflateInternal. Once inflate returns, callers reach the home
 * screen's images, buttons, cards, frames and labels through the final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.ixsavo.control.universal.forall.tv.LayoutRes;

/**
 * Ten ImageViews, eight Buttons, four CardViews, two FrameLayouts and six TextViews, each stored
 * once by the constructor and never reassigned.
 */
public abstract class HomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivSecond;

  @NonNull
  public final ImageView ivThird;

  @NonNull
  public final ImageView ivFourth;

  @NonNull
  public final ImageView ivFifth;

  @NonNull
  public final Button btnFirst;

  @NonNull
  public final Button btnSecond;

  @NonNull
  public final Button btnThird;

  @NonNull
  public final Button btnFourth;

  @NonNull
  public final Button btnFifth;

  @NonNull
  public final Button btnSixth;

  @NonNull
  public final Button btnSeventh;

  @NonNull
  public final Button btnEighth;

  @NonNull
  public final CardView cardFirst;

  @NonNull
  public final FrameLayout frameFirst;

  @NonNull
  public final FrameLayout frameSecond;

  @NonNull
  public final ImageView ivSixth;

  @NonNull
  public final CardView card_second;

  @NonNull
  public final ImageView ivSeventh;

  @NonNull
  public final CardView cardThird;

  @NonNull
  public final CardView cardFourth;

  @NonNull
  public final ImageView ivEighth;

  @NonNull
  public final ImageView ivNinth;

  @NonNull
  public final ImageView ivTenth;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  @NonNull
  public final TextView tvFourth;

  @NonNull
  public final TextView tvFifth;

  @NonNull
  public final TextView tvSixth;

  protected HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFirst, ImageView ivSecond, ImageView ivThird, ImageView ivFourth,
      ImageView ivFifth, Button btnFirst, Button btnSecond, Button btnThird, Button btnFourth,
      Button btnFifth, Button btnSixth, Button btnSeventh, Button btnEighth, CardView cardFirst,
      FrameLayout frameFirst, FrameLayout frameSecond, ImageView ivSixth, CardView card_second,
      ImageView ivSeventh, CardView cardThird, CardView cardFourth, ImageView ivEighth,
      ImageView ivNinth, ImageView ivTenth, TextView tvFirst, TextView tvSecond, TextView tvThird,
      TextView tvFourth, TextView tvFifth, TextView tvSixth) {
    // The binding component, root and local field count go to ViewDataBinding before any field is
    // set, because super must run first in a Java constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFirst = ivFirst;
    this.ivSecond = ivSecond;
    this.ivThird = ivThird;
    this.ivFourth = ivFourth;
    this.ivFifth = ivFifth;
    this.btnFirst = btnFirst;
    this.btnSecond = btnSecond;
    this.btnThird = btnThird;
    this.btnFourth = btnFourth;
    this.btnFifth = btnFifth;
    this.btnSixth = btnSixth;
    this.btnSeventh = btnSeventh;
    this.btnEighth = btnEighth;
    this.cardFirst = cardFirst;
    this.frameFirst = frameFirst;
    this.frameSecond = frameSecond;
    this.ivSixth = ivSixth;
    this.card_second = card_second;
    this.ivSeventh = ivSeventh;
    this.cardThird = cardThird;
    this.cardFourth = cardFourth;
    this.ivEighth = ivEighth;
    this.ivNinth = ivNinth;
    this.ivTenth = ivTenth;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.tvFourth = tvFourth;
    this.tvFifth = tvFifth;
    this.tvSixth = tvSixth;
  }

  /**
   * Three-argument form. It passes the default binding component to the full overload.
   */
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default binding component is passed on to the full overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates LayoutRes.fragment_home under root, attaching when attachToRoot is
    // true, and returns the binding object for that layout; the cast assumes that object extends
    // HomeFragmentBinding, otherwise a ClassCastException is thrown.
    return ((HomeFragmentBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes.fragment_home, root, attachToRoot, component));
  }
}
