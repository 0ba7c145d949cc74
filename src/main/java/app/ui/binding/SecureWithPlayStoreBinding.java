/*
 * Binds an existing ConstraintLayout tree holding two images, a SquareLayout and a text view,
 * using the same four IDs and the same lookup order as SecureWithPlayStoreAltBinding. bind
 * resolves every required child before calling the private constructor. The first lookup that
 * returns null ends the chain with a NullPointerException naming that ID. The public fields expose
 * the four children, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.app.ads.helper.purchase.widget.SquareLayout;
import com.google.android.material.imageview.ShapeableImageView;

import app.resources2.ViewIds;

public final class SecureWithPlayStoreBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView ivSecureWithPlayStore;

    @NonNull
    public final ShapeableImageView ivSecureWithPlayStoreBg;

    /**
     * The view under sl_secure_with_play_store is cast to SquareLayout, so a view of any other
     * class there throws ClassCastException rather than a missing-view error.
     */
    @NonNull
    public final SquareLayout slSecureWithPlayStore;

    @NonNull
    public final TextView txtSecureWithPlayStore;

    private SecureWithPlayStoreBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ShapeableImageView ivSecureWithPlayStore, @NonNull ShapeableImageView ivSecureWithPlayStoreBg,
                                       @NonNull SquareLayout slSecureWithPlayStore, @NonNull TextView txtSecureWithPlayStore) {
        this.rootView = rootView;
        this.ivSecureWithPlayStore = ivSecureWithPlayStore;
        this.ivSecureWithPlayStoreBg = ivSecureWithPlayStoreBg;
        this.slSecureWithPlayStore = slSecureWithPlayStore;
        this.txtSecureWithPlayStore = txtSecureWithPlayStore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SecureWithPlayStoreBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, which lets the single throw at the end
        // report whichever step failed.
        int id;
        id = ViewIds.iv_secure_with_play_store;
        ShapeableImageView ivSecureWithPlayStore = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivSecureWithPlayStore != null) {
            id = ViewIds.iv_secure_with_play_store_bg;
            ShapeableImageView ivSecureWithPlayStoreBg = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSecureWithPlayStoreBg != null) {
                id = ViewIds.sl_secure_with_play_store;
                // This runs only after both images were found; if they are also missing, the
                // earlier image ID is reported instead.
                SquareLayout slSecureWithPlayStore = (SquareLayout) ViewBindings.findChildViewById(rootView, id);
                if (slSecureWithPlayStore != null) {
                    id = ViewIds.txt_secure_with_play_store;
                    TextView txtSecureWithPlayStore = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (txtSecureWithPlayStore != null) {
                        // The cast to ConstraintLayout happens only here, after all four children
                        // are found.
                        return new SecureWithPlayStoreBinding((ConstraintLayout) rootView, ivSecureWithPlayStore,
                                ivSecureWithPlayStoreBg, slSecureWithPlayStore, txtSecureWithPlayStore);
                    }
                }
            }
        }
        // Example: if every child is present except txt_secure_with_play_store, id still holds
        // that ID here, and its resource name becomes the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
