/*
 * Binds the review dialog layout, whose root is a MaterialCardView, to fields for a container,
 * four divider views, four option texts, a title and a subtitle. inflate produces the view tree
 * and passes its root to bind. bind returns a binding only when all eleven children are found by
 * ID; otherwise it throws NullPointerException with the resource name of the first missing one.
 * getRoot returns the card view, matching the cast made in bind.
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

import com.google.android.material.card.MaterialCardView;

public final class DialogReviewBinding implements ViewBinding {
  /**
   * The root is typed as MaterialCardView, so getRoot hands callers the card itself rather than a
   * generic View.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout clExitMain;

  /**
   * The dividers are typed as plain View, so bind checks only that a view with each ID exists, not
   * what kind of view it is.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final TextView txtOption1;

  @NonNull
  public final TextView txtOption2;

  @NonNull
  public final TextView txtOption3;

  @NonNull
  public final TextView txtOption4;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private; the only caller is bind, which passes arguments in exactly this order after checking
   * each one.
   */
  private DialogReviewBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout clExitMain, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull View divider4, @NonNull TextView txtOption1,
      @NonNull TextView txtOption2, @NonNull TextView txtOption3, @NonNull TextView txtOption4,
      @NonNull TextView txtSubTitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.clExitMain = clExitMain;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.txtOption1 = txtOption1;
    this.txtOption2 = txtOption2;
    this.txtOption3 = txtOption3;
    this.txtOption4 = txtOption4;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is inflated without container layout params, and the
    // caller decides where to add getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false even when attaching, so it returns the card root, not parent;
    // addView below does the attaching instead.
    View root = inflater.inflate(app.resources2.LayoutIds.dialog_review, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, as it is used here unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before the lookup, so the break carries the failing ID out of
    // the block. For example, if divider_3 is absent, id holds divider_3, divider_4 and every
    // later ID are skipped, and the message is the fixed prefix followed by divider_3's full
    // resource name.
    missingId: {
      id = app.resources2.ViewIds.cl_exit_main;
      ConstraintLayout clExitMain = ViewBindings.findChildViewById(rootView, id);
      if (clExitMain == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.divider_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.divider_4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.txt_option_1;
      TextView txtOption1 = ViewBindings.findChildViewById(rootView, id);
      if (txtOption1 == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.txt_option_2;
      TextView txtOption2 = ViewBindings.findChildViewById(rootView, id);
      if (txtOption2 == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.txt_option_3;
      TextView txtOption3 = ViewBindings.findChildViewById(rootView, id);
      if (txtOption3 == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.txt_option_4;
      TextView txtOption4 = ViewBindings.findChildViewById(rootView, id);
      if (txtOption4 == null) {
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

      // The cast requires the layout root to be a MaterialCardView; a different root type fails
      // here with ClassCastException after all children were found.
      return new DialogReviewBinding((MaterialCardView) rootView, clExitMain, divider1, divider2,
          divider3, divider4, txtOption1, txtOption2, txtOption3, txtOption4, txtSubTitle, txtTitle);
    }
    // The ID that failed is converted to its resource name only on this error path, so successful
    // binds never pay for the name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
