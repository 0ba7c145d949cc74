package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;

/**
 * Holds the views of the thumbs rate dialog (app/rating/RateDialog); bind() throws on the first
 * one missing.
 */
public final class ThumbRateDialogBinding implements ViewBinding {

  private final ConstraintLayout root;

  public final TextView askLaterText;

  public final ImageView thumbDownButton;

  public final ImageView thumbUpButton;

  private ThumbRateDialogBinding(ConstraintLayout root, TextView askLaterText,
      ImageView thumbDownButton, ImageView thumbUpButton) {
    this.root = root;
    this.askLaterText = askLaterText;
    this.thumbDownButton = thumbDownButton;
    this.thumbUpButton = thumbUpButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ThumbRateDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ThumbRateDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.layout_thumb_rate_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ThumbRateDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.tvAskLatter;
      TextView askLaterText = ViewBindings.findChildViewById(rootView, id);
      if (askLaterText == null) {
        break missingId;
      }

      id = ViewIds.ivThumbDown;
      ImageView thumbDownButton = ViewBindings.findChildViewById(rootView, id);
      if (thumbDownButton == null) {
        break missingId;
      }

      id = ViewIds.ivThumbUp;
      ImageView thumbUpButton = ViewBindings.findChildViewById(rootView, id);
      if (thumbUpButton == null) {
        break missingId;
      }

      return new ThumbRateDialogBinding((ConstraintLayout) rootView, askLaterText, thumbDownButton,
          thumbUpButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
