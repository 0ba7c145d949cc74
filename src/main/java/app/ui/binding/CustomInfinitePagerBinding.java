/*
 * Wraps the inflated pager layout, a ConstraintLayout holding a rating bar and three text views,
 * in an object whose final fields point straight at those views. inflate builds the view tree and
 * hands its root to bind. bind looks up each required child by ID in a fixed order, then either
 * returns the finished binding or throws a NullPointerException naming the first child it could
 * not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.app.ads.helper.purchase.widget.SubscriptionRatingBar;

public final class CustomInfinitePagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SubscriptionRatingBar ratingBar;

  @NonNull
  public final TextView txtRating;

  @NonNull
  public final TextView txtRatingBy;

  @NonNull
  public final TextView txtRatingHeader;

  private CustomInfinitePagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubscriptionRatingBar ratingBar, @NonNull TextView txtRating,
      @NonNull TextView txtRatingBy, @NonNull TextView txtRatingHeader) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.txtRating = txtRating;
    this.txtRatingBy = txtRatingBy;
    this.txtRatingHeader = txtRatingHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomInfinitePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false, so it returns the layout root itself rather than parent, and
    // bind receives the right view. parent is still passed so the root gets its layout params from
    // it. When attachToParent is true, parent must be non-null, because it is used below without a
    // check.
    View root = inflater.inflate(app.resources2.LayoutIds.custom_infinite_pager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomInfinitePagerBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so a break leaves id holding the view that was
    // missing. If rating_bar is found but txt_rating is not, the message names txt_rating and the
    // last two IDs are never searched.
    missingId: {
      id = app.resources2.ViewIds.rating_bar;
      SubscriptionRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.txt_rating;
      TextView txtRating = ViewBindings.findChildViewById(rootView, id);
      if (txtRating == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.txt_rating_by;
      TextView txtRatingBy = ViewBindings.findChildViewById(rootView, id);
      if (txtRatingBy == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.txt_rating_header;
      TextView txtRatingHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtRatingHeader == null) {
        break missingId;
      }

      return new CustomInfinitePagerBinding((ConstraintLayout) rootView, ratingBar, txtRating,
          txtRatingBy, txtRatingHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
