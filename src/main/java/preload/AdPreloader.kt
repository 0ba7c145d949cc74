package preload

import android.content.Context
import com.ixsavo.control.universal.forall.tv.adLoading.LiveAdLoading

/** The older splash's preloads: the two language-screen natives, or the first two onboarding ones. */
object AdPreloader {

    @JvmStatic
    fun preloadLanguageFirst(context: Context) = LiveAdLoading.preloadNativeLang1(context)

    @JvmStatic
    fun preloadLanguageSecond(context: Context) = LiveAdLoading.preloadNativeLang2(context)

    @JvmStatic
    fun preloadOnboardingFirst(context: Context) = LiveAdLoading.preloadOnboardingNative3(context)

    @JvmStatic
    fun preloadOnboardingSecond(context: Context) = LiveAdLoading.preloadOnboardingNative4(context)
}
