/*
 * Contract for an ad adapter: a initializes with a test-mode flag, b and c load a list of requests
 * or one placement in a format, e shows a placement's ad in an activity, and d, f and g take an ad
 * request, with g also taking a layout and a size.
 */
package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.unity3d.scar.adapter.common.scarads.UnityAdFormat;

import java.util.List;

public interface d_2 {
    void a(Context context, boolean testMode, wk.AdLoadCallback listener);
    void b(Context context, List requests, wk.AdLoadCallback listener);
    void c(Context context, String placementId, UnityAdFormat format, wk.AdLoadCallback listener);
    void d(Context context, vk.AdRequest request, f_2 listener);
    void e(Activity activity, String gameId, String placementId);
    void f(Context context, vk.AdRequest request, g_2 listener);
    void g(Context context, RelativeLayout layout, vk.AdRequest request, int width, int height, e_2 listener);
}
