/*
 * Builds, on each call, lookup tables that map an ad placement key to an AdConfigModel, one table
 * per ad format: interstitial, reward, app open, native and banner. Each entry reads its on/off
 * flag and its priority from the current remote config model, pairs them with a fixed list of ad
 * unit ID strings, and for interstitial and open entries adds an ad type from remote config plus
 * one of two shared unit lists. The static unit lists are built once at class load, while the maps
 * are rebuilt from remote config every time a getter runs.
 */
package app.ads2;

import com.ixsavo.control.universal.forall.tv.initialflow.remoteConfig.RemoteConfigRootModel;

import app.ads.config.AdConfigModel;
import app.remoteconfig.RemoteConfigManager;
import kotlin.TuplesKt;

import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Abstract with only static members, so callers use it directly as a holder for the getters and
 * are not expected to instantiate it; every getter returns a fresh HashMap, so a caller that
 * changes its copy leaves later calls unaffected.
 */
public abstract class AdUnitConfig {

    /**
     * Single access point for the remote config model used by every getter below, so all entries
     * read from whatever RemoteConfigManager holds at the moment the map is built.
     */
    private static RemoteConfigRootModel getRemoteConfig() {
        // Called again for every field of every entry rather than cached. If the model, or the
        // nested ads or priority objects chained onto it, is null, the chained getter calls throw
        // NullPointerException, so the getters below need the remote config to be populated first.
        return RemoteConfigManager.AdConfigInstance.getRemoteConfigModel();
    }

    /**
     * Common prefix for the two composite lists below; it must stay declared before them because
     * static fields initialise in textual order, and moving it lower would leave it null when
     * those lists are built from it.
     */
    private static final List sharedAdUnits = CollectionsKt.listOf(
            "YOUR_AD_UNIT_ID_1",
            "YOUR_AD_UNIT_ID_2"
    );

    /**
     * Appends one ID to the shared pair through Kotlin's plus, which returns a new list rather
     * than changing sharedAdUnits, giving three entries in order: the two shared IDs, then the
     * third. It is passed as the fifth constructor argument by the splash interstitial and the
     * splash app-open entry.
     */
    private static final List splashAdUnits = CollectionsKt.plus(
            sharedAdUnits,
            "YOUR_AD_UNIT_ID_3"
    );

    /**
     * Built the same way as the splash list but ending with a different ID, so the two lists
     * differ only in their last element. The general interstitial, sub-close interstitial and
     * resume app-open entries pass it as their fifth constructor argument.
     */
    private static final List fallbackAdUnits = CollectionsKt.plus(
            sharedAdUnits,
            "YOUR_AD_UNIT_ID_4"
    );

    // === INTERSTITIAL ADS ===
    public static final HashMap<String, AdConfigModel> getInterstitialAdConfigs() {
        // Uses the five-argument constructor: flag, priority, own unit IDs, ad type from remote
        // config and one of the composite lists. The two non-splash entries share the same three
        // unit IDs, the same second list and both read getInterAllAdType for their ad type; they
        // differ in flag, priority and, for sub-close, the getInterSubAdType source. Kotlin's
        // hashMapOf keeps the last pair when keys repeat, so a duplicated key here would silently
        // drop the earlier entry.
        return MapsKt.hashMapOf(

                TuplesKt.to("int_spl_flw",
                        new AdConfigModel(
                                Boolean.valueOf(getRemoteConfig().getInitialFlowAds().getInterSplash()),
                                getRemoteConfig().getGoogleAdsPriority().getInterSplash(),
                                CollectionsKt.listOf(
                                        "YOUR_AD_UNIT_ID_9",
                                        "YOUR_AD_UNIT_ID_10",
                                        "YOUR_AD_UNIT_ID_11"
                                ),
                                getRemoteConfig().getInitialFlowAds().getInterAllAdType(),
                                splashAdUnits
                        )
                ),

                TuplesKt.to("inter_all",
                        new AdConfigModel(
                                Boolean.valueOf(getRemoteConfig().getInitialFlowAds().getInterAll()),
                                getRemoteConfig().getGoogleAdsPriority().getInterAll(),
                                CollectionsKt.listOf(
                                        "YOUR_AD_UNIT_ID_12",
                                        "YOUR_AD_UNIT_ID_13",
                                        "YOUR_AD_UNIT_ID_14"
                                ),
                                getRemoteConfig().getInitialFlowAds().getInterAllAdType(),
                                fallbackAdUnits
                        )
                ),

                TuplesKt.to("inter_sub_close",
                        new AdConfigModel(
                                Boolean.valueOf(getRemoteConfig().getInitialFlowAds().getInterSubClose()),
                                getRemoteConfig().getGoogleAdsPriority().getInterSubClose(),
                                CollectionsKt.listOf(
                                        "YOUR_AD_UNIT_ID_12",
                                        "YOUR_AD_UNIT_ID_13",
                                        "YOUR_AD_UNIT_ID_14"
                                ),
                                getRemoteConfig().getInitialFlowAds().getInterSubAdType(),
                                fallbackAdUnits
                        )
                )
        );
    }

