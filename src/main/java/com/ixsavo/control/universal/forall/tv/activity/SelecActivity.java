/*
 * Shows a grid of remote-control device categories and sends each tap to the matching selection
 * screen, sometimes after an interstitial ad held by MainApplication. onCreate wires every tile.
 * The TV, set-top box, AC, AV receiver, DVD, projector and camera tiles first pass through
 * checkAndRequestPermissions, while the Wi-Fi and fan tiles go straight to a placeholder screen
 * with a label extra. Interstitial state lives on the MainApplication instance, which other
 * screens share: a handler that waits on the ad clears it when the ad closes and requests a new
 * one. A one-time purchase through BillingProcessor hides the ads; onActivityResult has to forward
 * results to the processor so that onProductPurchased can save the flag and hide the ad views, and
 * onResume also hides them whenever Share reports that ads are not needed.
 */
package com.ixsavo.control.universal.forall.tv.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.ixsavo.control.universal.forall.tv.MainApplication;
import com.ixsavo.control.universal.forall.tv.R;
import app.prefs.SharedPrefs;
import app.util.Share;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.AddTicketActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.SelectAcActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.SelectAvActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.SelectDslrActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.SelectDvdActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.SelectProjActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.SelectSetboxActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.SelectTvActivity;

/**
 * The activity is its own billing handler, so the BillingProcessor built in onCreate reports
 * initialisation, purchases, restores and errors to the four callbacks further down.
 */
