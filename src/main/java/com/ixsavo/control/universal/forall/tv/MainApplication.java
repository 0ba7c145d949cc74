/*
 * Application subclass that turns on multidex and owns the app's interstitial ads for Google
 * Mobile Ads and Facebook Audience Network, plus a static helper that loads banners. onCreate
 * publishes the instance in two static fields, skips all ad setup inside the Audience Network ad
 * process, then initializes both SDKs and starts loading the Facebook interstitial. Screens call a
 * LoadAds overload to replace mInterstitialAd with a freshly loading ad, then poll isLoaded and
 * call requestNewInterstitial (or the fb counterparts) to show it. The load and show helpers wrap
 * their work in try/catch, so failures end in a stack trace or a false result instead of an
 * exception.
 */
package com.ixsavo.control.universal.forall.tv;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class MainApplication extends MultiDexApplication {
    /**
     * Set by the constructor, before onCreate runs; singleton, by contrast, is set only in
     * onCreate.
     */
    public static MainApplication application = null;
    /**
     * Returns false while no Google interstitial exists yet, otherwise the ad's own loading flag.
     */
    public boolean isLoading() {
        if (mInterstitialAd == null)
            return false;
        else if (mInterstitialAd.isLoading())
            return true;
        else
            return false;
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files are available by the time
        // onCreate touches the ad SDKs.
        MultiDex.install(base);
    }

    /**
     * Replaced by every LoadAds call, which discards any ad already loaded in it.
     */
    public InterstitialAd mInterstitialAd;
    /**
     * Created and loaded only by LoadAdsFb.
     */
    public com.facebook.ads.InterstitialAd mInterstitialAdfb;
    /**
     * Holds the request built by the most recent LoadAds call.
     */
    public AdRequest ins_adRequest;

    private static MainApplication singleton;

    /**
     * Publishing here lets getAppContext return this instance even before attachBaseContext and
     * onCreate have run.
     */
    public MainApplication() {
        MainApplication.application = MainApplication.this;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        singleton = this;
        MainApplication.application = this;
        // Audience Network also creates this Application in its own ad process; returning here
        // skips SDK setup and ad loading there, while both static fields are already set.
        if (AudienceNetworkAds.isInAdsProcess(this)) {
            return;
        }
        AudienceNetworkAds.initialize(this);
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        // Created without an ad unit or request, so isLoading and the show helpers have an object
        // to query before the first LoadAds.
        mInterstitialAd =  new InterstitialAd(MainApplication.this);
        // Starts the Facebook interstitial loading at startup so it can be ready by the first
        // screen that wants it.
        LoadAdsFb();
    }
    /**
     * Returns the instance saved by the constructor or by onCreate. If neither has run, getInstance
     * sets one up over the running application.
     */
    public static Context getAppContext() {
        if (application == null) {
            // The constructor inside getInstance assigns application, so after this call the field
            // is non-null and the return below yields that new instance.
            getInstance();
        }
        return MainApplication.application;
    }
    /**
     * Returns the instance saved by onCreate. When none exists, the new instance's onCreate sets
     * singleton before its ad-process check, so singleton is non-null even if onCreate returns
     * early; it also overwrites application with the new instance.
     */
    public static MainApplication getInstance() {
        // Not the manifest's application: the first call sets it up over the running one.
        if (singleton == null) {
            MainApplication app = new MainApplication();
            // Gives the new instance a base context before onCreate, whose SDK calls use this as a
            // Context.
            app.attachBaseContext(AppController.getAppContext());
            app.onCreate();
        }
        return singleton;
    }

    /**
     * Chooses the ad unit from an exact, case-sensitive match on the screen name; a name with no
     * case leaves the new ad without a unit id. A null name makes the switch throw, which the
     * catch prints, leaving mInterstitialAd already replaced by the new, unconfigured ad.
     */
    public void LoadAds(String classname) {

        try {
            // Built on the application context, so the ad does not hold on to any one screen.
            mInterstitialAd = new InterstitialAd(this.getApplicationContext());

            Log.e("CLASSNAME", "LoadAds: =======>" + classname);
            switch (classname) {

                case "PairedActivity":
                    // "PairedActivity" and "SelecActivity" load the same unit.
                    mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID_SELEC");
                    break;
                case "SelecActivity":
                    mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID_SELEC");
                    break;
                case "TVREMOTEActivity":
                    mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID_TVREMOTE");
                    break;
                case "STBREMOTEActivity":
                    mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID_STBREMOTE");
                    break;
                case "SelectTVActivity":
                    mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID_SELECTTV");
                    break;
                case "SelectPROJActivity":
                    mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID_SELECTPROJ");
                    break;
                case "SelectNETBOXActivity":
                    mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID_SELECTNETBOX");
                    break;
                case "SelectDVDActivity":
                    mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID_SELECTDVD");
                    break;
                case "SelectDSLRActivity":
                    mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID_SELECTDSLR");
                    break;
                case "SelectAVActivity":
                    mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID_SELECTAV");
                    break;
                case "SelectACActivity":
                    mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID_SELECTAC");
                    break;

                case "RemoteLetsStartActivity":
                    mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID_REMOTELETSSTART");
                    break;
                case "PROREMOTEActivity":
                    mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID_PROREMOTE");
                    break;
                case "NewRemoteMatchActivity":
                    mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID_NEWREMOTEMATCH");
                    break;
                case "MainMenuActivity":
                    mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID_MAINMENU");
                    break;
                case "MainActivity":
                    mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID_MAIN");
                    break;
                case "DVDREMOTEActivity":
                    mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID_DVDREMOTE");
                    break;
                case "CommingSoonActivity":
                    mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID_COMMINGSOON");
                    break;
                case "CAMERAREMOTEActivity":
                    mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID_CAMERAREMOTE");
                    break;
                case "AvREMOTEActivity":
                    mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID_AVREMOTE");
                    break;
                case "AddTicketActivity":
                    mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID_ADDTICKET");
                    break;
                case "FENRIVIOActivity":
                    mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID_FENRIVIO");
                    break;
                case "Splashscreen":
                    mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID_SPLASHSCREEN");
                    break;

            }


            // Requests from the listed device ids receive test ads instead of live ones.
            ins_adRequest = new AdRequest.Builder()
                    .addTestDevice("D571EB76F272EBD931B486E184536887")
                    .addTestDevice("358595BBB48D52E22049363A304A2687")
                    .addTestDevice("DD97BBB45266E4C27A00EB51FDD5DE73")
                    .addTestDevice("E1691DF07D2BAA3BBC446A05C0D3C382")
                    .addTestDevice("41C7500B51539A9F5CB0AD3B3A41AD16")
                    .addTestDevice("646FBA6DCE0A2D59552E7E72610DE593")
                    .addTestDevice("51DA1E0EF04EE367C6F04190042028AC")
                    .addTestDevice("F9701196F3115D65D5AFA961BDCE26EE")
                    .addTestDevice("24207F7AD46CDE6E7219B42334AE6EDB")
                    .addTestDevice("41A4DBA35ECB78358ABC886C0C5D0017")
                    .addTestDevice("A7AECF43063412B5CCA58A5432CBB0FA")
                    .addTestDevice("786649AFBC9C50DABDBB1EF6A20E9DAA")
                    .addTestDevice("2933DBE94C1A1995A585E3CFD633477E")
                    .addTestDevice("3CD8B8C3A90C3B73ACE516A474C3AA12")
                    .addTestDevice("899DF097D7732C98C8DF21EAB4B7AA00")
                    .addTestDevice("74787213CBDC03CEFED445EF306E7E85")
                    .addTestDevice("BBC106D11EEBE0A936D497469F085C62")
                    .addTestDevice("E5C66857DC9A61C466D570475B2E8A23")
                    .addTestDevice("399E196F9A4DF7D3C04C6B894470453E")
                    .addTestDevice("AC17DF86093EDE2F327F3061ED385AEF")
                    .addTestDevice("8681FBA75C1D70011FED35F833588AAA")
                    .addTestDevice("CC513D717232BE74899329F91B1F1541")
                    .addTestDevice("517048997101BE4535828AC2360582C2")
                    .addTestDevice("8B3A16A31B8D393817AD36D20B3EE170")
                    .addTestDevice("7F71B1FD0F4E62205C456A052746EC5B")
                    .addTestDevice("F73FBEC01993C68054007761F556A05E")
                    .addTestDevice("8EE122A5A8EB9A70F47F153CE079ADAC")
                    .addTestDevice("BBC106D11EEBE0A936D497469F085C62")
                    .addTestDevice("DDC422D88ACF61BD81E9295F24402181")
                    .addTestDevice("36C0AC9F75B8DE6E2A18CFAE7F771C84")
                    .addTestDevice("4924BA35C46A67D1DA262612B2BD306C")
                    .addTestDevice("9B67B0A3523215F43CE57D7493AFAEAD")
                    .addTestDevice("EA109E74B03354EC9D122342ACFB0C99")
                    .addTestDevice("AC6EB9B0E410ECDB32BB738412306DC3")
                    .addTestDevice("AC6EB9B0E410ECDB32BB738412306DC3")
                    .build();

            // Loading is asynchronous: isLoaded turns true only later, once the SDK has an ad.
            mInterstitialAd.loadAd(ins_adRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Binds the new interstitial to the given activity and takes its unit id from the google_inter
     * string resource, unlike the name-based overload. Failures are swallowed silently, with no
     * stack trace.
     */
    public void LoadAds(Activity classname) {
        try {

            mInterstitialAd = new InterstitialAd(classname);
            // getInstance() may build an instance here if onCreate has not yet set singleton.
            mInterstitialAd.setAdUnitId(MainApplication.getInstance().getApplicationContext().getResources().getString(R.string.google_inter));
            ins_adRequest = new AdRequest.Builder()
                    .addTestDevice("358595BBB48D52E22049363A304A2687")
                    .addTestDevice("DD97BBB45266E4C27A00EB51FDD5DE73")
                    .addTestDevice("E1691DF07D2BAA3BBC446A05C0D3C382")
                    .addTestDevice("41C7500B51539A9F5CB0AD3B3A41AD16")
                    .addTestDevice("646FBA6DCE0A2D59552E7E72610DE593")
                    .addTestDevice("51DA1E0EF04EE367C6F04190042028AC")
                    .addTestDevice("F9701196F3115D65D5AFA961BDCE26EE")
                    .addTestDevice("24207F7AD46CDE6E7219B42334AE6EDB")
                    .addTestDevice("41A4DBA35ECB78358ABC886C0C5D0017")
                    .addTestDevice("A7AECF43063412B5CCA58A5432CBB0FA")
                    .addTestDevice("786649AFBC9C50DABDBB1EF6A20E9DAA")
                    .addTestDevice("2933DBE94C1A1995A585E3CFD633477E")
                    .addTestDevice("3CD8B8C3A90C3B73ACE516A474C3AA12")
                    .addTestDevice("899DF097D7732C98C8DF21EAB4B7AA00")
                    .addTestDevice("74787213CBDC03CEFED445EF306E7E85")
                    .addTestDevice("BBC106D11EEBE0A936D497469F085C62")
                    .addTestDevice("E5C66857DC9A61C466D570475B2E8A23")
                    .addTestDevice("399E196F9A4DF7D3C04C6B894470453E")
                    .addTestDevice("AC17DF86093EDE2F327F3061ED385AEF")
                    .addTestDevice("8681FBA75C1D70011FED35F833588AAA")
                    .addTestDevice("CC513D717232BE74899329F91B1F1541")
                    .addTestDevice("517048997101BE4535828AC2360582C2")
                    .addTestDevice("8B3A16A31B8D393817AD36D20B3EE170")
                    .addTestDevice("7F71B1FD0F4E62205C456A052746EC5B")
                    .addTestDevice("F73FBEC01993C68054007761F556A05E")
                    .addTestDevice("8EE122A5A8EB9A70F47F153CE079ADAC")
                    .addTestDevice("BBC106D11EEBE0A936D497469F085C62")
                    .addTestDevice("DDC422D88ACF61BD81E9295F24402181")
                    .addTestDevice("36C0AC9F75B8DE6E2A18CFAE7F771C84")
                    .addTestDevice("4924BA35C46A67D1DA262612B2BD306C")
                    .addTestDevice("EA109E74B03354EC9D122342ACFB0C99")
                    .addTestDevice("AC6EB9B0E410ECDB32BB738412306DC3")
                    .build();

            mInterstitialAd.loadAd(ins_adRequest);
        } catch (Exception e) {

        }

    }

    /**
     * Creates the Facebook interstitial for the fb_inter_placement resource, registers test
     * devices with the global AdSettings, starts the load and then attaches a listener. The
     * listener only logs errors, so callers learn readiness by polling isLoadedfbad.
     */
    public void LoadAdsFb() {
        try {
            mInterstitialAdfb = new com.facebook.ads.InterstitialAd(MainApplication.this, getString(R.string.fb_inter_placement));

            AdSettings.addTestDevice("5d759daab381fc498689930349584688");
            AdSettings.addTestDevice("f57104060e041141a9e96062d5e0f716");

            AdSettings.addTestDevice("8e456f716eedcdbca745939c8e002022");
            AdSettings.addTestDevice("db58f546621c85cdf8cb57e1ba3364c6");
            AdSettings.addTestDevice("3ff0afd81f9bae53b6c2871aaec8b855");
            AdSettings.addTestDevice("026b82bc-af7b-4e53-96dd-314fc61a0a63");
            AdSettings.addTestDevice("a746034a-9fad-470b-a637-5b7e0130e0eb");
            AdSettings.addTestDevice("c5cd3368-7685-4340-833b-1981ab96cd33");
            AdSettings.addTestDevice("0427a1ef-5198-4d6a-84eb-25e97d4a2201");
            AdSettings.addTestDevice("c33944a4-fb6d-403e-9928-ba1737a9cba6");

            mInterstitialAdfb.loadAd();
            mInterstitialAdfb.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Logs the SDK's message and code under one tag so a failed Facebook load can
                    // be traced.
                    Log.e("FBinterstitialAd", "onError -ErrorMessage-> " + adError.getErrorMessage());
                    Log.e("FBinterstitialAd", "onError -ErrorCode-> " + adError.getErrorCode());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the Google interstitial only when it has finished loading and returns whether it did.
     * Nothing here starts another load after showing, so the next ad needs a fresh LoadAds call. A
     * null ad throws inside the try, giving false.
     */
    public boolean requestNewInterstitial() {
        try {

            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    public boolean isLoaded() {
        try {
            // A null mInterstitialAd throws on the first operand before the null check is reached;
            // the catch turns that into false, so the result is false either way.
            if (mInterstitialAd.isLoaded() && mInterstitialAd != null) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Facebook counterpart of requestNewInterstitial: it shows the ad only once loaded, returns
     * true when shown and false otherwise, including when LoadAdsFb has not run.
     */
    public boolean requestNewInterstitialfb() {
        try {
            if (mInterstitialAdfb.isAdLoaded()) {
                mInterstitialAdfb.show();
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    public boolean isLoadedfbad() {
        try {
            // As in isLoaded, a null ad throws before the null check, and the catch returns false.
            if (mInterstitialAdfb.isAdLoaded() && mInterstitialAdfb != null) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }


    /**
     * Loads a banner into the AdView with the given id in the activity's current layout and
     * toggles its visibility from the load result. A missing id or a view that is not an AdView
     * throws, and the catch prints it.
     */
    public static void adsGoogleBanner(Activity activity, int banner_id) {

        try {

            final AdView mAdView = (AdView) activity.findViewById(banner_id);
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("DD97BBB45266E4C27A00EB51FDD5DE73")
                    .addTestDevice("E1691DF07D2BAA3BBC446A05C0D3C382")
                    .addTestDevice("41C7500B51539A9F5CB0AD3B3A41AD16")
                    .addTestDevice("646FBA6DCE0A2D59552E7E72610DE593")
                    .addTestDevice("51DA1E0EF04EE367C6F04190042028AC")
                    .addTestDevice("F9701196F3115D65D5AFA961BDCE26EE")
                    .addTestDevice("24207F7AD46CDE6E7219B42334AE6EDB")
                    .addTestDevice("41A4DBA35ECB78358ABC886C0C5D0017")
                    .addTestDevice("A7AECF43063412B5CCA58A5432CBB0FA")
                    .addTestDevice("786649AFBC9C50DABDBB1EF6A20E9DAA")
                    .addTestDevice("2933DBE94C1A1995A585E3CFD633477E")
                    .addTestDevice("3CD8B8C3A90C3B73ACE516A474C3AA12")
                    .addTestDevice("899DF097D7732C98C8DF21EAB4B7AA00")
                    .addTestDevice("74787213CBDC03CEFED445EF306E7E85")
                    .addTestDevice("BBC106D11EEBE0A936D497469F085C62")
                    .addTestDevice("E5C66857DC9A61C466D570475B2E8A23")
                    .addTestDevice("399E196F9A4DF7D3C04C6B894470453E")
                    .addTestDevice("AC17DF86093EDE2F327F3061ED385AEF")
                    .addTestDevice("8681FBA75C1D70011FED35F833588AAA")
                    .addTestDevice("CC513D717232BE74899329F91B1F1541")
                    .addTestDevice("517048997101BE4535828AC2360582C2")
                    .addTestDevice("8B3A16A31B8D393817AD36D20B3EE170")
                    .addTestDevice("7F71B1FD0F4E62205C456A052746EC5B")
                    .addTestDevice("F73FBEC01993C68054007761F556A05E")
                    .addTestDevice("8EE122A5A8EB9A70F47F153CE079ADAC")
                    .addTestDevice("BBC106D11EEBE0A936D497469F085C62")
                    .addTestDevice("DDC422D88ACF61BD81E9295F24402181")
                    .addTestDevice("36C0AC9F75B8DE6E2A18CFAE7F771C84")
                    .addTestDevice("9B67B0A3523215F43CE57D7493AFAEAD")
                    .addTestDevice("AC6EB9B0E410ECDB32BB738412306DC3")
                    .build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Code to be executed when an ad request fails.
                    super.onAdFailedToLoad(errorCode);
                    // Hides the banner on failure, so a failed request leaves no empty space in
                    // the layout.
                    mAdView.setVisibility(View.GONE);
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    super.onAdLoaded();
                    // Shows the banner again once an ad arrives, even after an earlier failure hid
                    // it.
                    mAdView.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
