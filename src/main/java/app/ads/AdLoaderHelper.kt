/*
 * Builds a banner load component on the SDK's root component, submits it to the SDK task runner,
 * and returns that component's result channel.
 */
package app.ads

import adrequest.AdRequestSpec
import ads_mobile_sdk.AdFormatType
import ads_mobile_sdk.AdLoadComponent
import ads_mobile_sdk.AdTaskRunner
import ads_mobile_sdk.LoadAdBlock
import ads_mobile_sdk.SdkComponentHolder
import ads_mobile_sdk.SdkComponentImpl
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import kotlinx.coroutines.channels.d_2

/** Schedules a banner load for [adRequest] and returns the load's result. */
fun loadBannerAd(
    adRequest: AdRequestSpec,
    adLoadCallback: AdLoadCallback<*>,
    preload: Boolean,
): d_2<*> {
    // Both lookups cast the held SDK component to SdkComponentImpl, so any other implementation
    // fails here with ClassCastException.
    val loader = (SdkComponentHolder.component.value as SdkComponentImpl).taskRunnerProvider.get() as AdTaskRunner
    val containerScope = (SdkComponentHolder.component.value as SdkComponentImpl).rootComponent

    // adRequest is passed as both the second and the last argument.
    val loadComponent = AdLoadComponent(
        containerScope,
        adRequest,
        AdFormatType.BANNER,
        false,
        false,
        adRequest,
    )

    // The returned value comes from the same loadComponent that is submitted here, so it belongs
    // to this load.
    loader.submit(LoadAdBlock(loadComponent, adLoadCallback, preload, null))
    return loadComponent.resultChannelProvider.get() as d_2<*>
}
