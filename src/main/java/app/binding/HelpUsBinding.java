/*
 * Binds the help screen layout, whose ConstraintLayout root holds a continue text button, an
 * illustration image, and title and subtitle text views. inflate() creates the views from the
 * layout resource and passes the root to bind(). bind() finds each child by id and throws a
 * NullPointerException naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HelpUsBinding implements ViewBinding{
  
  /**
   * Held privately and exposed through getRoot(). bind() casts the top view to ConstraintLayout,
   * so another root type fails with a ClassCastException.
   */
  private final ConstraintLayout root;
  
   public final TextView continueButton;
  
   public final ImageView illustration;
  
   public final TextView subtitle;
  
   public final TextView title;
  
  private HelpUsBinding(
    ConstraintLayout root,
     TextView continueButton,
     ImageView illustration,
     TextView subtitle,
     TextView title
  ) {
      this.root = root;
      this.continueButton = continueButton;
      this.illustration = illustration;
      this.subtitle = subtitle;
      this.title = title;
  }

  @Override
  public  ConstraintLayout getRoot() {
      return root;
  }

  public static HelpUsBinding inflate( LayoutInflater inflater) {
    // A null parent means no layout params are derived from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static HelpUsBinding inflate(
       LayoutInflater inflater,
       ViewGroup parent,
       boolean attachToParent
  ) {
      // Attaching is deferred to the addView below, so attachToParent true requires a non-null
      // parent.
      View root = inflater.inflate(LayoutRes.activity_help_us, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
    return bind(root);
  }

  public static HelpUsBinding bind( View rootView) {
    // On a missing view, id holds the id of that view for the error message.
    int id;
    // Lookups run in the order btn_continue, iv_illustration, tv_subtitle, tv_title. id is updated
    // before each one, so a break reports the first missing view in that order.
    missingId: {
      id = ViewIds.btn_continue;
       TextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = ViewIds.iv_illustration;
       ImageView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = ViewIds.tv_subtitle;
       TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
       TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new HelpUsBinding((ConstraintLayout) rootView, continueButton, illustration, subtitle,
          title);
    }
    // Reached only by a break; the stored id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
