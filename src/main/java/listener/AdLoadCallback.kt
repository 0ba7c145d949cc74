package listener

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import model.NativeAd

/** Events of one native-ad load and of the ad it brings (com.ads.admob helpers). */
interface AdLoadCallback {
    fun onAdLoaded(data: NativeAd)

    fun onAdFailedToLoad(loadAdError: LoadAdError)

    fun onAdClicked()

    fun onAdFailedToShow(adError: AdError)

    fun onAdImpression()
}
