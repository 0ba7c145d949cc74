/*
 * Holds the retry dialog's two CardView children under a RelativeLayout root. inflate creates the
 * tree and hands it to bind. bind resolves both ids in order and returns the holder, or throws a
 * NullPointerException naming whichever card is missing first.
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

public final class DialogRetryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardCancel;

  @NonNull
  public final CardView cardRetry;

  private DialogRetryBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardCancel,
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
  public static DialogRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; it is added to parent
    // only on request, which then needs a non-null parent.
    View root = inflater.inflate(LayoutRes.dialog_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRetryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // cardCancel is checked before cardRetry, so when both are absent the message names
      // cardCancel.
      id = ViewIds.cardCancel;
      CardView cardCancel = ViewBindings.findChildViewById(rootView, id);
      if (cardCancel == null) {
        break missingId;
      }

      id = ViewIds.cardRetry;
      CardView cardRetry = ViewBindings.findChildViewById(rootView, id);
      if (cardRetry == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogRetryBinding((RelativeLayout) rootView, cardCancel, cardRetry);
    }
    // Runs only after a break and reports the stored id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
