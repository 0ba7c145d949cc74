/*
 * Wraps the inflated dialog_with_buttons_parent layout so callers reach its icon, heading, message
 * and three button views through typed fields instead of repeated view lookups. Both inflate
 * overloads create the view tree and pass it to bind. bind resolves each child once and either
 * returns a fully populated binding or throws, so no field is ever left null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogWithButtonsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView btnCancel;

  public final CardView btnNo;

  public final CardView btnYes;

  public final ImageView ivIcon;

  public final TextView tvHeading;

  public final TextView tvMessage;

  /**
   * Only bind calls this, and only after every child has been found, which is what allows each
   * field to be non-null.
   */
  private DialogWithButtonsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCancel,
      @NonNull CardView btnNo, @NonNull CardView btnYes, @NonNull ImageView ivIcon,
      @NonNull TextView tvHeading, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.ivIcon = ivIcon;
    this.tvHeading = tvHeading;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params are applied to the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater still uses parent to
    // build layout params while the returned view stays the layout's own root. When attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(LayoutRes.dialog_with_buttons_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithButtonsBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = ViewIds.btnCancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ViewIds.btnNo;
      CardView btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = ViewIds.btnYes;
      CardView btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = ViewIds.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ViewIds.tvHeading;
      TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      id = ViewIds.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. Any other root type fails here
      // with a ClassCastException instead of the missing-view error.
      return new DialogWithButtonsBinding((RelativeLayout) rootView, btnCancel, btnNo, btnYes,
          ivIcon, tvHeading, tvMessage);
    }
    // Reached only through a break, so id holds the first unresolved lookup. For example, if
    // tvHeading is absent, the four earlier lookups succeed and the message names tvHeading's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
