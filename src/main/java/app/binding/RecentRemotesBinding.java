/*
 * Binds the recent-remotes screen layout, activity_recent_remotes, rooted at a ConstraintLayout,
 * with typed access to the header, back button, add-remote row, saved-remotes list, progress bar
 * and divider. Both inflate overloads create the tree and route it through bind. bind looks up
 * eight required children in order and throws on the first missing one, so a binding obtained here
 * never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecentRemotesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addRemoteLayout;

  @NonNull
  public final RelativeLayout cardRecent;

  /**
   * Found under the id ivBack. Several fields here are named differently from their layout ids, so
   * search by id when editing the layout XML.
   */
  @NonNull
  public final ImageView backButton;

  /**
   * A plain View found under viewDivider; no narrower type is required of it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView homeTitle;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Found under listSavedRemote. No adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView remotesList;

  /**
   * Found under pr_progressbar.
   */
  @NonNull
  public final ProgressBar progressBar;

  private RecentRemotesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout cardRecent, @NonNull TextView homeTitle,
      @NonNull ImageView backButton, @NonNull LinearLayout addRemoteLayout,
      @NonNull LinearLayout linearLayout, @NonNull RecyclerView remotesList,
      @NonNull ProgressBar progressBar, @NonNull View divider) {
    this.rootView = rootView;
    this.cardRecent = cardRecent;
    this.homeTitle = homeTitle;
    this.backButton = backButton;
    this.addRemoteLayout = addRemoteLayout;
    this.linearLayout = linearLayout;
    this.remotesList = remotesList;
    this.progressBar = progressBar;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentRemotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentRemotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the returned root as
    // the inflated ConstraintLayout. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(LayoutRes.activity_recent_remotes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentRemotesBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = ViewIds.card_recent;
      RelativeLayout cardRecent = ViewBindings.findChildViewById(rootView, id);
      if (cardRecent == null) {
        break missingId;
      }

      id = ViewIds.homeTitle;
      TextView homeTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTitle == null) {
        break missingId;
      }

      id = ViewIds.ivBack;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.layout_add_remote;
      LinearLayout addRemoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (addRemoteLayout == null) {
        break missingId;
      }

      id = ViewIds.linearLay;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = ViewIds.listSavedRemote;
      RecyclerView remotesList = ViewBindings.findChildViewById(rootView, id);
      if (remotesList == null) {
        break missingId;
      }

      id = ViewIds.pr_progressbar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.viewDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast. The argument order matches the
      // private constructor's parameters, not the field declarations.
      return new RecentRemotesBinding((ConstraintLayout) rootView, cardRecent, homeTitle,
          backButton, addRemoteLayout, linearLayout, remotesList, progressBar, divider);
    }
    // For example, if listSavedRemote is missing, five lookups pass and the message names that
    // resource, even if pr_progressbar or viewDivider are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
