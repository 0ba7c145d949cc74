/*
 * toNativeAd fills a new cl1 from a NativeAdMapper. It sets fixed values for b_4 and a, then
 * copies the first image and the icon as a81 values and the text assets into d under fixed keys.
 * It also copies the star rating, a video marker, the extras, the two override flags and the
 * caller's AdChoices placement. The mapper is only read and is not kept.
 */
package app.ads

import ads_mobile_sdk.a13
import ads_mobile_sdk.a81
import ads_mobile_sdk.al1
import ads_mobile_sdk.cl1

import android.net.Uri

import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesPlacement

object NativeAdConverter {
    @JvmStatic
    fun toNativeAd(nativeAdMapper: NativeAdMapper, adChoicePlacement: AdChoicesPlacement): cl1 {
        val nativeAd = cl1()
        nativeAd.b_4 = al1.NATIVE
        nativeAd.a = 6
        // Only the first image is used, and a null or empty list leaves f null. A missing URI
        // becomes Uri.EMPTY, so a81 never receives null there.
        nativeAd.f = nativeAdMapper.getImages()?.firstOrNull()?.let { image ->
            a81(image.getDrawable(), image.getUri() ?: Uri.EMPTY, image.getScale(), image.getWidth(), image.getHeight())
        }
        // The icon gets the same conversion as the image; a null icon leaves g null.
        nativeAd.g =
            nativeAdMapper.getIcon()?.let { image ->
                a81(image.getDrawable(), image.getUri() ?: Uri.EMPTY, image.getScale(), image.getWidth(), image.getHeight())
            }

        // Only text assets that are present are copied
        mapOf(
            "headline" to nativeAdMapper.getHeadline(),
            "body" to nativeAdMapper.getBody(),
            "advertiser" to nativeAdMapper.getAdvertiser(),
            "call_to_action" to nativeAdMapper.getCallToAction(),
            "store" to nativeAdMapper.getStore(),
            "price" to nativeAdMapper.getPrice(),
        ).forEach { (key, value) -> value?.let { nativeAd.d[key] = it } }
        nativeAd.k = nativeAdMapper.getStarRating()
        // The mapper's content itself is not copied: a fresh empty a13 stands for video, and null
        // stands for no video.
        nativeAd.m = if (nativeAdMapper.getHasVideoContent()) a13() else null
        nativeAd.r = nativeAdMapper.getExtras()
        nativeAd.s = nativeAdMapper.getOverrideClickHandling()
        nativeAd.t = nativeAdMapper.getOverrideImpressionRecording()

        nativeAd.u = adChoicePlacement

        return nativeAd
    }
}
