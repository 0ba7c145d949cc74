/*
 * View binding for the offline dialog layout: a RelativeLayout root holding two required CardView
 * children, cardCancel and cardRetry. bind checks them in that order, so when both are absent the
 * exception names cardCancel.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogOfflineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardCancel;

  @NonNull
  public final CardView cardRetry;

  private DialogOfflineBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardCancel,
      @NonNull CardView cardRetry) {
    this.rootView = rootView;
    this.cardCancel = cardCancel;
    this.cardRetry = cardRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so root is the layout's own root. It is added to the
    // parent afterward only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(LayoutRes.dialog_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOfflineBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported below.
    int id;
    // id is reassigned before each lookup, so a break carries the ID of the first child not found
    // into the error message below.
    missingId: {
      id = ViewIds.cardCancel;
      CardView cardCancel = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardCancel == null) {
        break missingId;
      }

      id = ViewIds.cardRetry;
      CardView cardRetry = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardRetry == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a RelativeLayout.
      return new DialogOfflineBinding((RelativeLayout) rootView, cardCancel, cardRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
