/*
 * Wraps an already inflated banner layout whose root is a ConstraintLayout, checking in bind that
 * the required FrameLayout child is present and handing both views back as typed fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsavo.control.universal.forall.tv.ViewIds;

public final class BannerAdBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ConstraintLayout container;

    public final FrameLayout bannerAdContainer;

    private BannerAdBinding(ConstraintLayout root, ConstraintLayout container,
            FrameLayout bannerAdContainer) {
        this.root = root;
        this.container = container;
        this.bannerAdContainer = bannerAdContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Casts the root first, so a root of another type fails with ClassCastException before the
     * child lookup; container and root end up as the same object.
     */
    public static BannerAdBinding bind(View rootView) {
        ConstraintLayout container = (ConstraintLayout) rootView;
        int id = ViewIds.flBannerAdView;
        FrameLayout bannerAdContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        // A missing child aborts binding with the resource name of the id in the exception
        // message.
        if (bannerAdContainer == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new BannerAdBinding((ConstraintLayout) rootView, container, bannerAdContainer);
    }
}
