/*
 * Splash screen that waits for one of several timers, checks whether the user has bought ad
 * removal, and then opens the keypad for the last saved remote or a menu screen. onCreate posts a
 * first timer and binds the billing service. Once the service connects, checkLoadAds and
 * checkInAppPurchases store the "is_ads_removed" flag and post another timer: 1000 ms if ads are
 * removed, 8000 ms if not. Each timer calls nextScreen. nextScreen may wait for an interstitial ad
 * to close or fail, then calls nextremoteactivity. That method chooses the target activity from
 * Preference and finishes this one.
 */
package com.ixsavo.control.universal.forall.tv.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Base64;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.vending.billing.IInAppBillingService;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.ads.AdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixsavo.control.universal.forall.tv.baseclass.BaseActivity;
import com.ixsavo.control.universal.forall.tv.MainApplication;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.model.SaveRemoteModel;
import app.prefs.SharedPrefs;
import app.util.Share;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.CAMERAREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.DVDREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.FENRIVIOActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.MainMenuActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.PROREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.STBREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.SplashHomeActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.TVREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.core.activity.AVREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.billing.InAppBillingHandler;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import pl.tajchert.sample.DotsTextView;

public class Splashscreen extends BaseActivity implements BillingProcessor.IBillingHandler {
    /**
     * Only logged in onCreate; nothing shown here writes it.
     */
    public static String text;
    /**
     * Replaced in onCreate on every launch with a TV category and "tv" image, so anything reading
     * it later gets those defaults.
     */
    public static SaveRemoteModel saveRemoteModel;
    ProgressBar progressBar;
    DotsTextView dots;
    LinearLayout layout2;
    TextView txtview;
    Activity activity;
    /**
     * Holds the most recently posted timer task; each post overwrites it, and onPause and onStop
     * cancel whatever it holds at that moment.
     */
    Runnable runnable;
    BillingProcessor billingProcessor;
    private FirebaseAnalytics mFirebaseAnalytics;
    private boolean isInForeGround = false;
    String TAG = "TAG";
    /**
     * Created when the activity object is built on the main thread, so the posted Runnables run on
     * the main looper alongside the lifecycle callbacks.
     */
    private Handler timeoutHandler = new Handler();
    /**
     * Set by onPause, onStop and onDestroy; onResume checks it so that coming back to the screen
     * skips the rest of the wait.
     */
    private boolean is_pause = false;
    /**
     * Both keys are read from string resources in onCreate, before the billing service is bound,
     * so they are set by the time any service callback uses them.
     */
    String ProductKey = "";
    String LicenseKey = "";
    private IInAppBillingService mService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature must be called before any content is added, so the window flags and
        // orientation are set before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        activity = Splashscreen.this;
        setContentView(R.layout.activity_splash_screen);

        progressBar = findViewById(R.id.progressBar);
        dots = findViewById(R.id.dots);
        dots.start();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        saveRemoteModel = new SaveRemoteModel();
        saveRemoteModel.setCatagory_name("TV");
        saveRemoteModel.setImage_name("tv");

        Log.e(TAG, "onCreate: Splashscreen.text >>>> " + text);
        Log.e(TAG, "onCreate: isNeedToAdShow >>>> " + Share.isNeedToAdShow(getApplicationContext()));
        // The delay depends on whether ads still need to be shown: 8000 ms leaves time for an
        // interstitial to load, while 1000 ms only keeps the splash visible. A later billing check
        // can post a second timer with its own delay.
        if (Share.isNeedToAdShow(getApplicationContext())) {

            runnable = new Runnable() {
                @Override
                public void run() {

                    nextScreen();
                    Log.e("splashscreen", "----------4>");
                }
            };
            timeoutHandler.postDelayed(runnable, 8000);
        } else {
            runnable = new Runnable() {
                @Override
                public void run() {

                    nextScreen();

                }
            };
            timeoutHandler.postDelayed(runnable, 1000);
        }

