// Stand-in for the GMA Next-Gen SDK's native-ad media asset (see NativeAd).
package com.google.android.libraries.ads.mobile.sdk.nativead;

public interface MediaContent {
}
