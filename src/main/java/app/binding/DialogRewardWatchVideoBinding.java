/*
 * Gives typed access to the reward watch-video dialog layout, whose root is a CardView holding a
 * ConstraintLayout, two ImageViews, a ProgressBar and four TextViews. Both inflate overloads
 * create the tree and pass it to bind. bind resolves the eight children in a fixed order and
 * builds the holder only when all are present. A missing child stops binding with a
 * NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogRewardWatchVideoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout constraintWatch;

  @NonNull
  public final ImageView dialogButtonClose;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ProgressBar rewardAdProgress;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtSubscribeNow;

  @NonNull
  public final TextView txtWatchVideo;

  private DialogRewardWatchVideoBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout constraintWatch, @NonNull ImageView dialogButtonClose,
      @NonNull ImageView imageView6, @NonNull ProgressBar rewardAdProgress, @NonNull TextView tvMsg,
      @NonNull TextView tvTitle, @NonNull TextView txtSubscribeNow, @NonNull TextView txtWatchVideo) {
    this.rootView = rootView;
    this.constraintWatch = constraintWatch;
    this.dialogButtonClose = dialogButtonClose;
    this.imageView6 = imageView6;
    this.rewardAdProgress = rewardAdProgress;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
    this.txtSubscribeNow = txtSubscribeNow;
    this.txtWatchVideo = txtWatchVideo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardWatchVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardWatchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the layout root comes back instead of the parent; the parent, if any,
    // only supplies layout params.
    View root = inflater.inflate(LayoutRes.dialog_reward_watch_video, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardWatchVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order and id is updated before each, so the message always names the
      // earliest missing view; for example, with tvMsg and tvTitle both absent, tvMsg is reported.
      id = ViewIds.constraintWatch;
      ConstraintLayout constraintWatch = ViewBindings.findChildViewById(rootView, id);
      if (constraintWatch == null) {
        break missingId;
      }

      id = ViewIds.dialogButtonClose;
      ImageView dialogButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonClose == null) {
        break missingId;
      }

      id = ViewIds.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      // Some ids use snake_case resource names while their fields are camelCase; each constant
      // must match the layout's resource name.
      id = ViewIds.reward_ad_progress;
      ProgressBar rewardAdProgress = ViewBindings.findChildViewById(rootView, id);
      if (rewardAdProgress == null) {
        break missingId;
      }

      id = ViewIds.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.txt_subscribe_now;
      TextView txtSubscribeNow = ViewBindings.findChildViewById(rootView, id);
      if (txtSubscribeNow == null) {
        break missingId;
      }

      id = ViewIds.txt_watch_video;
      TextView txtWatchVideo = ViewBindings.findChildViewById(rootView, id);
      if (txtWatchVideo == null) {
        break missingId;
      }

      // Runs only once all eight lookups succeed; a root that is not a CardView throws
      // ClassCastException here.
      return new DialogRewardWatchVideoBinding((CardView) rootView, constraintWatch,
          dialogButtonClose, imageView6, rewardAdProgress, tvMsg, tvTitle, txtSubscribeNow,
          txtWatchVideo);
    }
    // Only reached through a break; turns the stored id into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