        ProductKey = getString(R.string.ads_product_key);
        LicenseKey = getString(R.string.licenseKey);
        // The activity is both the context and the IBillingHandler; its handler callbacks below
        // are empty, so the processor is only queried later in checkInAppPurchases.
        billingProcessor = new BillingProcessor(this, LicenseKey, this);
        billingProcessor.initialize();

        bindServices();

    }

    /**
     * Entry point of every timer and of onResume. When no ad is due, it goes straight to the
     * target screen.
     */
    private void nextScreen() {
        Log.e("splashscreen", "----------1>");
        if (Share.isNeedToAdShow(getApplicationContext())) {
            // A false return means there is no interstitial to wait for, so navigation happens at
            // once; on true, navigation waits for the listener below.
            if (!MainApplication.getInstance().requestNewInterstitial()) {
                nextremoteactivity();
                Log.e("splashscreen", "----------1>");
            } else {
                MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();


                        // The listener and the ad are cleared from the shared MainApplication
                        // instance before a new load is requested, so the next screen starts with
                        // a fresh ad request tagged with this class's simple name.
                        MainApplication.getInstance().mInterstitialAd.setAdListener(null);
                        MainApplication.getInstance().mInterstitialAd = null;
                        MainApplication.getInstance().ins_adRequest = null;
                        MainApplication.getInstance().LoadAds(getClass().getSimpleName());


                        nextremoteactivity();

                        Log.e("splashscreen", "----------2>");
                    }


                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);

                        Log.e("tvremote", "teabreak-------3");

                        // A failed load also navigates, so the splash never waits on a broken ad.
                        nextremoteactivity();
                        Log.e("splashscreen", "----------3>");

                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }
                });

            }

        } else {
            nextremoteactivity();
        }
    }

    /**
     * Chooses the screen from Preference.getRemoteName(), compared case-insensitively, so "TV" and
     * "tv" both open TVREMOTEActivity. Every branch calls finish(), so the splash is removed from
     * the back stack.
     */
    private void nextremoteactivity() {
        // the keypads read the remote from helpData: the saved remote's file, decrypted
        Share.helpData = Share.loadFavourite(this, Preference.getFILENAME());
        if (Preference.getRemoteName().equalsIgnoreCase("tv")) {
            // Each remote branch stores the same "<type>remotesplash" tag both in SharedPrefs
            // under "select_model" and through setRemoteNameAppopen. The intents differ only in
            // target class and "folder" extra; "remote_name" and "main" both get the company name.
            SharedPrefs.save(activity, "select_model", "tvremotesplash");
            Preference.setRemoteNameAppopen("tvremotesplash");
            Intent I = new Intent(Splashscreen.this, TVREMOTEActivity.class);
            I.putExtra("index", Preference.getINDEX());
            I.putExtra("remote", Preference.getRemoteId());
            I.putExtra("remote_name", Preference.getCompanyName());
            I.putExtra("folder", "objects/");
            I.putExtra("Company", Preference.getMainName());
            I.putExtra("main", Preference.getCompanyName());
            I.putExtra("file", Preference.getFILENAME());
            I.putExtra("filespace", "notshortcut");
            startActivity(I);
            finish();
        } else if (Preference.getRemoteName().equalsIgnoreCase("ac")) {
            Log.e("tvremote", "teabreak-------1-------notvalyuble");
            SharedPrefs.save(activity, "select_model", "acremotesplash");
            Preference.setRemoteNameAppopen("acremotesplash");
            Intent I = new Intent(Splashscreen.this, FENRIVIOActivity.class);
            I.putExtra("index", Preference.getINDEX());
            I.putExtra("remote", Preference.getRemoteId());
            I.putExtra("remote_name", Preference.getCompanyName());
            I.putExtra("folder", "font/");
            I.putExtra("Company", Preference.getMainName());
            I.putExtra("main", Preference.getCompanyName());
            I.putExtra("file", Preference.getFILENAME());
            I.putExtra("filespace", "notshortcut");
            startActivity(I);
            finish();
        } else if (Preference.getRemoteName().equalsIgnoreCase("proj")) {
            SharedPrefs.save(activity, "select_model", "projremotesplash");
            Preference.setRemoteNameAppopen("projremotesplash");
            Intent I = new Intent(Splashscreen.this, PROREMOTEActivity.class);
            I.putExtra("index", Preference.getINDEX());
            I.putExtra("remote", Preference.getRemoteId());
            I.putExtra("remote_name", Preference.getCompanyName());
            I.putExtra("folder", "proj/");
            I.putExtra("Company", Preference.getMainName());
            I.putExtra("main", Preference.getCompanyName());
            I.putExtra("file", Preference.getFILENAME());
            I.putExtra("filespace", "notshortcut");
            startActivity(I);
            finish();
        } else if (Preference.getRemoteName().equalsIgnoreCase("stb")) {
            SharedPrefs.save(activity, "select_model", "stbremotesplash");
            Preference.setRemoteNameAppopen("stbremotesplash");
            Intent I = new Intent(Splashscreen.this, STBREMOTEActivity.class);
            I.putExtra("index", Preference.getINDEX());
            I.putExtra("remote", Preference.getRemoteId());
            I.putExtra("remote_name", Preference.getCompanyName());
            I.putExtra("folder", "sngmp/");
            I.putExtra("Company", Preference.getMainName());
            I.putExtra("main", Preference.getCompanyName());
            I.putExtra("file", Preference.getFILENAME());
            I.putExtra("filespace", "notshortcut");
            startActivity(I);
            finish();
        } else if (Preference.getRemoteName().equalsIgnoreCase("dvd")) {
            SharedPrefs.save(activity, "select_model", "dvdremotesplash");
            Preference.setRemoteNameAppopen("dvdremotesplash");
            Intent I = new Intent(Splashscreen.this, DVDREMOTEActivity.class);
            I.putExtra("index", Preference.getINDEX());
            I.putExtra("remote", Preference.getRemoteId());
            I.putExtra("remote_name", Preference.getCompanyName());
            I.putExtra("folder", "cust/");
            I.putExtra("Company", Preference.getMainName());
            I.putExtra("main", Preference.getCompanyName());
            I.putExtra("file", Preference.getFILENAME());
            I.putExtra("filespace", "notshortcut");
            startActivity(I);
            finish();
        } else if (Preference.getRemoteName().equalsIgnoreCase("CAMERA")) {
            SharedPrefs.save(activity, "select_model", "cameraremotesplash");
            Preference.setRemoteNameAppopen("cameraremotesplash");
            Intent I = new Intent(Splashscreen.this, CAMERAREMOTEActivity.class);
            I.putExtra("index", Preference.getINDEX());
            I.putExtra("remote", Preference.getRemoteId());
            I.putExtra("remote_name", Preference.getCompanyName());
            I.putExtra("folder", "controls/");
            I.putExtra("Company", Preference.getMainName());
            I.putExtra("main", Preference.getCompanyName());
            I.putExtra("file", Preference.getFILENAME());
            I.putExtra("filespace", "notshortcut");
            startActivity(I);
            finish();
        } else if (Preference.getRemoteName().equalsIgnoreCase("av")) {
            SharedPrefs.save(activity, "select_model", "avremotesplash");
            Preference.setRemoteNameAppopen("avremotesplash");
            Intent I = new Intent(Splashscreen.this, AVREMOTEActivity.class);
            I.putExtra("index", Preference.getINDEX());
            I.putExtra("remote", Preference.getRemoteId());
            I.putExtra("remote_name", Preference.getCompanyName());
            I.putExtra("folder", "ani/");
            I.putExtra("Company", Preference.getMainName());
            I.putExtra("main", Preference.getCompanyName());
            I.putExtra("file", Preference.getFILENAME());
            I.putExtra("filespace", "notshortcut");
            startActivity(I);
            finish();
        } else {
            // No saved remote type matched, for example on a first launch. Users who still see ads
            // go to SplashHomeActivity, others to MainMenuActivity.
            if (Share.isNeedToAdShow(getApplicationContext())) {
                startActivity(new Intent(this, SplashHomeActivity.class));
                finish();
            } else {
                startActivity(new Intent(this, MainMenuActivity.class));
                finish();
            }
        }
    }


    /**
     * Connects the bound billing service to the purchase check. On connect, the binder is wrapped
     * and ownership is checked. On disconnect, the reference is cleared and the ad-length 8000 ms
     * delay is posted.
     */
    ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("checkLoadAds:", "onServiceDisconnected");
            mService = null;
            setAdDelay();
        }

        @Override
        public void onServiceConnected(ComponentName name,
                                       IBinder service) {
            mService = IInAppBillingService.Stub.asInterface(service);
            checkLoadAds();
        }
    };

    /**
     * BIND_AUTO_CREATE starts the service if needed. If the bind throws, no connection callback
     * arrives and only the timer from onCreate leads to nextScreen.
     */
    private void bindServices() {
        try {
            bindService(InAppBillingHandler.getBindServiceIntent(), mServiceConn, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Short 1000 ms path used once ad removal is known to be owned.
     */
    private void setPurchasedSplashDelay() {
        runnable = new Runnable() {
            @Override
            public void run() {
                nextScreen();
            }
        };
        timeoutHandler.postDelayed(runnable, 1000);
    }

    /**
     * The Runnable is stored in the field before posting, so onPause and onStop can cancel this
     * timer instead of an older one.
     */
    private void setAdDelay() {
        runnable = new Runnable() {
            @Override
            public void run() {
                nextScreen();
            }
        };
        timeoutHandler.postDelayed((Runnable) runnable, 8000);
    }

    /**
     * A stored true for "is_ads_removed" skips the service query and uses the short delay.
     * Otherwise ownership is read fresh from the billing service.
     */
    private void checkLoadAds() {
        Log.e("checkLoadAds: ", "in-app purchase");

        SharedPrefs.contain(getApplicationContext(), "is_ads_removed");
        if (true) {
            boolean isPurchased = SharedPrefs.getBoolean(getApplicationContext(),
                    "is_ads_removed");
            if (!isPurchased) {
                checkInAppPurchases(false);
            } else {
                setPurchasedSplashDelay();
            }
        } else {
            checkInAppPurchases(false);
        }
    }

    /**
     * The argument is only a starting value and is overwritten in the loop. The outcome is stored
     * in "is_ads_removed" and picks the 1000 ms or 8000 ms delay, except that a non-zero response
     * or an exception posts the 8000 ms delay without writing the flag.
     */
    private void checkInAppPurchases(boolean isPurchased) {
        try {
            // Billing API version 3 query of one-time ("inapp") items with a null continuation
            // token, so only the first page of owned items is read.
            Bundle ownedItems = mService.getPurchases(3, getPackageName(), "inapp", null);
            int response = ownedItems.getInt("RESPONSE_CODE");
            Log.e("checkLoadAds:", "response --> " + response);
            // 0 is the billing API's OK response; any other code falls to the ad delay below
            // without touching the stored flag.
            if (response == 0) {
                ArrayList<String> skusList = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                String continuationToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
                // The three lists are parallel: index i in each describes the same purchase, which
                // the match loop below relies on.
                for (int i = 0; i < purchaseDataList.size(); ++i) {
                    Log.e("checkLoadAds: ", "purchaseDataList --> " + purchaseDataList.get(i));

                }
                if (purchaseDataList.size() > 0) {

                    Log.e("checkLoadAds:", "load ads (purchased)");

                    // isPurchased becomes true only when an entry has the ad product's SKU and its
                    // signature verifies; the loop stops there. For example, with items [other,
                    // ad] and a valid signature on the second, the first pass sets false and the
                    // second sets true and breaks.
                    for (int i = 0; i < purchaseDataList.size(); ++i) {
                        String purchaseData = purchaseDataList.get(i);
                        String signature = signatureList.get(i);
                        String sku = skusList.get(i);
                        if (sku.equals(((String) getString(R.string.ads_product_key))) && isPurchaseSignatureValid(purchaseData, signature)) {
                            isPurchased = true;
                            break;
                        }
                        Log.e("checkLoadAds: ", "sku --> " + sku);
                        isPurchased = false;
                    }
                    if (isPurchased) {

                        SharedPrefs.savePref(Splashscreen.this, "is_ads_removed", true);
                        setPurchasedSplashDelay();
                    } else {

                        SharedPrefs.savePref(Splashscreen.this, "is_ads_removed", false);
                        setAdDelay();
                    }
                } else {
                    // The service returned no owned items, so the check falls back to the anjlab
                    // BillingProcessor's own record of purchases for ProductKey.
                    Log.e("checkLoadAds: ", "billingProcessor --> " + billingProcessor);
                    if (billingProcessor != null) {
                        Log.e("checkLoadAds:", "isPurchased --> " + billingProcessor.isPurchased(ProductKey));

                        // The owned product and subscription lists are copied only to be logged;
                        // the decision below uses isPurchased(ProductKey).
                        List<String> list = new ArrayList<>();
                        list.addAll(billingProcessor.listOwnedProducts());
                        Log.e("checkLoadAds: ", "listOwnedProducts list size --> " + list.size());
                        for (int i = 0; i < list.size(); i++) {
                            Log.e("checkLoadAds: ", "listOwnedProducts list --> " + list.get(i));
                        }
                        list.clear();
                        list.addAll(billingProcessor.listOwnedSubscriptions());
                        Log.e("checkLoadAds: ", "listOwnedSubscriptions list size --> " + list.size());
                        for (int i = 0; i < list.size(); i++) {
                            Log.e("checkLoadAds: ", "listOwnedSubscriptions list --> " + list.get(i));
                        }
                        if (billingProcessor.isPurchased(ProductKey)) {
                            SharedPrefs.savePref(Splashscreen.this, "is_ads_removed", true);
                            setPurchasedSplashDelay();
                        } else {
                            Log.e("checkLoadAds:", "isPurchased else load ads");
                            SharedPrefs.savePref(Splashscreen.this, "is_ads_removed", false);
                            setAdDelay();
                        }
                    } else {
                        Log.e("checkLoadAds:", "billingProcessor else load ads");
                        SharedPrefs.savePref(Splashscreen.this, "is_ads_removed", false);
                        setAdDelay();
                    }
                }
            } else {

                setAdDelay();
            }
        } catch (Exception e) {
            e.printStackTrace();
            setAdDelay();
        }
    }


    /**
     * Treats LicenseKey as a Base64 X.509 RSA public key and checks the Base64 signature over the
     * UTF-8 bytes of the purchase JSON with SHA1withRSA. Any exception, such as a malformed key or
     * signature, returns false, so the purchase counts as not owned.
     */
    private boolean isPurchaseSignatureValid(String purchaseData, String signature) {
        try {
            byte[] keyBytes = Base64.decode(LicenseKey, Base64.DEFAULT);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(publicKey);
            verifier.update(purchaseData.getBytes("UTF-8"));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Cancelling the pending timer stops the next activity from opening while this screen is in
     * the background; onResume restarts the flow through nextScreen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(runnable);
        }
        is_pause = true;
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
        is_pause = true;
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(runnable);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        is_pause = true;
    }

    @Override
    public void onBackPressed() {

        // finish() ends the splash; onPause and onStop then remove the pending timer, so no next
        // screen opens afterwards.
        finish();
        Log.e("onbackPressed", "-------123-------");
    }

    /**
     * When ads are due, an ad load starts if none is loaded, so one may be ready when nextScreen
     * runs.
     */
    @Override
    protected void onResume() {
        super.onResume();

        isInForeGround = true;

        if (Share.isNeedToAdShow(getApplicationContext())) {
            if (!MainApplication.getInstance().isLoaded()) {
                MainApplication.getInstance().LoadAds(getClass().getSimpleName());

            }
        }

        // Returning after a pause skips the remaining delay and goes straight to nextScreen,
        // because the timer was cancelled in onPause or onStop.
        if (is_pause) {
            is_pause = false;
            nextScreen();
        }
    }

    /**
     * The four IBillingHandler callbacks do nothing; ownership is read in checkInAppPurchases.
     */
    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {

    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {

    }

    @Override
    public void onBillingInitialized() {

    }

    // Loads the native 'hello-jni' library when the class is loaded.
    static {
        // The static block runs once, when the class is first initialised, before any instance's
        // onCreate.
        nativelib.NativeLib.loadLibrary("hello-jni");

    }

}
