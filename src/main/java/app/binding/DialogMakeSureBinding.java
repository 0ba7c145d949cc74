/*
 * View binding for a dialog layout with a RelativeLayout root and one required CardView, btnOk.
 * inflate builds the view tree and delegates to bind, which looks up the child. If the child is
 * absent, bind throws a NullPointerException that names the missing resource.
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

public final class DialogMakeSureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView btnOk;

  private DialogMakeSureBinding(@NonNull RelativeLayout rootView, @NonNull CardView btnOk) {
    this.rootView = rootView;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMakeSureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMakeSureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to the parent below only when requested, so
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(LayoutRes.dialog_make_sure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMakeSureBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported below.
    int id;
    // A break out of this labeled block skips the return and falls into the error path, with id
    // still holding the ID that was not found.
    missingId: {
      id = ViewIds.btnOk;
      CardView btnOk = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a RelativeLayout.
      return new DialogMakeSureBinding((RelativeLayout) rootView, btnOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
