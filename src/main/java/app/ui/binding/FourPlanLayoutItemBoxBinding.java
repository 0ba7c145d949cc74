/*
 * Gives typed access to one plan item box layout: six ShapeableImageView children and a name
 * TextView under a ConstraintLayout root. inflate builds the tree and delegates to bind. bind
 * searches for the seven children in declaration order and builds the binding only if all are
 * found, otherwise throwing NullPointerException with the first missing ID's resource name. Only
 * the three-argument inflate is offered, so every caller states a parent and whether to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class FourPlanLayoutItemBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivBackground;

  @NonNull
  public final ShapeableImageView ivForeground;

  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final ShapeableImageView ivIconStroke;

  @NonNull
  public final ShapeableImageView ivStar1;

  @NonNull
  public final ShapeableImageView ivStar2;

  @NonNull
  public final TextView txtName;

  /**
   * Private; bind is the only way to obtain an instance, and it passes each view only after a
   * non-null check.
   */
  private FourPlanLayoutItemBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivBackground, @NonNull ShapeableImageView ivForeground,
      @NonNull ShapeableImageView ivIcon, @NonNull ShapeableImageView ivIconStroke,
      @NonNull ShapeableImageView ivStar1, @NonNull ShapeableImageView ivStar2,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivForeground = ivForeground;
    this.ivIcon = ivIcon;
    this.ivIconStroke = ivIconStroke;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FourPlanLayoutItemBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false even when attaching, so the returned view is the box's own root
    // rather than parent. That root is what bind expects, and addView below attaches it
    // separately.
    View root = inflater.inflate(app.resources2.LayoutIds.four_plan_layout_item_box, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FourPlanLayoutItemBoxBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, carrying the ID in
    // id. If iv_star_1 is missing, for instance, id holds iv_star_1, iv_star_2 and txt_name are
    // not searched, and the message names iv_star_1.
    missingId: {
      id = app.resources2.ViewIds.iv_background;
      ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.iv_foreground;
      ShapeableImageView ivForeground = ViewBindings.findChildViewById(rootView, id);
      if (ivForeground == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.iv_icon;
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.iv_icon_stroke;
      ShapeableImageView ivIconStroke = ViewBindings.findChildViewById(rootView, id);
      if (ivIconStroke == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.iv_star_1;
      ShapeableImageView ivStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar1 == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.iv_star_2;
      ShapeableImageView ivStar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar2 == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast then requires the root view to be
      // a ConstraintLayout, or it throws ClassCastException.
      return new FourPlanLayoutItemBoxBinding((ConstraintLayout) rootView, ivBackground,
          ivForeground, ivIcon, ivIconStroke, ivStar1, ivStar2, txtName);
    }
    // The int in id is turned into its resource name so the exception message identifies the
    // missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
