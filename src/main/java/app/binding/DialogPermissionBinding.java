/*
 * Binds the permission dialog layout to typed fields. inflate() builds the view tree from the
 * layout resource and hands its root to bind(), which looks up each required child by id and
 * throws as soon as one is absent. The binding holds the RelativeLayout root plus a close image,
 * two card buttons, an icon and two text views, all final and set once in the private constructor.
 * Callers therefore get instances only through inflate() or bind().
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPermissionBinding implements ViewBinding{
  
  /**
   * Exposed through getRoot(). bind() casts the layout's top view to RelativeLayout, so a layout
   * whose root is another type fails there with a ClassCastException.
   */
  private final RelativeLayout root;
  
   public final ImageView cancelButton;
  
   public final CardView noButton;
  
   public final CardView yesButton;
  
   public final ImageView icon;
  
   public final TextView heading;
  
   public final TextView message;
  
  private DialogPermissionBinding(
    RelativeLayout root,
     ImageView cancelButton,
     CardView noButton,
     CardView yesButton,
     ImageView icon,
     TextView heading,
     TextView message
  ) {
      this.root = root;
      this.cancelButton = cancelButton;
      this.noButton = noButton;
      this.yesButton = yesButton;
      this.icon = icon;
      this.heading = heading;
      this.message = message;
  }

  @Override
  public  RelativeLayout getRoot() {
      return root;
  }

  public static DialogPermissionBinding inflate( LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  public static DialogPermissionBinding inflate(
       LayoutInflater inflater,
       ViewGroup parent,
       boolean attachToParent
  ) {
      // The parent is passed so layout params are built for it, but attaching is always left to
      // the addView below. When attachToParent is true, parent must be non-null or addView throws.
      View root = inflater.inflate(LayoutRes.dialog_permission, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
    return bind(root);
  }

  public static DialogPermissionBinding bind( View rootView) {
    // On a missing view, id holds the id of that view for the error message.
    int id;
    // Each step stores its id before searching, so breaking out leaves id naming the first missing
    // view. For example, if btnNo exists but btnYes does not, the block breaks at btnYes and the
    // message names btnYes.
    missingId: {
      id = ViewIds.btnCancel;
       ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ViewIds.btnNo;
       CardView noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = ViewIds.btnYes;
       CardView yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      id = ViewIds.ivIcon;
       ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.tvHeading;
       TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = ViewIds.tvMessage;
       TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new DialogPermissionBinding((RelativeLayout) rootView, cancelButton, noButton, yesButton,
          icon, heading, message);
    }
    // Reached only through a break. getResourceName turns the stored numeric id back into its
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