    // === REWARD ADS ===
    public static final HashMap<String, AdConfigModel> getRewardAdConfigs() {
        // Uses the three-argument constructor, so reward entries carry only flag, priority and
        // their own three unit IDs, with no ad type and no second unit list; both keys read
        // separate flags and priorities from remote config.
        return MapsKt.hashMapOf(

                TuplesKt.to("reward_mirror_cast",
                        new AdConfigModel(
                                Boolean.valueOf(getRemoteConfig().getInitialFlowAds().getRewardMirrorCast()),
                                getRemoteConfig().getGoogleAdsPriority().getRewardMirrorCast(),
                                CollectionsKt.listOf(
                                        "YOUR_AD_UNIT_ID_50",
                                        "YOUR_AD_UNIT_ID_51",
                                        "YOUR_AD_UNIT_ID_52"
                                )
                        )
                ),

                TuplesKt.to("reward_connect",
                        new AdConfigModel(
                                Boolean.valueOf(getRemoteConfig().getInitialFlowAds().getRewardConnect()),
                                getRemoteConfig().getGoogleAdsPriority().getRewardConnect(),
                                CollectionsKt.listOf(
                                        "YOUR_AD_UNIT_ID_53",
                                        "YOUR_AD_UNIT_ID_54",
                                        "YOUR_AD_UNIT_ID_55"
                                )
                        )
                )

        );
    }

    // === OPEN ADS ===
    public static final HashMap<String, AdConfigModel> getOpenAdConfigs() {
        // Both entries use the same app-open-resume flag, so turning that one remote value off
        // disables both; they also share a single own unit ID. They differ in priority getter, ad
        // type getter and second list: the resume entry takes the non-splash composite list, the
        // splash-flow entry takes the splash list.
        return MapsKt.hashMapOf(

                TuplesKt.to("open_ad",
                        new AdConfigModel(
                                Boolean.valueOf(getRemoteConfig().getInitialFlowAds().getAppOpenResume()),
                                getRemoteConfig().getGoogleAdsPriority().getOpenAd(),
                                CollectionsKt.listOf("YOUR_AD_UNIT_ID_49"),
                                getRemoteConfig().getInitialFlowAds().getAppOpenResumeAdType(),
                                fallbackAdUnits
                        )
                ),

                TuplesKt.to("open_spl_flow",
                        new AdConfigModel(
                                Boolean.valueOf(getRemoteConfig().getInitialFlowAds().getAppOpenResume()),
                                getRemoteConfig().getGoogleAdsPriority().getOpenSplFlow(),
                                CollectionsKt.listOf("YOUR_AD_UNIT_ID_49"),
                                getRemoteConfig().getInitialFlowAds().getAppSplashAdType(),
                                splashAdUnits
                        )
                )
        );
    }

