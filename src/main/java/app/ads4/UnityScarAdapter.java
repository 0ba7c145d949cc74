/*
 * Builds ad loaders for three ad kinds from one shared AdConfig, which wraps a request factory
 * keyed by the Unity game ID passed in. Each entry method creates its loader with the caller's
 * context, metadata and listener, then hands j_2.a a Runnable that starts the load.
 */
package app.ads4;

import android.content.Context;
import android.widget.RelativeLayout;

import com.unity3d.scar.adapter.common.c_2;
import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.scar.adapter.common.e_2;
import com.unity3d.scar.adapter.common.f_2;
import com.unity3d.scar.adapter.common.g_2;
import com.unity3d.scar.adapter.common.i_2;
import com.unity3d.scar.adapter.common.j_2;

import config.AdConfig;
import loaders.AdLoader;
import loaders.BannerAdLoader;
import loaders.FullScreenAdLoader;
import metadata.AdMetadata;
import metadata.LoadCallback;
import requests.AdRequestFactory;
import signals.SignalCollector;

public class UnityScarAdapter extends i_2 implements d_2 {

    private AdConfig config;

    public UnityScarAdapter(c_2 adErrorHandler, String unityGameID) {
        super(adErrorHandler);
        // Built once and shared by the signal collector and every later loader, so all requests
        // carry the same game ID.
        config = new AdConfig(new AdRequestFactory(unityGameID));
        a = new SignalCollector(config);
    }

    @Override
    public void d(final Context context, final AdMetadata adRequest, final f_2 listener) {
        // The loader is constructed on the calling thread; only the load call runs inside the
        // Runnable.
        final AdLoader loader = new AdLoader(context, config, adRequest, d, listener);

        j_2.a(new Runnable() {
            @Override
            public void run() {
                loader.load(new LoadCallback() {
                });
            }
        });
    }

    @Override
    public void f(final Context context, final AdMetadata adRequest, final g_2 listener) {
        final FullScreenAdLoader loader = new FullScreenAdLoader(context, config, adRequest, d, listener);

        j_2.a(new Runnable() {
            @Override
            public void run() {
                loader.load(new LoadCallback() {
                });
            }
        });
    }

    @Override
    public void g(Context context, RelativeLayout layout, AdMetadata adRequest, int height, int width, e_2 listener) {
        // The banner loader also takes the layout and size, and its load is given null rather than
        // an empty LoadCallback.
        final BannerAdLoader loader = new BannerAdLoader(context, layout, config, adRequest, height, width, d, listener);

        j_2.a(new Runnable() {
            @Override
            public void run() {
                loader.load(null);
            }
        });
    }
}
