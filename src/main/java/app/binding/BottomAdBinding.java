package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsavo.control.universal.forall.tv.R;

/** The banner place at the bottom of the album list (an included layout, bottom_ad). */
public final class BottomAdBinding implements ViewBinding {
    private final View rootView;
    public final FrameLayout adContainer;

    private BottomAdBinding(View rootView, FrameLayout adContainer) {
        this.rootView = rootView;
        this.adContainer = adContainer;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static BottomAdBinding bind(View rootView) {
        FrameLayout adContainer = ViewBindings.findChildViewById(rootView, R.id.adContainer);
        if (adContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.adContainer));
        }
        return new BottomAdBinding(rootView, adContainer);
    }
}
