/*
 * Wraps the views of the fragment_new_home layout in one holder so callers reach them through
 * typed final fields instead of repeated lookups. inflate builds the layout and passes its root to
 * bind, and bind can also run alone on a view that is already inflated. bind looks up forty-five
 * required children one after another and turns the included shimmer container into a
 * ShimmerLayoutBinding. It calls the private constructor only when every lookup succeeds. On the
 * first absent id it stops and throws a NullPointerException naming that id, so any constructed
 * instance has every field non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentNewHomeBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot hands it back so a fragment can
     * return it as its content view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Like every public field here, this is final, assigned once by the private constructor, and
     * non-null because bind builds the object only after all lookups succeed.
     */
    @NonNull
    public final ConstraintLayout clCastWeb;

    @NonNull
    public final ConstraintLayout clDeviceConnect;

    @NonNull
    public final ConstraintLayout clDummy1;

    @NonNull
    public final ConstraintLayout clDummy2;

    @NonNull
    public final ConstraintLayout clFireTv;

    @NonNull
    public final ConstraintLayout clIptv;

    @NonNull
    public final ConstraintLayout clMirroring;

    @NonNull
    public final ConstraintLayout clRemotes;

    @NonNull
    public final ConstraintLayout clRokuTv;

    @NonNull
    public final ConstraintLayout clScreenCast;

    @NonNull
    public final ConstraintLayout clScreenMirroring;

    @NonNull
    public final ConstraintLayout clTvRemote;

    @NonNull
    public final ConstraintLayout clUniversalRemote;

    @NonNull
    public final ConstraintLayout clYouTube;

    /**
     * Looked up by the id fr_ads, which is snake case while most ids here are camel case; renaming
     * either the id or the field means editing the matching lookup in bind.
     */
    @NonNull
    public final FrameLayout frAds;

    /**
     * Looked up by the id img_remote, not by an id spelled like this field.
     */
    @NonNull
    public final ImageView imgRemote;

    /**
     * Both dummy image views, like the clDummy and txtDummy fields, are required like every other
     * child; removing them from the layout makes bind throw.
     */
    @NonNull
    public final ImageView ivDummy1;

    @NonNull
    public final ImageView ivDummy2;

    @NonNull
    public final ImageView ivFireTv;

    @NonNull
    public final ImageView ivIptv;

    @NonNull
    public final ImageView ivRokuTv;

    @NonNull
    public final ImageView ivScreenCast;

    @NonNull
    public final ImageView ivScreenMirroring;

    @NonNull
    public final ImageView ivTvRemote;

    @NonNull
    public final ImageView ivYouTube;

    /**
     * Looked up by the id nativeAD, whose capitalization differs from this field name.
     */
    @NonNull
    public final ConstraintLayout nativeAd;

    /**
     * Holds a nested binding rather than a View: bind passes the found container to
     * ShimmerLayoutBinding.bind and stores the result here.
     */
    @NonNull
    public final ShimmerLayoutBinding shimmerContainerNative;

    @NonNull
    public final TextView txtBannerDesc;

    @NonNull
    public final TextView txtCastWeb;

    @NonNull
    public final TextView txtDeviceConnect;

    @NonNull
    public final TextView txtDummy1;

    @NonNull
    public final TextView txtDummy2;

    @NonNull
    public final TextView txtFireTv;

    @NonNull
    public final TextView txtIptv;

    @NonNull
    public final TextView txtMirroring;

    @NonNull
    public final TextView txtRokuTv;

    @NonNull
    public final TextView txtScreenCast;

    @NonNull
    public final TextView txtScreenMirroring;

    @NonNull
    public final TextView txtSmartImages;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final TextView txtTitleCastWeb;

    @NonNull
    public final TextView txtTvRemote;

    @NonNull
    public final TextView txtTvRemotes;

    @NonNull
    public final TextView txtView;

    @NonNull
    public final TextView txtYouTube;

    /**
     * Private, so instances come only from bind. The parameter order must match the argument order
     * in bind's return statement; many parameters share a type, so a swapped pair still compiles
     * and would put the wrong view in a field.
     */
    private FragmentNewHomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clCastWeb, @NonNull ConstraintLayout clDeviceConnect,
            @NonNull ConstraintLayout clDummy1, @NonNull ConstraintLayout clDummy2,
            @NonNull ConstraintLayout clFireTv, @NonNull ConstraintLayout clIptv,
            @NonNull ConstraintLayout clMirroring, @NonNull ConstraintLayout clRemotes,
            @NonNull ConstraintLayout clRokuTv, @NonNull ConstraintLayout clScreenCast,
            @NonNull ConstraintLayout clScreenMirroring, @NonNull ConstraintLayout clTvRemote,
            @NonNull ConstraintLayout clUniversalRemote, @NonNull ConstraintLayout clYouTube,
            @NonNull FrameLayout frAds, @NonNull ImageView imgRemote, @NonNull ImageView ivDummy1,
            @NonNull ImageView ivDummy2, @NonNull ImageView ivFireTv, @NonNull ImageView ivIptv,
            @NonNull ImageView ivRokuTv, @NonNull ImageView ivScreenCast,
            @NonNull ImageView ivScreenMirroring, @NonNull ImageView ivTvRemote,
            @NonNull ImageView ivYouTube, @NonNull ConstraintLayout nativeAd,
            @NonNull ShimmerLayoutBinding shimmerContainerNative, @NonNull TextView txtBannerDesc,
            @NonNull TextView txtCastWeb, @NonNull TextView txtDeviceConnect,
            @NonNull TextView txtDummy1, @NonNull TextView txtDummy2, @NonNull TextView txtFireTv,
            @NonNull TextView txtIptv, @NonNull TextView txtMirroring, @NonNull TextView txtRokuTv,
            @NonNull TextView txtScreenCast, @NonNull TextView txtScreenMirroring,
            @NonNull TextView txtSmartImages, @NonNull TextView txtTitle,
            @NonNull TextView txtTitleCastWeb, @NonNull TextView txtTvRemote,
            @NonNull TextView txtTvRemotes, @NonNull TextView txtView, @NonNull TextView txtYouTube) {
        this.rootView = rootView;
        this.clCastWeb = clCastWeb;
        this.clDeviceConnect = clDeviceConnect;
        this.clDummy1 = clDummy1;
        this.clDummy2 = clDummy2;
        this.clFireTv = clFireTv;
        this.clIptv = clIptv;
        this.clMirroring = clMirroring;
        this.clRemotes = clRemotes;
        this.clRokuTv = clRokuTv;
        this.clScreenCast = clScreenCast;
        this.clScreenMirroring = clScreenMirroring;
        this.clTvRemote = clTvRemote;
        this.clUniversalRemote = clUniversalRemote;
        this.clYouTube = clYouTube;
        this.frAds = frAds;
        this.imgRemote = imgRemote;
        this.ivDummy1 = ivDummy1;
        this.ivDummy2 = ivDummy2;
        this.ivFireTv = ivFireTv;
        this.ivIptv = ivIptv;
        this.ivRokuTv = ivRokuTv;
        this.ivScreenCast = ivScreenCast;
        this.ivScreenMirroring = ivScreenMirroring;
        this.ivTvRemote = ivTvRemote;
        this.ivYouTube = ivYouTube;
        this.nativeAd = nativeAd;
        this.shimmerContainerNative = shimmerContainerNative;
        this.txtBannerDesc = txtBannerDesc;
        this.txtCastWeb = txtCastWeb;
        this.txtDeviceConnect = txtDeviceConnect;
        this.txtDummy1 = txtDummy1;
        this.txtDummy2 = txtDummy2;
        this.txtFireTv = txtFireTv;
        this.txtIptv = txtIptv;
        this.txtMirroring = txtMirroring;
        this.txtRokuTv = txtRokuTv;
        this.txtScreenCast = txtScreenCast;
        this.txtScreenMirroring = txtScreenMirroring;
        this.txtSmartImages = txtSmartImages;
        this.txtTitle = txtTitle;
        this.txtTitleCastWeb = txtTitleCastWeb;
        this.txtTvRemote = txtTvRemote;
        this.txtTvRemotes = txtTvRemotes;
        this.txtView = txtView;
        this.txtYouTube = txtYouTube;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * This class has no one-argument overload, so callers always pass parent and attachToParent;
     * attachToParent true with a null parent throws when addView is called.
     */
    @NonNull
    public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the inflater build LayoutParams of the
        // parent's type; the addView below then attaches the view only when asked.
        View root = inflater.inflate(LayoutRes.fragment_new_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view that carries these children, not only on one from inflate; the root must
     * be a ConstraintLayout, or the cast at construction throws ClassCastException.
     */
    @NonNull
    public static FragmentNewHomeBinding bind(@NonNull View rootView) {
        // Every child is required; the id of the first one not found is reported below.
        int id;
        // A successful run returns from inside this labeled block, so the code after it runs only
        // when a break has left id set to the lookup that failed.
        missingId: {
            id = ViewIds.clCastWeb;
            // findChildViewById searches below the root and returns null when no view has the id;
            // its result is cast unchecked to the declared type, so a layout element of another
            // class at this id throws ClassCastException here instead of giving null.
            ConstraintLayout clCastWeb = ViewBindings.findChildViewById(rootView, id);
            if (clCastWeb == null) {
                break missingId;
            }

            id = ViewIds.clDeviceConnect;
            ConstraintLayout clDeviceConnect = ViewBindings.findChildViewById(rootView, id);
            if (clDeviceConnect == null) {
                break missingId;
            }

            id = ViewIds.clDummy1;
            ConstraintLayout clDummy1 = ViewBindings.findChildViewById(rootView, id);
            if (clDummy1 == null) {
                break missingId;
            }

            id = ViewIds.clDummy2;
            ConstraintLayout clDummy2 = ViewBindings.findChildViewById(rootView, id);
            if (clDummy2 == null) {
                break missingId;
            }

            id = ViewIds.clFireTv;
            ConstraintLayout clFireTv = ViewBindings.findChildViewById(rootView, id);
            if (clFireTv == null) {
                break missingId;
            }

            id = ViewIds.clIptv;
            ConstraintLayout clIptv = ViewBindings.findChildViewById(rootView, id);
            if (clIptv == null) {
                break missingId;
            }

            id = ViewIds.clMirroring;
            ConstraintLayout clMirroring = ViewBindings.findChildViewById(rootView, id);
            if (clMirroring == null) {
                break missingId;
            }

            id = ViewIds.clRemotes;
            ConstraintLayout clRemotes = ViewBindings.findChildViewById(rootView, id);
            if (clRemotes == null) {
                break missingId;
            }

            id = ViewIds.clRokuTv;
            ConstraintLayout clRokuTv = ViewBindings.findChildViewById(rootView, id);
            if (clRokuTv == null) {
                break missingId;
            }

            id = ViewIds.clScreenCast;
            ConstraintLayout clScreenCast = ViewBindings.findChildViewById(rootView, id);
            if (clScreenCast == null) {
                break missingId;
            }

            id = ViewIds.clScreenMirroring;
            ConstraintLayout clScreenMirroring = ViewBindings.findChildViewById(rootView, id);
            if (clScreenMirroring == null) {
                break missingId;
            }

            id = ViewIds.clTvRemote;
            ConstraintLayout clTvRemote = ViewBindings.findChildViewById(rootView, id);
            if (clTvRemote == null) {
                break missingId;
            }

            id = ViewIds.clUniversalRemote;
            ConstraintLayout clUniversalRemote = ViewBindings.findChildViewById(rootView, id);
            if (clUniversalRemote == null) {
                break missingId;
            }

            id = ViewIds.clYouTube;
            ConstraintLayout clYouTube = ViewBindings.findChildViewById(rootView, id);
            if (clYouTube == null) {
                break missingId;
            }

            // This id feeds the frAds field; a layout that renames it to match the field would
            // fail here.
            id = ViewIds.fr_ads;
            FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
            if (frAds == null) {
                break missingId;
            }

            // The img_remote id feeds imgRemote; the same naming rule as fr_ads applies.
            id = ViewIds.img_remote;
            ImageView imgRemote = ViewBindings.findChildViewById(rootView, id);
            if (imgRemote == null) {
                break missingId;
            }

            id = ViewIds.ivDummy1;
            ImageView ivDummy1 = ViewBindings.findChildViewById(rootView, id);
            if (ivDummy1 == null) {
                break missingId;
            }

            id = ViewIds.ivDummy2;
            ImageView ivDummy2 = ViewBindings.findChildViewById(rootView, id);
            if (ivDummy2 == null) {
                break missingId;
            }

            id = ViewIds.ivFireTv;
            ImageView ivFireTv = ViewBindings.findChildViewById(rootView, id);
            if (ivFireTv == null) {
                break missingId;
            }

            id = ViewIds.ivIptv;
            ImageView ivIptv = ViewBindings.findChildViewById(rootView, id);
            if (ivIptv == null) {
                break missingId;
            }

            id = ViewIds.ivRokuTv;
            ImageView ivRokuTv = ViewBindings.findChildViewById(rootView, id);
            if (ivRokuTv == null) {
                break missingId;
            }

            id = ViewIds.ivScreenCast;
            ImageView ivScreenCast = ViewBindings.findChildViewById(rootView, id);
            if (ivScreenCast == null) {
                break missingId;
            }

            id = ViewIds.ivScreenMirroring;
            ImageView ivScreenMirroring = ViewBindings.findChildViewById(rootView, id);
            if (ivScreenMirroring == null) {
                break missingId;
            }

            id = ViewIds.ivTvRemote;
            ImageView ivTvRemote = ViewBindings.findChildViewById(rootView, id);
            if (ivTvRemote == null) {
                break missingId;
            }

            id = ViewIds.ivYouTube;
            ImageView ivYouTube = ViewBindings.findChildViewById(rootView, id);
            if (ivYouTube == null) {
                break missingId;
            }

            // nativeAD feeds the nativeAd field; the id keeps its own capitalization.
            id = ViewIds.nativeAD;
            ConstraintLayout nativeAd = ViewBindings.findChildViewById(rootView, id);
            if (nativeAd == null) {
                break missingId;
            }

            // Only this child is fetched as a plain View, since it is wrapped in its own binding
            // class instead of being stored directly.
            id = ViewIds.shimmerContainerNative;
            View shimmerContainerNative = ViewBindings.findChildViewById(rootView, id);
            if (shimmerContainerNative == null) {
                break missingId;
            }
            // The included layout is bound in the middle of the sequence, so any exception from
            // ShimmerLayoutBinding.bind propagates before txtBannerDesc and the later ids are
            // checked.
            ShimmerLayoutBinding binding_shimmerContainerNative = ShimmerLayoutBinding.bind(shimmerContainerNative);

            id = ViewIds.txtBannerDesc;
            TextView txtBannerDesc = ViewBindings.findChildViewById(rootView, id);
            if (txtBannerDesc == null) {
                break missingId;
            }

            id = ViewIds.txtCastWeb;
            TextView txtCastWeb = ViewBindings.findChildViewById(rootView, id);
            if (txtCastWeb == null) {
                break missingId;
            }

            id = ViewIds.txtDeviceConnect;
            TextView txtDeviceConnect = ViewBindings.findChildViewById(rootView, id);
            if (txtDeviceConnect == null) {
                break missingId;
            }

            id = ViewIds.txtDummy1;
            TextView txtDummy1 = ViewBindings.findChildViewById(rootView, id);
            if (txtDummy1 == null) {
                break missingId;
            }

            id = ViewIds.txtDummy2;
            TextView txtDummy2 = ViewBindings.findChildViewById(rootView, id);
            if (txtDummy2 == null) {
                break missingId;
            }

            id = ViewIds.txtFireTv;
            TextView txtFireTv = ViewBindings.findChildViewById(rootView, id);
            if (txtFireTv == null) {
                break missingId;
            }

            id = ViewIds.txtIptv;
            TextView txtIptv = ViewBindings.findChildViewById(rootView, id);
            if (txtIptv == null) {
                break missingId;
            }

            id = ViewIds.txtMirroring;
            TextView txtMirroring = ViewBindings.findChildViewById(rootView, id);
            if (txtMirroring == null) {
                break missingId;
            }

            id = ViewIds.txtRokuTv;
            TextView txtRokuTv = ViewBindings.findChildViewById(rootView, id);
            if (txtRokuTv == null) {
                break missingId;
            }

            id = ViewIds.txtScreenCast;
            TextView txtScreenCast = ViewBindings.findChildViewById(rootView, id);
            if (txtScreenCast == null) {
                break missingId;
            }

            id = ViewIds.txtScreenMirroring;
            TextView txtScreenMirroring = ViewBindings.findChildViewById(rootView, id);
            if (txtScreenMirroring == null) {
                break missingId;
            }

            id = ViewIds.txtSmartImages;
            TextView txtSmartImages = ViewBindings.findChildViewById(rootView, id);
            if (txtSmartImages == null) {
                break missingId;
            }

            // If txtTitle and txtYouTube are both absent, the message names txtTitle, because this
            // check comes first and breaks before the later ones run.
            id = ViewIds.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = ViewIds.txtTitleCastWeb;
            TextView txtTitleCastWeb = ViewBindings.findChildViewById(rootView, id);
            if (txtTitleCastWeb == null) {
                break missingId;
            }

            id = ViewIds.txtTvRemote;
            TextView txtTvRemote = ViewBindings.findChildViewById(rootView, id);
            if (txtTvRemote == null) {
                break missingId;
            }

            id = ViewIds.txtTvRemotes;
            TextView txtTvRemotes = ViewBindings.findChildViewById(rootView, id);
            if (txtTvRemotes == null) {
                break missingId;
            }

            id = ViewIds.txtView;
            TextView txtView = ViewBindings.findChildViewById(rootView, id);
            if (txtView == null) {
                break missingId;
            }

            id = ViewIds.txtYouTube;
            TextView txtYouTube = ViewBindings.findChildViewById(rootView, id);
            if (txtYouTube == null) {
                break missingId;
            }

            // Every local is non-null at this point; the argument list follows the constructor's
            // parameter order exactly, including the nested shimmer binding in place of its raw
            // view.
            return new FragmentNewHomeBinding((ConstraintLayout) rootView, clCastWeb,
                    clDeviceConnect, clDummy1, clDummy2, clFireTv, clIptv, clMirroring, clRemotes,
                    clRokuTv, clScreenCast, clScreenMirroring, clTvRemote, clUniversalRemote,
                    clYouTube, frAds, imgRemote, ivDummy1, ivDummy2, ivFireTv, ivIptv, ivRokuTv,
                    ivScreenCast, ivScreenMirroring, ivTvRemote, ivYouTube, nativeAd,
                    binding_shimmerContainerNative, txtBannerDesc, txtCastWeb, txtDeviceConnect,
                    txtDummy1, txtDummy2, txtFireTv, txtIptv, txtMirroring, txtRokuTv,
                    txtScreenCast, txtScreenMirroring, txtSmartImages, txtTitle, txtTitleCastWeb,
                    txtTvRemote, txtTvRemotes, txtView, txtYouTube);
        }
        // getResourceName turns the integer in id into the package:type/entry name that Resources
        // reports, so the message shows a readable id instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type is NullPointerException, so a caller that catches only other
        // exception types will not intercept a layout that lacks a child.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
