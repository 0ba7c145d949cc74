/*
 * Holds typed references to the four views of the new_item_casting_photo_album layout: a
 * ConstraintLayout root with two icons and two labels. Callers either inflate the layout through
 * one of the inflate overloads or pass an existing view to bind. Both paths end in bind, which
 * checks each id in a fixed order and throws NullPointerException naming the first one that yields
 * no view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;

import q2.a_2;
import q2.b_2;

public final class AlbumItemBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView albumIcon;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView albumCount;

  @NonNull
  public final TextView albumName;

  private AlbumItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView albumIcon,
      @NonNull ImageView playIcon, @NonNull TextView albumCount, @NonNull TextView albumName) {
    this.rootView = rootView;
    this.albumIcon = albumIcon;
    this.playIcon = playIcon;
    this.albumCount = albumCount;
    this.albumName = albumName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets the parent only to build layout params and is told not to attach;
    // attaching happens by hand just after, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(LayoutRes.new_item_casting_photo_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumItemBinding bind(@NonNull View rootView) {
    // Example: if tvAlbumCount is absent, the two icon lookups succeed, i is left at
    // ViewIds.tvAlbumCount and the exception names that id; tvAlbumName is never tried.
    int i;
    missingId: {
      i = ViewIds.ivAlbumIcon;
      ImageView albumIcon = b_2.a(rootView, i);
      if (albumIcon == null) {
        break missingId;
      }
      i = ViewIds.iv_play;
      ImageView playIcon = b_2.a(rootView, i);
      if (playIcon == null) {
        break missingId;
      }
      i = ViewIds.tvAlbumCount;
      TextView albumCount = b_2.a(rootView, i);
      if (albumCount == null) {
        break missingId;
      }
      i = ViewIds.tvAlbumName;
      TextView albumName = b_2.a(rootView, i);
      if (albumName == null) {
        break missingId;
      }
      return new AlbumItemBinding((ConstraintLayout) rootView, albumIcon, playIcon, albumCount,
          albumName);
    }
    String missingId = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