public class SelecActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    /**
     * Category tiles. Each one is found and given its click handler inside the else branch of
     * onCreate, so all of them stay null when that method takes the restart path.
     */
    LinearLayout layouttv, layoutsettopbox, layoutwifidevice, layoutac, layoutfan, layoutavreciver, layoutdvdplayer, layoutprojector, layoutcamera;

    /**
     * id_more and the remove-ad icon share one slot. onCreate makes exactly one of them visible,
     * based on the show_in_app extra and on whether Share says ads are still needed.
     */
    ImageView id_more,iv_remove_ad;
    /**
     * Progress dialog for the purchase flow. It stays null until Yes is pressed in purchaseItem,
     * so the callbacks that can run before then check for null and isShowing before dismissing it.
     */
    ProgressDialog upgradeDialog;
    /**
     * Read from the launching intent's show_in_app extra. It stays false when that extra is
     * missing or the intent has no extras bundle at all.
     */
    boolean show_in_app_purchase = false;
    LinearLayout ll_remove_ad;
    /**
     * Built on every onCreate, before the key check, so it exists even on the restart path.
     * purchaseItem and onActivityResult still test it for null before using it.
     */
    BillingProcessor billingProcessor;
    /**
     * Both keys are loaded from string resources at the start of onCreate. ProductKey is the item
     * that purchaseItem buys, and LicenseKey goes to the BillingProcessor constructor.
     */
    String ProductKey = "";
    String LicenseKey = "";

    static final int RC_REQUEST = 1;
    /**
     * Shake animation for the remove-ad icon. With a repeat count of 0 it plays once each time the
     * layout is built.
     */
    Animation rotation;

    /**
     * Static reference that each instance overwrites when it builds its layout. It therefore
     * points at the latest SelecActivity that got past the key check.
     */
    public static SelecActivity selecActivity;
    public AdRequest ins_adRequest;
    private AdView fb_adView;
    LinearLayout ln_native;
    private com.google.android.gms.ads.AdView mAdView;
    /**
     * The same object as this, kept in a field so the native-ad loader and the anonymous listeners
     * can use it without writing SelecActivity.this.
     */
    Activity activity;

    Boolean openact = false;

    /**
     * Builds the screen and wires every control, but only when Share does not report the key as
     * empty. Otherwise the app is restarted and this instance never gets a layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Orientation is requested before super.onCreate and before any layout, so the screen is
        // laid out in portrait from the start.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        ProductKey = getString(R.string.ads_product_key);
        LicenseKey = getString(R.string.licenseKey);
        // Passing this as the handler sends billing callbacks to this activity. initialize starts
        // the connection, and onBillingInitialized is the hook that fires once it is ready.
        billingProcessor = new BillingProcessor(this, LicenseKey, this);
        billingProcessor.initialize();

        activity = this;
        // When the key is empty, restartApp runs and setContentView is skipped, so none of the
        // views, listeners or the selecActivity assignment below happen for this instance.
        if (Share.isKeyEmpty()) {
            Share.restartApp(this);
        } else
        {
            setContentView(R.layout.activity_main2);

            layouttv = findViewById(R.id.layouttv);
            // Assigned only on the normal path, after the content view exists.
            selecActivity = this;
            ln_native = findViewById(R.id.ln_native);
            FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
            // The native ad is loaded into the fl_adplaceholder frame. removeAds hides the
            // ln_native container rather than this frame.
            AdLoader.loadNativeAd(activity, frameLayout);

            // All device tiles follow the same steps. An optional permission gate comes first.
            // Then, if Share says ads should show and requestNewInterstitial returns true, the
            // target screen opens from the ad listener instead of at once. In every other case it
            // opens immediately.
            layouttv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("display", "Not Loaded_pela");
                    // Only the TV tile records a player name in Share before navigating. The other
                    // tiles leave whatever value was stored last.
                    Share.playername = "TV";
                    // A false result means a storage permission request has just been raised. This
                    // tap is then dropped: onRequestPermissionsResult does not replay it, so the
                    // user has to tap the tile again.
                    if (checkAndRequestPermissions(1)) {
                        if (Share.isNeedToAdShow(getApplicationContext())) {
                            // False here means no interstitial will be awaited, so navigation
                            // happens straight away without attaching a listener.
                            if (!MainApplication.getInstance().requestNewInterstitial()) {
                                Intent cm = new Intent(SelecActivity.this, SelectTvActivity.class);
                                startActivity(cm);
                            }
                            else
                            {
                                // The listener is set on the shared interstitial object owned by
                                // MainApplication, replacing any listener set earlier. From here
                                // on, navigation waits for one of its callbacks.
                                MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        // Teardown order matters. The listener is detached while
                                        // the ad reference is still valid, then the ad and its
                                        // request are dropped, and LoadAds asks for a fresh
                                        // interstitial for a later tap.
                                        MainApplication.getInstance().mInterstitialAd.setAdListener(null);
                                        MainApplication.getInstance().mInterstitialAd = null;
                                        MainApplication.getInstance().ins_adRequest = null;
                                        // Inside the anonymous listener, getClass() is the
                                        // listener class rather than SelecActivity, so the tag
                                        // given to LoadAds here differs from the one onResume
                                        // passes.
                                        MainApplication.getInstance().LoadAds(getClass().getSimpleName());

                                        // The TV screen opens only after the ad has been
                                        // dismissed.
                                        Intent cm = new Intent(SelecActivity.this, SelectTvActivity.class);
                                        startActivity(cm);

                                    }

                                    // A failed load also opens the target screen, so an ad error
                                    // does not block the tap. The shared ad fields are not cleared
                                    // on this path.
                                    @Override
                                    public void onAdFailedToLoad(int i) {
                                        super.onAdFailedToLoad(i);
                                        Intent cm = new Intent(SelecActivity.this, SelectTvActivity.class);
                                        startActivity(cm);

                                    }

                                    // A successful load does not navigate. Only a close or a
                                    // failure opens the target screen.
                                    @Override
                                    public void onAdLoaded() {
                                        super.onAdLoaded();
                                    }
                                });

                            }
                        }
                        else
                        {
                            // Ads are not needed, so the screen opens directly. The permission
                            // gate above still applies.
                            Intent cm = new Intent(SelecActivity.this, SelectTvActivity.class);
                            startActivity(cm);

                        }
                    }
                }
            });

            // The back arrow calls onBackPressed, which keeps its default behaviour and finishes
            // this screen.
            ImageView back = findViewById(R.id.id_back);

            id_more = findViewById(R.id.id_more);
            ll_remove_ad = findViewById(R.id.ll_remove_ad);
            iv_remove_ad = findViewById(R.id.iv_remove_ad);
            iv_remove_ad = findViewById(R.id.iv_remove_ad);
            // getExtras returns null when the intent carries no extras, so it is checked before
            // show_in_app is read.
            if (getIntent().getExtras() != null) {
                show_in_app_purchase = getIntent().getExtras().getBoolean("show_in_app", false);
            }

            // The remove-ad button appears only when the caller asked for it and ads are still
            // active. In both other cases the more button takes its place instead.
            if (show_in_app_purchase) {
                if (Share.isNeedToAdShow(getApplicationContext())) {
                    ll_remove_ad.setVisibility(View.VISIBLE);
                    iv_remove_ad.setVisibility(View.VISIBLE);
                    id_more.setVisibility(View.GONE);

                    // The animation is loaded and started only on the path that shows the
                    // remove-ad icon.
                    rotation = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
                    rotation.setRepeatCount(0);
                    iv_remove_ad.startAnimation(rotation);

                    // Tapping the shaking icon opens the purchase confirmation in purchaseItem.
                    iv_remove_ad.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            purchaseItem();
                        }
                    });
                } else {
                    iv_remove_ad.setVisibility(View.GONE);
                    ll_remove_ad.setVisibility(View.GONE);
                    id_more.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                iv_remove_ad.setVisibility(View.GONE);
                ll_remove_ad.setVisibility(View.GONE);
                id_more.setVisibility(View.VISIBLE);
            }

            // The more button opens AddTicketActivity only on devices that report the consumer
            // infrared feature. Other devices get an explanatory alert and stay on this screen.
            id_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Boolean isIREDSensor = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
                    if (isIREDSensor) {
                        // show_in_app is set to false on this intent.
                        Intent i = new Intent(SelecActivity.this, AddTicketActivity.class).putExtra("show_in_app", false);
                        startActivity(i);
                    } else {
                        AlertDialog alertDialog = new AlertDialog.Builder(
                                SelecActivity.this).create();
                        alertDialog.setTitle("Device Not Supported");
                        alertDialog.setMessage("Sorry! Your device not supported Infrared sensor for connecting remote");
                        // The OK button only dismisses the alert; nothing else changes.
                        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    }
                }
            });

            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            layoutsettopbox = findViewById(R.id.layoutsettopbox);
            // Set-top box tile: same permission gate and ad flow as the TV tile, with
            // SelectSetboxActivity as the target.
            layoutsettopbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkAndRequestPermissions(1)) {
                        if (Share.isNeedToAdShow(getApplicationContext())) {
                            if (!MainApplication.getInstance().requestNewInterstitial()) {
                                Intent cm = new Intent(SelecActivity.this, SelectSetboxActivity.class);
                                startActivity(cm);
                            }
                            else
                            {
                                MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        // Same clear-and-reload sequence as the TV handler, run
                                        // before the set-top box screen opens.
                                        MainApplication.getInstance().mInterstitialAd.setAdListener(null);
                                        MainApplication.getInstance().mInterstitialAd = null;
                                        MainApplication.getInstance().ins_adRequest = null;
                                        MainApplication.getInstance().LoadAds(getClass().getSimpleName());

                                        Intent cm = new Intent(SelecActivity.this, SelectSetboxActivity.class);
                                        startActivity(cm);

                                    }

                                    @Override
                                    public void onAdFailedToLoad(int i) {
                                        super.onAdFailedToLoad(i);
                                        Intent cm = new Intent(SelecActivity.this, SelectSetboxActivity.class);
                                        startActivity(cm);

                                    }

                                    @Override
                                    public void onAdLoaded() {
                                        super.onAdLoaded();
                                    }
                                });

                            }
                        }
                        else
                        {
                            Intent cm = new Intent(SelecActivity.this, SelectSetboxActivity.class);
                            startActivity(cm);

                        }
                    }
                }
            });

            layoutwifidevice = findViewById(R.id.layoutwifidevice);
            // The Wi-Fi tile has no permission gate. It opens CommingSoonActivity with the label
            // Wifi Device in the Data extra, using the same ad flow as the other tiles.
            layoutwifidevice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Share.isNeedToAdShow(getApplicationContext())) {
                        if (!MainApplication.getInstance().requestNewInterstitial()) {
                            // Every path in this handler builds the same intent, so the
                            // placeholder screen always receives the same Data value from this
                            // tile.
                            Intent i = new Intent(SelecActivity.this, CommingSoonActivity.class).putExtra("Data", "Wifi Device");
                            startActivity(i);
                        }
                        else
                        {
                            MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    MainApplication.getInstance().mInterstitialAd.setAdListener(null);
                                    MainApplication.getInstance().mInterstitialAd = null;
                                    MainApplication.getInstance().ins_adRequest = null;
                                    MainApplication.getInstance().LoadAds(getClass().getSimpleName());

                                    Intent i = new Intent(SelecActivity.this, CommingSoonActivity.class).putExtra("Data", "Wifi Device");
                                    startActivity(i);

                                }

                                @Override
                                public void onAdFailedToLoad(int i) {
                                    super.onAdFailedToLoad(i);
                                    // The int parameter is already named i, so the intent here
                                    // needs a different variable name to compile.
                                    Intent intent = new Intent(SelecActivity.this, CommingSoonActivity.class).putExtra("Data", "Wifi Device");
                                    startActivity(intent);

                                }

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                }
                            });

                        }
                    }
                    else
                    {
                        Intent i = new Intent(SelecActivity.this, CommingSoonActivity.class).putExtra("Data", "Wifi Device");
                        startActivity(i);

                    }
                }
            });

            layoutfan = findViewById(R.id.layoutfan);
            // The fan tile works like the Wi-Fi tile: no permission gate, and CommingSoonActivity
            // receives Fan in the Data extra.
            layoutfan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Share.isNeedToAdShow(getApplicationContext())) {
                        if (!MainApplication.getInstance().requestNewInterstitial()) {
                            Intent i = new Intent(SelecActivity.this, CommingSoonActivity.class).putExtra("Data", "Fan");
                            startActivity(i);
                        }
                        else
                        {
                            MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    MainApplication.getInstance().mInterstitialAd.setAdListener(null);
                                    MainApplication.getInstance().mInterstitialAd = null;
                                    MainApplication.getInstance().ins_adRequest = null;
                                    MainApplication.getInstance().LoadAds(getClass().getSimpleName());

                                    Intent i = new Intent(SelecActivity.this, CommingSoonActivity.class).putExtra("Data", "Fan");
                                    startActivity(i);

                                }

                                @Override
                                public void onAdFailedToLoad(int i) {
                                    super.onAdFailedToLoad(i);

                                    // Uses a different variable name for the same reason as in the
                                    // Wi-Fi handler: the int parameter is named i.
                                    Intent intent = new Intent(SelecActivity.this, CommingSoonActivity.class).putExtra("Data", "Fan");
                                    startActivity(intent);

                                }

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                }
                            });

                        }
                    }
                    else
                    {
                        Intent i = new Intent(SelecActivity.this, CommingSoonActivity.class).putExtra("Data", "Fan");

                        startActivity(i);

                    }
                }
            });

            layoutac = findViewById(R.id.layoutac);
            // AC tile: same permission gate and ad flow as the TV tile, with SelectAcActivity as
            // the target.
            layoutac.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkAndRequestPermissions(1)) {
                        if (Share.isNeedToAdShow(getApplicationContext())) {
                            if (!MainApplication.getInstance().requestNewInterstitial()) {
                                Intent cm = new Intent(SelecActivity.this, SelectAcActivity.class);
                                startActivity(cm);
                            }
                            else
                            {
                                MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        MainApplication.getInstance().mInterstitialAd.setAdListener(null);
                                        MainApplication.getInstance().mInterstitialAd = null;
                                        MainApplication.getInstance().ins_adRequest = null;
                                        MainApplication.getInstance().LoadAds(getClass().getSimpleName());

                                        Intent cm = new Intent(SelecActivity.this, SelectAcActivity.class);
                                        startActivity(cm);

                                    }

                                    @Override
                                    public void onAdFailedToLoad(int i) {
                                        super.onAdFailedToLoad(i);
                                        Intent cm = new Intent(SelecActivity.this, SelectAcActivity.class);
                                        startActivity(cm);

                                    }

                                    @Override
                                    public void onAdLoaded() {
                                        super.onAdLoaded();
                                    }
                                });

                            }
                        }
                        else
                        {
                            Intent cm = new Intent(SelecActivity.this, SelectAcActivity.class);
                            startActivity(cm);

                        }
                    }
                }
            });
            layoutavreciver = findViewById(R.id.layoutavreciver);
            // AV receiver tile: same permission gate and ad flow as the TV tile, with
            // SelectAvActivity as the target.
            layoutavreciver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkAndRequestPermissions(1)) {
                        if (Share.isNeedToAdShow(getApplicationContext())) {
                            if (!MainApplication.getInstance().requestNewInterstitial()) {
                                Intent cm = new Intent(SelecActivity.this, SelectAvActivity.class);
                                startActivity(cm);
                            }
                            else
                            {
                                MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        MainApplication.getInstance().mInterstitialAd.setAdListener(null);
                                        MainApplication.getInstance().mInterstitialAd = null;
                                        MainApplication.getInstance().ins_adRequest = null;
                                        MainApplication.getInstance().LoadAds(getClass().getSimpleName());

                                        Intent cm = new Intent(SelecActivity.this, SelectAvActivity.class);
                                        startActivity(cm);

                                    }

                                    @Override
                                    public void onAdFailedToLoad(int i) {
                                        super.onAdFailedToLoad(i);
                                        Intent cm = new Intent(SelecActivity.this, SelectAvActivity.class);
                                        startActivity(cm);

                                    }

                                    @Override
                                    public void onAdLoaded() {
                                        super.onAdLoaded();
                                    }
                                });

                            }
                        }
                        else
                        {
                            Intent cm = new Intent(SelecActivity.this, SelectAvActivity.class);
                            startActivity(cm);

                        }
                    }
                }
            });
            layoutdvdplayer = findViewById(R.id.layoutdvdplayer);
            // DVD tile: same permission gate and ad flow as the TV tile, with SelectDvdActivity as
            // the target.
            layoutdvdplayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkAndRequestPermissions(1)) {
                        if (Share.isNeedToAdShow(getApplicationContext())) {
                            if (!MainApplication.getInstance().requestNewInterstitial()) {
                                Intent cm = new Intent(SelecActivity.this, SelectDvdActivity.class);
                                startActivity(cm);
                            }
                            else
                            {
                                MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        MainApplication.getInstance().mInterstitialAd.setAdListener(null);
                                        MainApplication.getInstance().mInterstitialAd = null;
                                        MainApplication.getInstance().ins_adRequest = null;
                                        MainApplication.getInstance().LoadAds(getClass().getSimpleName());

                                        Intent cm = new Intent(SelecActivity.this, SelectDvdActivity.class);
                                        startActivity(cm);

                                    }

                                    @Override
                                    public void onAdFailedToLoad(int i) {
                                        super.onAdFailedToLoad(i);
                                        Intent cm = new Intent(SelecActivity.this, SelectDvdActivity.class);
                                        startActivity(cm);

                                    }

                                    @Override
                                    public void onAdLoaded() {
                                        super.onAdLoaded();
                                    }
                                });


                            }
                        }
                        else
                        {
                            Intent cm = new Intent(SelecActivity.this, SelectDvdActivity.class);
                            startActivity(cm);

                        }
                    }
                }
            });
            layoutprojector = findViewById(R.id.layoutprojector);
            // Projector tile: same permission gate and ad flow as the TV tile, with
            // SelectProjActivity as the target.
            layoutprojector.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkAndRequestPermissions(1)) {
                        if (Share.isNeedToAdShow(getApplicationContext())) {
                            if (!MainApplication.getInstance().requestNewInterstitial()) {
                                Intent cm = new Intent(SelecActivity.this, SelectProjActivity.class);
                                startActivity(cm);
                            }
                            else
                            {
                                MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        MainApplication.getInstance().mInterstitialAd.setAdListener(null);
                                        MainApplication.getInstance().mInterstitialAd = null;
                                        MainApplication.getInstance().ins_adRequest = null;
                                        MainApplication.getInstance().LoadAds(getClass().getSimpleName());

                                        Intent cm = new Intent(SelecActivity.this, SelectProjActivity.class);
                                        startActivity(cm);

                                    }

                                    @Override
                                    public void onAdFailedToLoad(int i) {
                                        super.onAdFailedToLoad(i);
                                        Intent cm = new Intent(SelecActivity.this, SelectProjActivity.class);
                                        startActivity(cm);

                                    }

                                    @Override
                                    public void onAdLoaded() {
                                        super.onAdLoaded();
                                    }
                                });

                            }
                        }
                        else
                        {
                            Intent cm = new Intent(SelecActivity.this, SelectProjActivity.class);
                            startActivity(cm);

                        }
                    }
                }
            });
            layoutcamera = findViewById(R.id.layoutcamera);
            // Camera tile: same permission gate and ad flow as the TV tile, with
            // SelectDslrActivity as the target.
            layoutcamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkAndRequestPermissions(1)) {
                        if (Share.isNeedToAdShow(getApplicationContext())) {
                            if (!MainApplication.getInstance().requestNewInterstitial()) {
                                Intent cm = new Intent(SelecActivity.this, SelectDslrActivity.class);
                                startActivity(cm);
                            }
                            else
                            {
                                MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        // Clears and reloads the shared interstitial before the
                                        // camera screen opens, as the other tile handlers do.
                                        MainApplication.getInstance().mInterstitialAd.setAdListener(null);
                                        MainApplication.getInstance().mInterstitialAd = null;
                                        MainApplication.getInstance().ins_adRequest = null;
                                        MainApplication.getInstance().LoadAds(getClass().getSimpleName());

                                        Intent cm = new Intent(SelecActivity.this, SelectDslrActivity.class);
                                        startActivity(cm);

                                    }

                                    @Override
                                    public void onAdFailedToLoad(int i) {
                                        super.onAdFailedToLoad(i);
                                        Intent cm = new Intent(SelecActivity.this, SelectDslrActivity.class);
                                        startActivity(cm);

                                    }

                                    @Override
                                    public void onAdLoaded() {
                                        super.onAdLoaded();
                                    }
                                });

                            }
                        }
                        else
                        {
                            Intent cm = new Intent(SelecActivity.this, SelectDslrActivity.class);
                            startActivity(cm);

                        }
                    }
                }
            });

        }
    }


    /**
     * Asks for confirmation before buying ProductKey. The dialog cannot be cancelled, so it closes
     * only through Yes or No. Yes starts the library's purchase flow, whose result comes back
     * through onActivityResult and then onProductPurchased.
     */
    private void purchaseItem() {
        if (billingProcessor != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(SelecActivity.this, R.style.AppCompatAlertDialogStyle);
            builder.setTitle(R.string.app_name)
                    .setMessage(getString(R.string.remove_ad_msg))
                    .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The progress dialog is created here, which is the first point where
                            // upgradeDialog stops being null.
                            upgradeDialog = ProgressDialog.show(SelecActivity.this, "Please wait", "", true);
                            billingProcessor.purchase(SelecActivity.this, ProductKey, "");
                            upgradeDialog.dismiss();
                        }
                    })
                    .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // No cancels the confirmation and closes any progress dialog still
                            // left over from an earlier attempt.
                            dialog.cancel();
                            if (upgradeDialog != null && upgradeDialog.isShowing()) {
                                upgradeDialog.dismiss();
                            }
                        }
                    })
                    .setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            // With no processor, no confirmation is offered. Any leftover progress dialog is
            // closed and a generic error alert is shown instead.
            Log.e("TAG", "onClick: billPr == null");
            if (upgradeDialog != null && upgradeDialog.isShowing()) {
                upgradeDialog.dismiss();
            }
            Share.showAlert(SelecActivity.this, getString(R.string.app_name), getString(R.string.something_wrong));
        }
    }


    /**
     * Forwards activity results to the billing processor so the purchase flow started in
     * purchaseItem can finish.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pass on the activity result to the helper for handling
        if (billingProcessor != null) {
            // handleActivityResult returns true when the result belongs to the billing flow; that
            // is the route by which onProductPurchased gets called.
            if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    /**
     * Nothing waits for initialisation to finish. purchaseItem only checks that the processor
     * object exists, not that it is ready.
     */
    @Override
    public void onBillingInitialized() {

    }

    /**
     * Runs after a successful purchase. It closes any progress dialog, saves is_ads_removed as
     * true through SharedPrefs, hides the ad views at once and shows a confirmation alert.
     * productId is not compared with ProductKey.
     */
    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {

        if (upgradeDialog != null && upgradeDialog.isShowing()) {
            upgradeDialog.dismiss();
        }

        Log.e("onProductPurchased", "Purchased");
        // The flag is written before removeAds, so it is already saved even if hiding the views
        // fails partway.
        SharedPrefs.savePref(SelecActivity.this, "is_ads_removed", true);
        removeAds();

        Share.showAlert(SelecActivity.this, getString(R.string.app_name), getString(R.string.remove_ads_msg));

    }

    /**
     * Billing errors are not acted on. The ad views and the saved flag stay as they were, and any
     * open progress dialog is left alone.
     */
    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {

    }

    /**
     * Restored purchases neither save the flag nor call removeAds here.
     */
    @Override
    public void onPurchaseHistoryRestored() {
    }

    /**
     * Hides the banner with id adView, the remove-ad row and the native-ad container. It only sets
     * visibility, so calling it more than once gives the same result. It depends on the layout set
     * in onCreate.
     */
    private void removeAds() {
        findViewById(R.id.adView).setVisibility(View.GONE);
        ll_remove_ad.setVisibility(View.GONE);
        ln_native.setVisibility(View.GONE);
    }

    /**
     * Re-checks ads each time the screen returns. If ads are wanted and the application's
     * interstitial is not loaded, a load is requested with the tag SelecActivity. If they are not
     * wanted, removeAds hides the ad views.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Share.isNeedToAdShow(getApplicationContext())) {
            if (Share.isNeedToAdShow(getApplicationContext())) {
                // The application instance is null-checked before isLoaded and LoadAds are called
                // on it.
                if (MainApplication.getInstance() != null) {
                    if (!MainApplication.getInstance().isLoaded()) {
                        MainApplication.getInstance().LoadAds(getClass().getSimpleName());
                    }
                }
            }
        }
        else
        {
            removeAds();
        }

    }

    /**
     * Only defers to the framework; ad loading is neither paused nor cancelled here.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Returns true when at least one of the storage write and read permissions is already held.
     * Only when both are missing does it request the pair, using i as the request code, and return
     * false; the answer arrives later in onRequestPermissionsResult. Example: write denied and
     * read granted gives true with no prompt.
     */
    private boolean checkAndRequestPermissions(int i) {
        int wPerm = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int CPerm = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (wPerm != PackageManager.PERMISSION_GRANTED && CPerm != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    },
                    i);
            return false;
        }
        return true;
    }

    /**
     * Handles the answer to a storage request. If any result is not granted, each permission is
     * checked in turn. One that still allows a rationale triggers a new request for both
     * permissions. One that is neither granted nor eligible for a rationale counts as permanently
     * denied and leads to a dialog pointing to system settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty permissions array means the request did not complete, so nothing is checked and
        // no dialog appears.
        if (permissions.length == 0) {
            return;
        }
        boolean allPermissionsGranted = true;
        // An empty grantResults with a non-empty permissions array leaves allPermissionsGranted
        // true, so nothing further happens.
        if (grantResults.length > 0) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                    break;
                }
            }
        }
        if (!allPermissionsGranted) {
            boolean somePermissionsForeverDenied = false;
            for (String permission : permissions) {
                // The rationale check is true after a plain denial, so the pair is requested again
                // right away with request code 1, the same code the tiles use. In one pass this
                // can fire once per denied permission.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    //denied
                    Log.e("denied", permission);
                    ActivityCompat.requestPermissions(this, new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                            },
                            1);
                } else {
                    // No rationale but already granted: this permission is fine, even though
                    // another one in the batch was refused.
                    if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                        Log.e("allowed", permission);
                    } else {
                        // No rationale and still not granted is treated as permanent denial, which
                        // later triggers the settings dialog.
                        Log.e("set to never ask again", permission);
                        somePermissionsForeverDenied = true;
                    }
                }
            }
            if (somePermissionsForeverDenied) {
                // This dialog cannot be cancelled. The button labelled Cancel closes it with no
                // action, and the one labelled Ok opens this app's details page in system
                // settings, where storage access can be turned on.
                final AlertDialog alertDialog = new AlertDialog.Builder(SelecActivity.this)
                        .setTitle("Permissions Required")
                        .setMessage("Please allow permission for storage.")
                        .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", getPackageName(), null));
                                // NEW_TASK is added so the settings page opens in its own task
                                // instead of inside this activity's task.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        })
                        .setCancelable(false)
                        .create();
                alertDialog.show();

            }
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

    }


    @Override
    protected void onStop() {
        super.onStop();


    }

    @Override
    protected void onStart() {
        super.onStart();


    }

    /**
     * The default back behaviour finishes this activity. The back arrow in the layout calls this
     * same method, so both routes behave identically.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
