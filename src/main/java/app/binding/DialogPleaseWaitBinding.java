/*
 * Binds the wait dialog layout, which holds a Lottie animation view and a progress bar under a
 * RelativeLayout root. inflate() creates the views from the layout resource and passes the root to
 * bind(). bind() requires both children and throws, naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPleaseWaitBinding implements ViewBinding{
  
  private final RelativeLayout root;
  
   public final LottieAnimationView animationView;
  
   public final ProgressBar progressBar;
  
  private DialogPleaseWaitBinding(
    RelativeLayout root,
     LottieAnimationView animationView,
     ProgressBar progressBar
  ) {
      this.root = root;
      this.animationView = animationView;
      this.progressBar = progressBar;
  }

  @Override
  public  RelativeLayout getRoot() {
      return root;
  }

  public static DialogPleaseWaitBinding inflate( LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPleaseWaitBinding inflate(
       LayoutInflater inflater,
       ViewGroup parent,
       boolean attachToParent
  ) {
      // Attaching is done by hand after inflation, so attachToParent true with a null parent ends
      // in a NullPointerException from addView.
      View root = inflater.inflate(LayoutRes.dialog_please_wait, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
    return bind(root);
  }

  public static DialogPleaseWaitBinding bind( View rootView) {
    // On a missing view, id holds the id of that view for the error message.
    int id;
    // The animation view is checked before the progress bar, so if both are missing the error
    // names animationView.
    missingId: {
      id = ViewIds.animationView;
       LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = ViewIds.pBar;
       ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new DialogPleaseWaitBinding((RelativeLayout) rootView, animationView, progressBar);
    }
    // Reached only by a break; getResourceName maps the stored id to its name so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
