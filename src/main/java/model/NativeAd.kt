package model

/** A loaded native ad and the ad unit it came from. */
class NativeAd(
    val adUnitId: String,
    val nativeAd: com.google.android.gms.ads.nativead.NativeAd
)
