/*
 * Holds direct references to the nine named child views of the rate-app dialog layout, whose root
 * is a ConstraintLayout. The one-argument inflate delegates to the three-argument form with no
 * parent; that form inflates the layout and passes its root to bind. bind resolves every child ID
 * in turn and either constructs the binding or throws a NullPointerException naming the first
 * absent view. Once built, every public field is final and was checked non-null, so callers read
 * views without further lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class DialogRateAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clExitMain;

  @NonNull
  public final Guideline glStarIconBottom;

  @NonNull
  public final Guideline glVerticalCenter;

  @NonNull
  public final ShapeableImageView ivNegativeReview;

  @NonNull
  public final ShapeableImageView ivPositiveReview;

  @NonNull
  public final ShapeableImageView ivStarIcon;

  @NonNull
  public final TextView txtAskMeLater;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument it
   * passes was found.
   */
  private DialogRateAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clExitMain, @NonNull Guideline glStarIconBottom,
      @NonNull Guideline glVerticalCenter, @NonNull ShapeableImageView ivNegativeReview,
      @NonNull ShapeableImageView ivPositiveReview, @NonNull ShapeableImageView ivStarIcon,
      @NonNull TextView txtAskMeLater, @NonNull TextView txtSubTitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.clExitMain = clExitMain;
    this.glStarIconBottom = glStarIconBottom;
    this.glVerticalCenter = glVerticalCenter;
    this.ivNegativeReview = ivNegativeReview;
    this.ivPositiveReview = ivPositiveReview;
    this.ivStarIcon = ivStarIcon;
    this.txtAskMeLater = txtAskMeLater;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, and false means
    // it is added nowhere; placing getRoot() is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, so it returns the layout root rather than parent.
    // Attaching is done separately by addView, which keeps the view handed to bind the layout root
    // in both cases.
    View root = inflater.inflate(app.resources2.LayoutIds.dialog_rate_app, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, since it is
      // dereferenced here without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateAppBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared. Each assigns id first, so breaking out
    // leaves id at the failing ID and no later view is searched. The two Guideline children are
    // looked up like any other view, so they must be present too.
    missingId: {
      id = app.resources2.ViewIds.cl_exit_main;
      ConstraintLayout clExitMain = ViewBindings.findChildViewById(rootView, id);
      if (clExitMain == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.gl_star_icon_bottom;
      Guideline glStarIconBottom = ViewBindings.findChildViewById(rootView, id);
      if (glStarIconBottom == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.gl_vertical_center;
      Guideline glVerticalCenter = ViewBindings.findChildViewById(rootView, id);
      if (glVerticalCenter == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.iv_negative_review;
      ShapeableImageView ivNegativeReview = ViewBindings.findChildViewById(rootView, id);
      if (ivNegativeReview == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.iv_positive_review;
      ShapeableImageView ivPositiveReview = ViewBindings.findChildViewById(rootView, id);
      if (ivPositiveReview == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.iv_star_icon;
      ShapeableImageView ivStarIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStarIcon == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.txt_ask_me_later;
      TextView txtAskMeLater = ViewBindings.findChildViewById(rootView, id);
      if (txtAskMeLater == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.txt_sub_title;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even when every child was found.
      return new DialogRateAppBinding((ConstraintLayout) rootView, clExitMain, glStarIconBottom,
          glVerticalCenter, ivNegativeReview, ivPositiveReview, ivStarIcon, txtAskMeLater,
          txtSubTitle, txtTitle);
    }
    // getResourceName turns the int ID into its full resource name for the message; the resulting
    // exception leaves bind without returning a binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
