/*
 * Base adapter in which a, b and c pass straight to the loader in field a, which must be set
 * before they are called. e shows the ad stored in the concurrent map b under its placement id,
 * and reports a missing ad through the error handler d instead of showing it.
 */
package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;

import com.unity3d.scar.adapter.common.scarads.UnityAdFormat;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class i_2 implements d_2 {
    protected wk.AdLoader a;
    protected vk.AdInstance c;
    protected Map b = new ConcurrentHashMap<>();
    protected c_2 d;

    public i_2(c_2 errorHandler) {
        this.d = errorHandler;
    }

    @Override
    public void a(Context context, boolean testMode, wk.AdLoadCallback listener) {
        a.initialize(context, testMode, listener);
    }

    @Override
    public void b(Context context, List requests, wk.AdLoadCallback listener) {
        a.loadAds(context, requests, listener);
    }

    @Override
    public void c(Context context, String placementId, UnityAdFormat format, wk.AdLoadCallback listener) {
        a.loadAd(context, placementId, format, listener);
    }

    @Override
    public void e(Activity activity, String gameId, String placementId) {
        // placementId must not be null, since ConcurrentHashMap rejects null keys in get.
        vk.AdInstance ad = (vk.AdInstance) b.get(placementId);

        if (ad == null) {
            d.handleError(b_2.f(placementId, gameId, "Could not find ad for placement '" + placementId + "'."));
            return;
        }

        c = ad;

        j_2.a(new Runnable() {
            @Override
            public void run() {
                // Reads field c when the Runnable runs, not the local ad, so it shows whichever ad
                // e stored last.
                c.show(activity);
            }
        });
    }
}
