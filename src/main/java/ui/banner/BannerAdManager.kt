package ui.banner

import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ads.databinding.BannerBinding
import app.callbacks.BooleanCallback
import app.flags.AdLogger
import app.flags.ViewUtils
import com.google.android.libraries.ads.mobile.sdk.banner.AdView

class BannerAdManager {

    /**
     * A holder with a non-null view reports a loaded ad.
     */
    private fun adLoadedRunnable(mLoadAd: BooleanCallback, mAdViewCurrent: AdView, model: BannerAdModel) =
        Runnable {
            mLoadAd.invoke(
                BannerAdHolder(
                    view = mAdViewCurrent,
                    priority = model.floor,
                    id = model.adId,
                    tag = model.eventName
                )
            )
        }

    /**
     * A null view reports a failed load. Priority, id and tag match the loaded case, so the
     * callback can tell which request it was.
     */
    private fun adFailedRunnable(mLoadAd: BooleanCallback, model: BannerAdModel) =
        Runnable {
            mLoadAd.invoke(
                BannerAdHolder(
                    view = null,
                    priority = model.floor,
                    id = model.adId,
                    tag = model.eventName
                )
            )
        }

    private fun clearViewRunnable(): Runnable {
        return Runnable {
            binding?.bannerCard?.let { ViewUtils.clearView(it) }
            adContainer?.let { ViewUtils.clearView(it) }
        }
    }

    /**
     * Destroy errors are logged and not rethrown, so one failing ad view cannot stop the code that
     * runs this Runnable.
     */
    private fun createNativeAdViewDestroyRunnable(adViewCurrent: AdView) = Runnable {
        try {
            adViewCurrent.e()
        } catch (e: Exception) {
            AdLogger.logError(logTag, "Destroy failed: ${e.message}")
        }
    }

    private fun loadFrameRemoveRunnable(adsFrameContainer: FrameLayout) =
        Runnable {
            // Old views are cleared before the binding check, so the container never keeps
            // leftover ad views.
            adsFrameContainer.removeAllViewsInLayout()

            // Inflate the banner layout only once
            if (binding == null) {
                // Passing true attaches the inflated layout to adsFrameContainer straight away.
                binding = BannerBinding.inflate(LayoutInflater.from(context), adsFrameContainer, true)
            }
        }
}
