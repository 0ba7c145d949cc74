// Stand-in for the GMA Next-Gen SDK's native-ad image asset (see NativeAd).
package com.google.android.libraries.ads.mobile.sdk.nativead;

import android.graphics.drawable.Drawable;

public interface Image {
    Drawable getDrawable();
}
