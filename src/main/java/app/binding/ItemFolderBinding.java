/*
 * Wraps the item_folder layout as a view binding: inflate creates the view tree and bind finds the
 * icon, count and name views under its ConstraintLayout root. bind fails with a
 * NullPointerException naming the first id it cannot find, so a returned binding never holds a
 * null view.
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

import com.ixsavo.control.universal.forall.tv.R;

public final class ItemFolderBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView albumIcon;

    @NonNull
    public final TextView albumCount;

    @NonNull
    public final TextView albumName;

    private ItemFolderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView albumIcon,
            @NonNull TextView albumCount, @NonNull TextView albumName) {
        this.rootView = rootView;
        this.albumIcon = albumIcon;
        this.albumCount = albumCount;
        this.albumName = albumName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the parent only supplies layout
        // parameters; addView below does the attaching, which needs parent to be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFolderBinding bind(@NonNull View rootView) {
        int id;
        // Ids are checked in the order icon, count, name; the first missing one breaks out with id
        // still holding it. For example, a layout lacking tvAlbumCount leaves id =
        // R.id.tvAlbumCount for the error message.
        missingId: {
            id = R.id.ivAlbumIcon;
            ImageView albumIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (albumIcon == null) {
                break missingId;
            }

            id = R.id.tvAlbumCount;
            TextView albumCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (albumCount == null) {
                break missingId;
            }

            id = R.id.tvAlbumName;
            TextView albumName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (albumName == null) {
                break missingId;
            }

            // The cast assumes the root is a ConstraintLayout; any other root type throws
            // ClassCastException here instead of the missing-view error.
            return new ItemFolderBinding((ConstraintLayout) rootView, albumIcon, albumCount,
                    albumName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
