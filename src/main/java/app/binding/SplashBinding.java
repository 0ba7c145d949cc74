/*
 * Wraps the activity_splash layout as a view binding: inflate creates the tree from that layout
 * and bind collects six child views under a RelativeLayout root. Lookups run in the order
 * animation, ads frame, loading icon, progress text, spinner, loading dots. The first id not found
 * stops the search and is reported by name in a NullPointerException, so a returned binding never
 * holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.example.jdrodi.widgets.LoadingDots;
import com.ixsavo.control.universal.forall.tv.R;

public final class SplashBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final FrameLayout frAds;

    @NonNull
    public final ImageView loadingIcon;

    @NonNull
    public final TextView progressText;

    @NonNull
    public final ProgressBar progressSpinner;

    @NonNull
    public final LoadingDots loadingDots;

    private SplashBinding(@NonNull RelativeLayout rootView,
            @NonNull LottieAnimationView animationView, @NonNull FrameLayout frAds,
            @NonNull ImageView loadingIcon, @NonNull TextView progressText,
            @NonNull ProgressBar progressSpinner, @NonNull LoadingDots loadingDots) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.frAds = frAds;
        this.loadingIcon = loadingIcon;
        this.progressText = progressText;
        this.progressSpinner = progressSpinner;
        this.loadingDots = loadingDots;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is left
     * unattached.
     */
    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false here keeps the inflater from attaching; addView does that when asked, and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.animationView;
            LottieAnimationView animationView = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.frAds;
            FrameLayout frAds = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (frAds == null) {
                break missingId;
            }

            id = R.id.ivLoading;
            ImageView loadingIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loadingIcon == null) {
                break missingId;
            }

            id = R.id.progressBar;
            // The view with id progressBar is cast to TextView, and the one with id textView is
            // cast to LoadingDots. findChildViewById matches only on id, so if the views at these
            // ids have other types, bind fails with ClassCastException rather than the
            // missing-view error.
            TextView progressText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }

            id = R.id.progressBar2;
            ProgressBar progressSpinner = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressSpinner == null) {
                break missingId;
            }

            id = R.id.textView;
            LoadingDots loadingDots = (LoadingDots) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loadingDots == null) {
                break missingId;
            }

            // The root cast assumes a RelativeLayout, matching the type getRoot returns.
            return new SplashBinding((RelativeLayout) rootView, animationView, frAds, loadingIcon,
                    progressText, progressSpinner, loadingDots);
        }
        // id still holds the id that broke out, for example R.id.frAds if the ads frame is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
