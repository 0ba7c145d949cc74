// Stand-in for the Google Mobile Ads SDK's initialisation callback (see ../AdListener.java).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
