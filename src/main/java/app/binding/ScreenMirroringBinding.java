/*
 * View-binding holder for the screen mirroring activity layout, exposing twenty-four child views
 * plus the ConstraintLayout root. inflate creates the root and passes it to bind, which resolves
 * every child by id in declaration order and hands them to the private constructor in one call.
 * Each lookup sits in a labelled block. The first null result breaks out, and the method throws a
 * NullPointerException naming that id's resource, so no partly bound instance is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;

public final class ScreenMirroringBinding implements ViewBinding {
  /**
   * Kept private and returned only by getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnConnect is typed as a LinearLayout, so the layout must give that id to a LinearLayout or a
   * subclass of it.
   */
  @NonNull
  public final LinearLayout btnConnect;

  @NonNull
  public final ConstraintLayout clAudio;

  @NonNull
  public final ConstraintLayout clCastMedia;

  @NonNull
  public final ConstraintLayout clImages;

  @NonNull
  public final ConstraintLayout clTapToConnect;

  @NonNull
  public final ConstraintLayout clVideos;

  @NonNull
  public final TextView homeTitle;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivImages;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivTap;

  @NonNull
  public final ImageView ivVideos;

  @NonNull
  public final LinearLayout linearLay;

  @NonNull
  public final TextView txtAudio;

  @NonNull
  public final TextView txtCastMedia;

  @NonNull
  public final TextView txtConnected;

  @NonNull
  public final TextView txtDescCastMedia;

  @NonNull
  public final TextView txtImages;

  @NonNull
  public final TextView txtSmartImages;

  @NonNull
  public final TextView txtTapToMirror;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtVideos;

  /**
   * Declared as a plain View, so any view type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Private, so bind is the only caller. Many parameters share a type, so swapping two
   * ConstraintLayout, ImageView or TextView arguments would still compile and silently exchange
   * fields.
   */
  private ScreenMirroringBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnConnect, @NonNull ConstraintLayout clAudio,
      @NonNull ConstraintLayout clCastMedia, @NonNull ConstraintLayout clImages,
      @NonNull ConstraintLayout clTapToConnect, @NonNull ConstraintLayout clVideos,
      @NonNull TextView homeTitle, @NonNull ImageView ivAudio, @NonNull ImageView ivBack,
      @NonNull ImageView ivImages, @NonNull ImageView ivNext, @NonNull ImageView ivTap,
      @NonNull ImageView ivVideos, @NonNull LinearLayout linearLay, @NonNull TextView txtAudio,
      @NonNull TextView txtCastMedia, @NonNull TextView txtConnected,
      @NonNull TextView txtDescCastMedia, @NonNull TextView txtImages,
      @NonNull TextView txtSmartImages, @NonNull TextView txtTapToMirror,
      @NonNull TextView txtTitle, @NonNull TextView txtVideos, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.clAudio = clAudio;
    this.clCastMedia = clCastMedia;
    this.clImages = clImages;
    this.clTapToConnect = clTapToConnect;
    this.clVideos = clVideos;
    this.homeTitle = homeTitle;
    this.ivAudio = ivAudio;
    this.ivBack = ivBack;
    this.ivImages = ivImages;
    this.ivNext = ivNext;
    this.ivTap = ivTap;
    this.ivVideos = ivVideos;
    this.linearLay = linearLay;
    this.txtAudio = txtAudio;
    this.txtCastMedia = txtCastMedia;
    this.txtConnected = txtConnected;
    this.txtDescCastMedia = txtDescCastMedia;
    this.txtImages = txtImages;
    this.txtSmartImages = txtSmartImages;
    this.txtTapToMirror = txtTapToMirror;
    this.txtTitle = txtTitle;
    this.txtVideos = txtVideos;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The returned root is the view an activity would display; all fields are descendants found
    // under it.
    return rootView;
  }

  /**
   * Builds a detached root; the caller decides where it is attached.
   */
  @NonNull
  public static ScreenMirroringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenMirroringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. Attaching happens through addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutRes.activity_screen_mirroring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenMirroringBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it still holds the id that failed.
    int id;
    missingId: {
      // findChildViewById is generic, so each assignment carries an implicit cast. A view with the
      // right id but the wrong class throws ClassCastException instead of reaching the missing-id
      // path.
      id = ViewIds.btnConnect;
      LinearLayout btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      // The five ConstraintLayout lookups follow, and each view must be a ConstraintLayout or a
      // subclass of it.
      id = ViewIds.clAudio;
      ConstraintLayout clAudio = ViewBindings.findChildViewById(rootView, id);
      if (clAudio == null) {
        break missingId;
      }

      id = ViewIds.clCastMedia;
      ConstraintLayout clCastMedia = ViewBindings.findChildViewById(rootView, id);
      if (clCastMedia == null) {
        break missingId;
      }

      id = ViewIds.clImages;
      ConstraintLayout clImages = ViewBindings.findChildViewById(rootView, id);
      if (clImages == null) {
        break missingId;
      }

      id = ViewIds.clTapToConnect;
      ConstraintLayout clTapToConnect = ViewBindings.findChildViewById(rootView, id);
      if (clTapToConnect == null) {
        break missingId;
      }

      id = ViewIds.clVideos;
      ConstraintLayout clVideos = ViewBindings.findChildViewById(rootView, id);
      if (clVideos == null) {
        break missingId;
      }

      id = ViewIds.homeTitle;
      TextView homeTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTitle == null) {
        break missingId;
      }

      // Six ImageView lookups follow, checked in the same order as the fields.
      id = ViewIds.ivAudio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = ViewIds.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.ivImages;
      ImageView ivImages = ViewBindings.findChildViewById(rootView, id);
      if (ivImages == null) {
        break missingId;
      }

      id = ViewIds.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = ViewIds.ivTap;
      ImageView ivTap = ViewBindings.findChildViewById(rootView, id);
      if (ivTap == null) {
        break missingId;
      }

      id = ViewIds.ivVideos;
      ImageView ivVideos = ViewBindings.findChildViewById(rootView, id);
      if (ivVideos == null) {
        break missingId;
      }

      // linearLay is a second LinearLayout besides btnConnect, and each is resolved separately by
      // its own id.
      id = ViewIds.linearLay;
      LinearLayout linearLay = ViewBindings.findChildViewById(rootView, id);
      if (linearLay == null) {
        break missingId;
      }

      // Nine TextView lookups from txtAudio to txtVideos run next; homeTitle was already resolved
      // above.
      id = ViewIds.txtAudio;
      TextView txtAudio = ViewBindings.findChildViewById(rootView, id);
      if (txtAudio == null) {
        break missingId;
      }

      id = ViewIds.txtCastMedia;
      TextView txtCastMedia = ViewBindings.findChildViewById(rootView, id);
      if (txtCastMedia == null) {
        break missingId;
      }

      id = ViewIds.txtConnected;
      TextView txtConnected = ViewBindings.findChildViewById(rootView, id);
      if (txtConnected == null) {
        break missingId;
      }

      id = ViewIds.txtDescCastMedia;
      TextView txtDescCastMedia = ViewBindings.findChildViewById(rootView, id);
      if (txtDescCastMedia == null) {
        break missingId;
      }

      id = ViewIds.txtImages;
      TextView txtImages = ViewBindings.findChildViewById(rootView, id);
      if (txtImages == null) {
        break missingId;
      }

      id = ViewIds.txtSmartImages;
      TextView txtSmartImages = ViewBindings.findChildViewById(rootView, id);
      if (txtSmartImages == null) {
        break missingId;
      }

      id = ViewIds.txtTapToMirror;
      TextView txtTapToMirror = ViewBindings.findChildViewById(rootView, id);
      if (txtTapToMirror == null) {
        break missingId;
      }

      id = ViewIds.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = ViewIds.txtVideos;
      TextView txtVideos = ViewBindings.findChildViewById(rootView, id);
      if (txtVideos == null) {
        break missingId;
      }

      // The divider lookup comes last, so it is reached only when all twenty-three earlier views
      // were found.
      id = ViewIds.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child lookup, so a root of
      // another type fails at this point with ClassCastException.
      return new ScreenMirroringBinding((ConstraintLayout) rootView, btnConnect, clAudio,
          clCastMedia, clImages, clTapToConnect, clVideos, homeTitle, ivAudio, ivBack, ivImages,
          ivNext, ivTap, ivVideos, linearLay, txtAudio, txtCastMedia, txtConnected, txtDescCastMedia,
          txtImages, txtSmartImages, txtTapToMirror, txtTitle, txtVideos, viewDivider);
    }
    // Only reached via break. For example, a layout without ivTap leaves id at ViewIds.ivTap, and
    // the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