    // === NATIVE ADS ===
    public static final HashMap<String, AdConfigModel> getNativeAdConfigs() {
        // All entries use the three-argument constructor. The numeric prefixes on keys do not fix
        // any order, because a HashMap iterates by hash, so code needing the onboarding sequence
        // must look entries up by key. The select-remote entry is the only one whose units come
        // from the shared pair, giving three IDs: the shared two followed by its own, built as a
        // new list on each call.
        return MapsKt.hashMapOf(

                TuplesKt.to("1_nat_spl",
                        new AdConfigModel(
                                Boolean.valueOf(getRemoteConfig().getInitialFlowAds().getNatSplash()),
                                getRemoteConfig().getGoogleAdsPriority().getNatSplash(),
                                CollectionsKt.listOf(
                                        "YOUR_AD_UNIT_ID_15",
                                        "YOUR_AD_UNIT_ID_16",
                                        "YOUR_AD_UNIT_ID_17"
                                )
                        )
                ),

                TuplesKt.to("2_nat_lang_1",
                        new AdConfigModel(
                                Boolean.valueOf(getRemoteConfig().getInitialFlowAds().getNativeLanguage11()),
                                getRemoteConfig().getGoogleAdsPriority().getNativeLanguage11(),
                                CollectionsKt.listOf(
                                        "YOUR_AD_UNIT_ID_18",
                                        "YOUR_AD_UNIT_ID_19",
                                        "YOUR_AD_UNIT_ID_20"
                                )
                        )
                ),

                TuplesKt.to("2_nat_lang_2",
                        new AdConfigModel(
                                Boolean.valueOf(getRemoteConfig().getInitialFlowAds().getNativeLanguage12()),
                                getRemoteConfig().getGoogleAdsPriority().getNativeLanguage12(),
                                CollectionsKt.listOf(
                                        "YOUR_AD_UNIT_ID_21",
                                        "YOUR_AD_UNIT_ID_22",
                                        "YOUR_AD_UNIT_ID_23"
                                )
                        )
                ),

                TuplesKt.to("3_onboarding_native",
                        new AdConfigModel(
                                Boolean.valueOf(getRemoteConfig().getInitialFlowAds().getOnboardingNative3()),
                                getRemoteConfig().getGoogleAdsPriority().getOnboardingNative3(),
                                CollectionsKt.listOf(
                                        "YOUR_AD_UNIT_ID_24",
                                        "YOUR_AD_UNIT_ID_25",
                                        "YOUR_AD_UNIT_ID_26"
                                )
                        )
                ),

                TuplesKt.to("4_onboarding_native",
                        new AdConfigModel(
                                Boolean.valueOf(getRemoteConfig().getInitialFlowAds().getOnboardingNative4()),
                                getRemoteConfig().getGoogleAdsPriority().getOnboardingNative4(),
                                CollectionsKt.listOf(
                                        "YOUR_AD_UNIT_ID_27",
                                        "YOUR_AD_UNIT_ID_28",
                                        "YOUR_AD_UNIT_ID_29"
                                )
                        )
                ),

                TuplesKt.to("5_onboarding_native",
                        new AdConfigModel(
                                Boolean.valueOf(getRemoteConfig().getInitialFlowAds().getOnboardingNative5()),
                                getRemoteConfig().getGoogleAdsPriority().getOnboardingNative5(),
                                CollectionsKt.listOf(
                                        "YOUR_AD_UNIT_ID_30",
                                        "YOUR_AD_UNIT_ID_31",
                                        "YOUR_AD_UNIT_ID_32"
                                )
                        )
                ),

                TuplesKt.to("7_onboarding_native",
                        new AdConfigModel(
                                Boolean.valueOf(getRemoteConfig().getInitialFlowAds().getOnboardingNative7()),
                                getRemoteConfig().getGoogleAdsPriority().getOnboardingNative7(),
                                CollectionsKt.listOf(
                                        "YOUR_AD_UNIT_ID_33",
                                        "YOUR_AD_UNIT_ID_34",
                                        "YOUR_AD_UNIT_ID_35"
                                )
                        )
                ),

                TuplesKt.to("8_onboarding_native",
                        new AdConfigModel(
                                Boolean.valueOf(getRemoteConfig().getInitialFlowAds().getOnboardingNative8()),
                                getRemoteConfig().getGoogleAdsPriority().getOnboardingNative8(),
                                CollectionsKt.listOf(
                                        "YOUR_AD_UNIT_ID_36",
                                        "YOUR_AD_UNIT_ID_37",
                                        "YOUR_AD_UNIT_ID_38"
                                )
                        )
                ),

                TuplesKt.to("native_select_remote",
                        new AdConfigModel(
                                Boolean.valueOf(getRemoteConfig().getInitialFlowAds().getNativeSelectRemote()),
                                getRemoteConfig().getGoogleAdsPriority().getNativeSelectRemote(),
                                CollectionsKt.plus(sharedAdUnits, "YOUR_AD_UNIT_ID_39")
                        )
                ),

                TuplesKt.to("nat_home",
                        new AdConfigModel(
                                Boolean.valueOf(getRemoteConfig().getInitialFlowAds().getNativeHome()),
                                getRemoteConfig().getGoogleAdsPriority().getNativeHome(),
                                CollectionsKt.listOf(
                                        "YOUR_AD_UNIT_ID_40",
                                        "YOUR_AD_UNIT_ID_41",
                                        "YOUR_AD_UNIT_ID_42"
                                )
                        )
                ),

                TuplesKt.to("nat_universal_remote",
                        new AdConfigModel(
                                Boolean.valueOf(getRemoteConfig().getInitialFlowAds().getNativeUniversalRemote()),
                                getRemoteConfig().getGoogleAdsPriority().getNativeUniversalRemote(),
                                CollectionsKt.listOf(
                                        "YOUR_AD_UNIT_ID_43",
                                        "YOUR_AD_UNIT_ID_44",
                                        "YOUR_AD_UNIT_ID_45"
                                )
                        )
                ),

                TuplesKt.to("exit_dialog",
                        new AdConfigModel(
                                Boolean.valueOf(getRemoteConfig().getInitialFlowAds().getExitDialog()),
                                getRemoteConfig().getGoogleAdsPriority().getExitDialog(),
                                CollectionsKt.listOf(
                                        "YOUR_AD_UNIT_ID_46",
                                        "YOUR_AD_UNIT_ID_47",
                                        "YOUR_AD_UNIT_ID_48"
                                )
                        )
                )

        );
    }

