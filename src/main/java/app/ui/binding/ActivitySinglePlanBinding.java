/*
 * Builds a typed holder for the views of the single-plan layout, so callers reach each child
 * through a field instead of repeated id lookups. The two inflate overloads turn the layout
 * resource into a view tree and pass its root to bind. bind looks up every required child by id,
 * stops at the first one that is absent, and either constructs the holder or throws an exception
 * naming that id. Every field is final and set once in the private constructor, so a holder always
 * reflects the tree it was bound to. The root itself must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class ActivitySinglePlanBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object as rootLayout, because bind
   * passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btncontinue;

  @NonNull
  public final ConstraintLayout clFeature;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView iconBasic1;

  @NonNull
  public final ImageView iconBasic13;

  @NonNull
  public final ImageView iconBasic2;

  @NonNull
  public final ImageView iconBasic3;

  @NonNull
  public final ImageView iconBasic4;

  @NonNull
  public final ImageView iconBasic5;

  @NonNull
  public final ImageView iconBasic6;

  @NonNull
  public final ImageView iconFeature1;

  @NonNull
  public final ImageView iconFeature2;

  @NonNull
  public final ImageView iconFeature3;

  @NonNull
  public final ImageView iconFeature4;

  @NonNull
  public final ImageView iconFeature5;

  @NonNull
  public final ImageView iconFeature6;

  @NonNull
  public final ImageView iconPremium1;

  @NonNull
  public final ImageView iconPremium2;

  @NonNull
  public final ImageView iconPremium3;

  @NonNull
  public final ImageView iconPremium4;

  @NonNull
  public final ImageView iconPremium5;

  @NonNull
  public final ImageView iconPremium6;

  @NonNull
  public final ImageView ivSubClose;

  /**
   * Not looked up by id: bind fills it with the root view itself, so rootLayout and getRoot()
   * refer to the same view for every instance.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView priceDetail;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textViewd15;

  @NonNull
  public final TextView tvSubscriptionAutoRenew;

  @NonNull
  public final TextView txtFeature1;

  @NonNull
  public final TextView txtFeature2;

  @NonNull
  public final TextView txtFeature3;

  @NonNull
  public final TextView txtFeature4;

  @NonNull
  public final TextView txtFeature5;

  @NonNull
  public final TextView txtFeature6;

  /**
   * Only bind calls this, and only after every lookup succeeded, so each argument is non-null. The
   * argument order must match the call in bind exactly, since many parameters share a type and a
   * swap would compile but wire the wrong view to a field.
   */
  private ActivitySinglePlanBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btncontinue,
      @NonNull ConstraintLayout clFeature, @NonNull ConstraintLayout clMain,
      @NonNull ImageView iconBasic1, @NonNull ImageView iconBasic13, @NonNull ImageView iconBasic2,
      @NonNull ImageView iconBasic3, @NonNull ImageView iconBasic4, @NonNull ImageView iconBasic5,
      @NonNull ImageView iconBasic6, @NonNull ImageView iconFeature1, @NonNull ImageView iconFeature2,
      @NonNull ImageView iconFeature3, @NonNull ImageView iconFeature4, @NonNull ImageView iconFeature5,
      @NonNull ImageView iconFeature6, @NonNull ImageView iconPremium1, @NonNull ImageView iconPremium2,
      @NonNull ImageView iconPremium3, @NonNull ImageView iconPremium4, @NonNull ImageView iconPremium5,
      @NonNull ImageView iconPremium6, @NonNull ImageView ivSubClose,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView priceDetail, @NonNull TextView textView10,
      @NonNull TextView textView14, @NonNull TextView textView15, @NonNull TextView textView7,
      @NonNull TextView textViewd15, @NonNull TextView tvSubscriptionAutoRenew,
      @NonNull TextView txtFeature1, @NonNull TextView txtFeature2, @NonNull TextView txtFeature3,
      @NonNull TextView txtFeature4, @NonNull TextView txtFeature5, @NonNull TextView txtFeature6) {
    this.rootView = rootView;
    this.btncontinue = btncontinue;
    this.clFeature = clFeature;
    this.clMain = clMain;
    this.iconBasic1 = iconBasic1;
    this.iconBasic13 = iconBasic13;
    this.iconBasic2 = iconBasic2;
    this.iconBasic3 = iconBasic3;
    this.iconBasic4 = iconBasic4;
    this.iconBasic5 = iconBasic5;
    this.iconBasic6 = iconBasic6;
    this.iconFeature1 = iconFeature1;
    this.iconFeature2 = iconFeature2;
    this.iconFeature3 = iconFeature3;
    this.iconFeature4 = iconFeature4;
    this.iconFeature5 = iconFeature5;
    this.iconFeature6 = iconFeature6;
    this.iconPremium1 = iconPremium1;
    this.iconPremium2 = iconPremium2;
    this.iconPremium3 = iconPremium3;
    this.iconPremium4 = iconPremium4;
    this.iconPremium5 = iconPremium5;
    this.iconPremium6 = iconPremium6;
    this.ivSubClose = ivSubClose;
    this.rootLayout = rootLayout;
    this.priceDetail = priceDetail;
    this.textView10 = textView10;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView7 = textView7;
    this.textViewd15 = textViewd15;
    this.tvSubscriptionAutoRenew = tvSubscriptionAutoRenew;
    this.txtFeature1 = txtFeature1;
    this.txtFeature2 = txtFeature2;
    this.txtFeature3 = txtFeature3;
    this.txtFeature4 = txtFeature4;
    this.txtFeature5 = txtFeature5;
    this.txtFeature6 = txtFeature6;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use the root without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent: the root is created detached and gets no layout
   * params from a container, so the caller must add it somewhere to show it.
   */
  @NonNull
  public static ActivitySinglePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it to build the root's layout params, even though
   * attaching happens separately. attachToParent true needs a non-null parent, because
   * parent.addView is then called on it directly.
   */
  @NonNull
  public static ActivitySinglePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here, so the inflater returns the layout's own root rather than the parent;
    // bind needs that root to search for the children and to cast it.
    View root = inflater.inflate(LayoutIds.activity_single_plan, parent, false);
    // Attaching by hand after inflation keeps the returned object the layout root in both cases;
    // with attachToParent true, the root becomes the parent's last child and is still what bind
    // receives.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each child view in a fixed order and hands them to the constructor. A caller can also
   * use this on a tree inflated elsewhere, as long as that tree carries every id below and its
   * root is a ConstraintLayout.
   */
  @NonNull
  public static ActivitySinglePlanBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      // id is updated before each lookup so that, on any break, it still holds the id that failed.
      // For example, if clFeature is absent, the block stops at the second lookup with id equal to
      // ViewIds.clFeature, and clMain and the later children are never searched.
      id = ViewIds.btncontinue;
      // findChildViewById returns a child with this id or null. The result is cast to the declared
      // type on assignment, so a view of another class under this id raises a ClassCastException
      // rather than the missing-view error.
      TextView btncontinue = ViewBindings.findChildViewById(rootView, id);
      if (btncontinue == null) {
        break missingId;
      }

      id = ViewIds.clFeature;
      ConstraintLayout clFeature = ViewBindings.findChildViewById(rootView, id);
      if (clFeature == null) {
        break missingId;
      }

      id = ViewIds.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = ViewIds.iconBasic1;
      ImageView iconBasic1 = ViewBindings.findChildViewById(rootView, id);
      if (iconBasic1 == null) {
        break missingId;
      }

      id = ViewIds.iconBasic13;
      ImageView iconBasic13 = ViewBindings.findChildViewById(rootView, id);
      if (iconBasic13 == null) {
        break missingId;
      }

      id = ViewIds.iconBasic2;
      ImageView iconBasic2 = ViewBindings.findChildViewById(rootView, id);
      if (iconBasic2 == null) {
        break missingId;
      }

      id = ViewIds.iconBasic3;
      ImageView iconBasic3 = ViewBindings.findChildViewById(rootView, id);
      if (iconBasic3 == null) {
        break missingId;
      }

      id = ViewIds.iconBasic4;
      ImageView iconBasic4 = ViewBindings.findChildViewById(rootView, id);
      if (iconBasic4 == null) {
        break missingId;
      }

      id = ViewIds.iconBasic5;
      ImageView iconBasic5 = ViewBindings.findChildViewById(rootView, id);
      if (iconBasic5 == null) {
        break missingId;
      }

      id = ViewIds.iconBasic6;
      ImageView iconBasic6 = ViewBindings.findChildViewById(rootView, id);
      if (iconBasic6 == null) {
        break missingId;
      }

      id = ViewIds.iconFeature1;
      ImageView iconFeature1 = ViewBindings.findChildViewById(rootView, id);
      if (iconFeature1 == null) {
        break missingId;
      }

      id = ViewIds.iconFeature2;
      ImageView iconFeature2 = ViewBindings.findChildViewById(rootView, id);
      if (iconFeature2 == null) {
        break missingId;
      }

      id = ViewIds.iconFeature3;
      ImageView iconFeature3 = ViewBindings.findChildViewById(rootView, id);
      if (iconFeature3 == null) {
        break missingId;
      }

      id = ViewIds.iconFeature4;
      ImageView iconFeature4 = ViewBindings.findChildViewById(rootView, id);
      if (iconFeature4 == null) {
        break missingId;
      }

      id = ViewIds.iconFeature5;
      ImageView iconFeature5 = ViewBindings.findChildViewById(rootView, id);
      if (iconFeature5 == null) {
        break missingId;
      }

      id = ViewIds.iconFeature6;
      ImageView iconFeature6 = ViewBindings.findChildViewById(rootView, id);
      if (iconFeature6 == null) {
        break missingId;
      }

      id = ViewIds.iconPremium1;
      ImageView iconPremium1 = ViewBindings.findChildViewById(rootView, id);
      if (iconPremium1 == null) {
        break missingId;
      }

      id = ViewIds.iconPremium2;
      ImageView iconPremium2 = ViewBindings.findChildViewById(rootView, id);
      if (iconPremium2 == null) {
        break missingId;
      }

      id = ViewIds.iconPremium3;
      ImageView iconPremium3 = ViewBindings.findChildViewById(rootView, id);
      if (iconPremium3 == null) {
        break missingId;
      }

      id = ViewIds.iconPremium4;
      ImageView iconPremium4 = ViewBindings.findChildViewById(rootView, id);
      if (iconPremium4 == null) {
        break missingId;
      }

      id = ViewIds.iconPremium5;
      ImageView iconPremium5 = ViewBindings.findChildViewById(rootView, id);
      if (iconPremium5 == null) {
        break missingId;
      }

      id = ViewIds.iconPremium6;
      ImageView iconPremium6 = ViewBindings.findChildViewById(rootView, id);
      if (iconPremium6 == null) {
        break missingId;
      }

      id = ViewIds.ivSubClose;
      ImageView ivSubClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSubClose == null) {
        break missingId;
      }

      // The root needs no lookup. The cast throws ClassCastException if the inflated root is not a
      // ConstraintLayout, and this happens before the remaining children are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = ViewIds.price_detail;
      TextView priceDetail = ViewBindings.findChildViewById(rootView, id);
      if (priceDetail == null) {
        break missingId;
      }

      id = ViewIds.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = ViewIds.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = ViewIds.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = ViewIds.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = ViewIds.textViewd15;
      TextView textViewd15 = ViewBindings.findChildViewById(rootView, id);
      if (textViewd15 == null) {
        break missingId;
      }

      id = ViewIds.tvSubscriptionAutoRenew;
      TextView tvSubscriptionAutoRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionAutoRenew == null) {
        break missingId;
      }

      id = ViewIds.txtFeature1;
      TextView txtFeature1 = ViewBindings.findChildViewById(rootView, id);
      if (txtFeature1 == null) {
        break missingId;
      }

      id = ViewIds.txtFeature2;
      TextView txtFeature2 = ViewBindings.findChildViewById(rootView, id);
      if (txtFeature2 == null) {
        break missingId;
      }

      id = ViewIds.txtFeature3;
      TextView txtFeature3 = ViewBindings.findChildViewById(rootView, id);
      if (txtFeature3 == null) {
        break missingId;
      }

      id = ViewIds.txtFeature4;
      TextView txtFeature4 = ViewBindings.findChildViewById(rootView, id);
      if (txtFeature4 == null) {
        break missingId;
      }

      id = ViewIds.txtFeature5;
      TextView txtFeature5 = ViewBindings.findChildViewById(rootView, id);
      if (txtFeature5 == null) {
        break missingId;
      }

      id = ViewIds.txtFeature6;
      TextView txtFeature6 = ViewBindings.findChildViewById(rootView, id);
      if (txtFeature6 == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root is cast again for the private rootView
      // field, and the same object goes in as rootLayout.
      return new ActivitySinglePlanBinding((ConstraintLayout) rootView, btncontinue, clFeature,
          clMain, iconBasic1, iconBasic13, iconBasic2, iconBasic3, iconBasic4, iconBasic5,
          iconBasic6, iconFeature1, iconFeature2, iconFeature3, iconFeature4, iconFeature5,
          iconFeature6, iconPremium1, iconPremium2, iconPremium3, iconPremium4, iconPremium5,
          iconPremium6, ivSubClose, rootLayout, priceDetail, textView10, textView14, textView15,
          textView7, textViewd15, tvSubscriptionAutoRenew, txtFeature1, txtFeature2, txtFeature3,
          txtFeature4, txtFeature5, txtFeature6);
    }
    // Turns the failing numeric id into its full resource name, in the package:type/entry form
    // that getResourceName returns, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind never yields a partly filled holder; the
    // message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
