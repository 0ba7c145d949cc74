/*
 * Maps the new_rate_dialog layout, a RelativeLayout root, to twenty-five named child views: three
 * ConstraintLayouts, five star icons, four other icons, a LinearLayout, a nested RelativeLayout
 * and eleven labels. inflate creates the tree and passes its root to bind. bind hands each id with
 * the root to b_2.a and builds the binding only if no result is null; otherwise it throws
 * NullPointerException naming the first id that failed. The object holds only references and never
 * reassigns them after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;

import q2.a_2;
import q2.b_2;

public final class RateDialogBinding implements a_2 {
  /**
   * The dialog's root, returned by getRoot; it is distinct from rateDialogNew, which is a separate
   * view obtained by its own id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  /**
   * The star icons are looked up in the order five, four, one, three, two rather than by rating
   * value, so when several are missing the one reported is the first in that order.
   */
  @NonNull
  public final ImageView starFive;

  @NonNull
  public final ImageView starFour;

  @NonNull
  public final ImageView starOne;

  @NonNull
  public final ImageView starThree;

  @NonNull
  public final ImageView starTwo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRateArrow;

  @NonNull
  public final ImageView rateCartoon;

  @NonNull
  public final ImageView rateClose;

  /**
   * Bound from the id llMessaeg; the field name differs from the id, so search the layout by that
   * id when editing it.
   */
  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final RelativeLayout rateDialogNew;

  @NonNull
  public final TextView textView3;

  /**
   * Several label fields have names that differ from their ids: chromeCastText comes from
   * tvChromeCast, openRemoteText from tvOpenSmartRemote, titleText from tvTitle, and the rate
   * labels from the tv_rate_ ids.
   */
  @NonNull
  public final TextView chromeCastText;

  @NonNull
  public final TextView mirrorText;

  @NonNull
  public final TextView noThanksText;

  @NonNull
  public final TextView openRemoteText;

  @NonNull
  public final TextView rateDecText;

  @NonNull
  public final TextView rateLaterText;

  @NonNull
  public final TextView rateAppText;

  @NonNull
  public final TextView rateTitleDescText;

  @NonNull
  public final TextView rateWecanText;

  @NonNull
  public final TextView titleText;

  /**
   * Takes the root plus all twenty-five children in one fixed order; bind must pass them in that
   * same order, and two views of one type in swapped positions would still compile.
   */
  private RateDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3,
      @NonNull ConstraintLayout constraintLayout4,
      @NonNull ImageView starFive, @NonNull ImageView starFour, @NonNull ImageView starOne,
      @NonNull ImageView starThree, @NonNull ImageView starTwo, @NonNull ImageView ivClose,
      @NonNull ImageView ivRateArrow, @NonNull ImageView rateCartoon, @NonNull ImageView rateClose,
      @NonNull LinearLayout messageLayout, @NonNull RelativeLayout rateDialogNew,
      @NonNull TextView textView3, @NonNull TextView chromeCastText, @NonNull TextView mirrorText,
      @NonNull TextView noThanksText, @NonNull TextView openRemoteText, @NonNull TextView rateDecText,
      @NonNull TextView rateLaterText, @NonNull TextView rateAppText,
      @NonNull TextView rateTitleDescText, @NonNull TextView rateWecanText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout4 = constraintLayout4;
    this.starFive = starFive;
    this.starFour = starFour;
    this.starOne = starOne;
    this.starThree = starThree;
    this.starTwo = starTwo;
    this.ivClose = ivClose;
    this.ivRateArrow = ivRateArrow;
    this.rateCartoon = rateCartoon;
    this.rateClose = rateClose;
    this.messageLayout = messageLayout;
    this.rateDialogNew = rateDialogNew;
    this.textView3 = textView3;
    this.chromeCastText = chromeCastText;
    this.mirrorText = mirrorText;
    this.noThanksText = noThanksText;
    this.openRemoteText = openRemoteText;
    this.rateDecText = rateDecText;
    this.rateLaterText = rateLaterText;
    this.rateAppText = rateAppText;
    this.rateTitleDescText = rateTitleDescText;
    this.rateWecanText = rateWecanText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the dialog tree with no parent and no attachment, so its root carries no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent reaches the inflater only for layout params, and attachment is done by addView;
    // bind therefore always gets the new root rather than the parent, and parent must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(LayoutRes.new_rate_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateDialogBinding bind(@NonNull View rootView) {
    // i is set to each id right before its lookup, so when a result is null and the block is left,
    // i names that view. Example: with every view present except tv_rate_later, the first 20
    // lookups succeed, i equals ViewIds.tv_rate_later at the break, the last four ids are never
    // tried, and the exception text ends with that resource's name.
    int i;
    missingId: {
      i = ViewIds.constraintLayout2;
      ConstraintLayout constraintLayout2 = b_2.a(rootView, i);
      if (constraintLayout2 == null) {
        break missingId;
      }
      i = ViewIds.constraintLayout3;
      ConstraintLayout constraintLayout3 = b_2.a(rootView, i);
      if (constraintLayout3 == null) {
        break missingId;
      }
      i = ViewIds.constraintLayout4;
      ConstraintLayout constraintLayout4 = b_2.a(rootView, i);
      if (constraintLayout4 == null) {
        break missingId;
      }
      i = ViewIds.ic_rate_star_five;
      ImageView starFive = b_2.a(rootView, i);
      if (starFive == null) {
        break missingId;
      }
      i = ViewIds.ic_rate_star_four;
      ImageView starFour = b_2.a(rootView, i);
      if (starFour == null) {
        break missingId;
      }
      i = ViewIds.ic_rate_star_one;
      ImageView starOne = b_2.a(rootView, i);
      if (starOne == null) {
        break missingId;
      }
      i = ViewIds.ic_rate_star_three;
      ImageView starThree = b_2.a(rootView, i);
      if (starThree == null) {
        break missingId;
      }
      i = ViewIds.ic_rate_star_two;
      ImageView starTwo = b_2.a(rootView, i);
      if (starTwo == null) {
        break missingId;
      }
      i = ViewIds.ivClose;
      ImageView ivClose = b_2.a(rootView, i);
      if (ivClose == null) {
        break missingId;
      }
      i = ViewIds.iv_rate_arrow;
      ImageView ivRateArrow = b_2.a(rootView, i);
      if (ivRateArrow == null) {
        break missingId;
      }
      i = ViewIds.iv_rate_cartoon;
      ImageView rateCartoon = b_2.a(rootView, i);
      if (rateCartoon == null) {
        break missingId;
      }
      i = ViewIds.iv_rate_close;
      ImageView rateClose = b_2.a(rootView, i);
      if (rateClose == null) {
        break missingId;
      }
      i = ViewIds.llMessaeg;
      LinearLayout messageLayout = b_2.a(rootView, i);
      if (messageLayout == null) {
        break missingId;
      }
      i = ViewIds.rateDialogNew;
      // rateDialogNew is a RelativeLayout of its own, separate from the root RelativeLayout stored
      // in rootView.
      RelativeLayout rateDialogNew = b_2.a(rootView, i);
      if (rateDialogNew == null) {
        break missingId;
      }
      i = ViewIds.textView3;
      TextView textView3 = b_2.a(rootView, i);
      if (textView3 == null) {
        break missingId;
      }
      i = ViewIds.tvChromeCast;
      TextView chromeCastText = b_2.a(rootView, i);
      if (chromeCastText == null) {
        break missingId;
      }
      i = ViewIds.tvMirror;
      TextView mirrorText = b_2.a(rootView, i);
      if (mirrorText == null) {
        break missingId;
      }
      i = ViewIds.tvNoThanks;
      TextView noThanksText = b_2.a(rootView, i);
      if (noThanksText == null) {
        break missingId;
      }
      i = ViewIds.tvOpenSmartRemote;
      TextView openRemoteText = b_2.a(rootView, i);
      if (openRemoteText == null) {
        break missingId;
      }
      i = ViewIds.tv_rate_dec;
      TextView rateDecText = b_2.a(rootView, i);
      if (rateDecText == null) {
        break missingId;
      }
      i = ViewIds.tv_rate_later;
      TextView rateLaterText = b_2.a(rootView, i);
      if (rateLaterText == null) {
        break missingId;
      }
      i = ViewIds.tv_rate_rate_app;
      TextView rateAppText = b_2.a(rootView, i);
      if (rateAppText == null) {
        break missingId;
      }
      i = ViewIds.tv_rate_title_desc;
      TextView rateTitleDescText = b_2.a(rootView, i);
      if (rateTitleDescText == null) {
        break missingId;
      }
      i = ViewIds.tv_rate_wecan;
      TextView rateWecanText = b_2.a(rootView, i);
      if (rateWecanText == null) {
        break missingId;
      }
      i = ViewIds.tvTitle;
      TextView titleText = b_2.a(rootView, i);
      if (titleText == null) {
        break missingId;
      }
      // Reached only after all 25 results are non-null; the root cast still needs the view passed
      // in to be a RelativeLayout, else ClassCastException.
      return new RateDialogBinding((RelativeLayout) rootView, constraintLayout2, constraintLayout3,
          constraintLayout4, starFive, starFour, starOne, starThree, starTwo, ivClose,
          ivRateArrow, rateCartoon, rateClose, messageLayout, rateDialogNew, textView3, chromeCastText,
          mirrorText, noThanksText, openRemoteText, rateDecText, rateLaterText, rateAppText,
          rateTitleDescText, rateWecanText, titleText);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable; it throws Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
