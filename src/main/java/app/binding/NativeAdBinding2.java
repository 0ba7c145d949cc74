/*
 * Binds an inflated native ad layout, whose root must be a NativeAdView, by looking up six
 * required children and exposing them as typed fields. The lookups run in a fixed order inside a
 * labeled block, and the first one that comes back null breaks out to a shared error path that
 * names that id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;
import com.ixsavo.control.universal.forall.tv.ViewIds;

public final class NativeAdBinding2 implements ViewBinding {
    /**
     * Root and nativeAdView are the same view, stored under both names.
     */
    private final NativeAdView root;

    public final TextView callToActionText;

    public final TextView headlineText;

    public final MediaView mediaView;

    public final RelativeLayout adContentLayout;

    public final LinearLayout adSymbolLayout;

    public final LinearLayout lineMap;

    public final NativeAdView nativeAdView;

    private NativeAdBinding2(NativeAdView root, TextView callToActionText, TextView headlineText,
            MediaView mediaView, RelativeLayout adContentLayout, LinearLayout adSymbolLayout,
            LinearLayout lineMap, NativeAdView nativeAdView) {
        this.root = root;
        this.callToActionText = callToActionText;
        this.headlineText = headlineText;
        this.mediaView = mediaView;
        this.adContentLayout = adContentLayout;
        this.adSymbolLayout = adSymbolLayout;
        this.lineMap = lineMap;
        this.nativeAdView = nativeAdView;
    }

    @Override
    public NativeAdView getRoot() {
        return root;
    }

    public static NativeAdBinding2 bind(View rootView) {
        int id;
        // id is assigned before each lookup so that, after a break, it still holds the id that
        // failed; with several missing, the error names the earliest in this order.
        missingId: {
            id = ViewIds.ad_call_to_action_mBtn;
            TextView callToActionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (callToActionText == null) {
                break missingId;
            }

            id = ViewIds.ad_headline;
            TextView headlineText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (headlineText == null) {
                break missingId;
            }

            id = ViewIds.ad_media;
            // A child found under the id but of another type fails with ClassCastException here
            // rather than the missing-view error.
            MediaView mediaView = (MediaView) ViewBindings.findChildViewById(rootView, id);
            if (mediaView == null) {
                break missingId;
            }

            id = ViewIds.ad_unit_content;
            RelativeLayout adContentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (adContentLayout == null) {
                break missingId;
            }

            id = ViewIds.lin_ad_sym;
            LinearLayout adSymbolLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (adSymbolLayout == null) {
                break missingId;
            }

            id = ViewIds.line_map;
            LinearLayout lineMap = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (lineMap == null) {
                break missingId;
            }

            // The root cast happens only after all children are found, so a wrong root type
            // surfaces only once the children are present.
            NativeAdView nativeAdView = (NativeAdView) rootView;
            return new NativeAdBinding2(nativeAdView, callToActionText, headlineText,
                    mediaView, adContentLayout, adSymbolLayout, lineMap, nativeAdView);
        }
        // Reached only by a break; the resource name of the last assigned id goes into the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