    // === BANNER ADS ===
    public static final HashMap<String, AdConfigModel> getBannerAdConfigs() {
        // Two banner entries with their own flags and priorities; their unit lists share the first
        // two IDs and differ only in the third, and neither passes an ad type or second list.
        return MapsKt.hashMapOf(

                TuplesKt.to("collap_banner_all",
                        new AdConfigModel(
                                Boolean.valueOf(getRemoteConfig().getInitialFlowAds().getCollapBannerAll()),
                                getRemoteConfig().getGoogleAdsPriority().getCollapBannerAll(),
                                CollectionsKt.listOf(
                                        "YOUR_AD_UNIT_ID_5",
                                        "YOUR_AD_UNIT_ID_6",
                                        "YOUR_AD_UNIT_ID_7"
                                )
                        )
                ),

                TuplesKt.to("banner_top",
                        new AdConfigModel(
                                Boolean.valueOf(getRemoteConfig().getInitialFlowAds().getBannerTop()),
                                getRemoteConfig().getGoogleAdsPriority().getBannerTop(),
                                CollectionsKt.listOf(
                                        "YOUR_AD_UNIT_ID_5",
                                        "YOUR_AD_UNIT_ID_6",
                                        "YOUR_AD_UNIT_ID_8"
                                )
                        )
                )
        );
    }
}
