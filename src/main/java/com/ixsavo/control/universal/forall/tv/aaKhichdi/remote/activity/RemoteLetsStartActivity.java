/*
 * Introduces the step of matching an infrared remote for a device, using the "remote_name" and
 * "type" intent extras and the remote count from AppState. The layout changes depending on whether
 * the phone has an IR emitter. Tapping start opens NewRemoteMatchActivity directly when ads are
 * disabled. Otherwise it shows a dialog offering a reward video or a subscription, and dismissal
 * or a failed showing of the reward ad continues to the match screen. If no emitter is found at
 * launch time, an ActionDialog leads to the Wi-Fi TV list instead. A native ad is loaded into a
 * frame, which is hidden when offline, when ads are disabled or when loading fails.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity;

import adparam.AdParam;


import com.ixsavo.control.universal.forall.tv.R;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.ads.admob.helper.adnative.NativeAdHelper;
import com.ads.admob.helper.reward.test.RewardAdHelper;
import util.NetworkUtils;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.AddTicketActivity;
import com.ixsavo.control.universal.forall.tv.jadeFlow.ads.AdPlacement;
import com.ixsavo.control.universal.forall.tv.new_sub.NewMonthlySubscriptionActivity;
import com.ixsavo.control.universal.forall.tv.smarttv.wifi.Wifi_ListTv;
import com.ixsavo.control.universal.forall.tv.utilities.AppUtils;
import util.StatusBarHelper;


import app.binding.DialogRewardWatchVideoBinding;

import billing.AdFactory;
import billing.AdUtils;

import app.util.AppState;
import android.view.View.OnClickListener;

import adcallbacks.AdCallback;
import listener.AdLoadCallback;







import app.dialogs.ActionDialog;
import app.dialogs.NoInternetDialog;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import config.AdConfig;

import locale.ContextWrapper;

import model.NativeAd;

public class RemoteLetsStartActivity extends AppCompatActivity {

    /**
     * Copied from AppState.remoteCount once in onCreate and only used to build the "we found"
     * text, so later changes to AppState are not reflected on this screen.
     */
    int remoteCount;
    int step = 1;
    boolean pending = false;
    Activity hostActivity;
    /**
     * Assigned the instance in onCreate and never reset in this class, so it keeps referring to
     * the most recently created screen even after that screen is destroyed.
     */
    public static RemoteLetsStartActivity current;
    LinearLayout startLayout, startsLayout, homeLayout;
    TextView notWorkingText, needTimeText, headerText;
    Handler handler = new Handler();
    TextView letsStartText;
    ImageView backButton;
    TextView foundText;
    /**
     * Replaced by a new Dialog on every showConnectDialog call. The dialog click handlers
     * dereference it without a null check, which holds because they are only attached to views
     * inside that dialog.
     */
    private Dialog connectDialog;

//    ads
    private NativeAdHelper nativeAdHelper;
    private FrameLayout adsFrame;
    ShimmerFrameLayout shimmerContainer;

    /**
     * The saved language is applied to the incoming context before it is wrapped by ViewPump, so
     * both resource lookup and view inflation for this activity see the chosen locale.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        AppUtils.setLanguage(newBase, ContextWrapper.getLanguage(newBase));
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * While the connect dialog is showing, back closes the dialog and the activity stays open; a
     * second back then leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (connectDialog != null && connectDialog.isShowing()) {
            connectDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        // 1 is the portrait value of the screen orientation constants, locking this screen to
        // portrait.
        setRequestedOrientation(1);



        // When the AppState key is empty, the app is restarted and none of the views or ad fields
        // are set up. adsFrame therefore stays null, which is why the check after this if/else
        // tests it for null.
        if (AppState.isKeyEmpty()) {
            AppState.restartApp(this);

        } else {

            setContentView(R.layout.activity_remote_lets_start);

            StatusBarHelper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
            StatusBarHelper.setLightStatusBar(RemoteLetsStartActivity.this, true);

            hostActivity = this;
            // Ads are preloaded here and again after a reward ad is dismissed, so the reward
            // placement used by the connect dialog has a chance to be loaded before the user asks
            // for it.
            AdFactory.preloadAds(this);
            letsStartText = findViewById(R.id.txt_lets_start);
            notWorkingText = findViewById(R.id.tv_remote_not_working);
            startLayout = findViewById(R.id.ll_start);
            startsLayout = findViewById(R.id.ll_starts);
            homeLayout = findViewById(R.id.txt_home_page);

//            ads
            adsFrame = findViewById(R.id.fr_ads);
            shimmerContainer = findViewById(R.id.shimmerContainerNative);
            // The helper takes the native placement name, the native-enabled flag from AdConfig
            // and the large grey layout. setupNativeAd relies on both this helper and adsFrame
            // being assigned before it runs.
            nativeAdHelper = AdFactory.createNativeAdHelper(this, this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", AdPlacement.native_select_remote.name(), AdConfig.Companion.getInstance().isNativeEnabled(),  true, R.layout.ad_layout_native_large_grey_cta);
            setupNativeAd();


            needTimeText = findViewById(R.id.tvDeviceNeedSomeTime);
            needTimeText.setText(getString(R.string.device_needs_some_time_to_respond) + " " + getString(R.string.wait_a_moment_after_the_action));
            // The home link is only visible when AppState.showHomeButton is set; clicking it
            // clears that flag before opening the home screen.
            homeLayout.setOnClickListener(RemoteLetsStartActivity.this::onHomeClicked);
            AppUtils.initAnalytics(this);
            AppUtils.logEvent("RemoteLetsStartActivity");
            AppUtils.setCurrentScreen("RemoteLetsStartActivity");
            if (AppState.showHomeButton) {
                homeLayout.setVisibility(View.VISIBLE);
            }
            ImageView moreBtn = findViewById(R.id.id_more);
            headerText = findViewById(R.id.header);
            // The header is built from the "remote_name" extra. If that extra is absent,
            // getStringExtra returns null and the concatenation shows the word "null".
            headerText.setText(getIntent().getStringExtra("remote_name") + " " + getString(R.string._remote_));
            headerText.setSelected(true);
            current = this;
            TextView txt1 = findViewById(R.id.txt1);
            txt1.setText(getString(R.string.point_remote_at) + " " + getIntent().getStringExtra("type") + " " + getString(R.string.and_tap_button) + " " + getString(R.string.make_sure_) + " " + getIntent().getStringExtra("type") + " " + getString(R.string.responds_));
            // With an IR emitter, the start panel and the more button are shown. Without one, the
            // header is replaced by the not-supported text and the start panel is hidden, so the
            // start button cannot be reached.
            if (AppUtils.isIrSupported(hostActivity)) {
                notWorkingText.setVisibility(View.GONE);
                startLayout.setVisibility(View.VISIBLE);
                moreBtn.setVisibility(View.VISIBLE);
            } else {
                headerText.setText(getString(R.string.device_not_supported));
                notWorkingText.setVisibility(View.VISIBLE);
                startLayout.setVisibility(View.GONE);
                moreBtn.setVisibility(View.GONE);
                notWorkingText.setText(getString(R.string.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote));
            }
            TextView txt2 = findViewById(R.id.txt2);
            txt2.setText(getString(R.string.make_sure_) + " " + getIntent().getStringExtra("type") + " " + getString(R.string.responds_));
            backButton = findViewById(R.id.id_back);

            remoteCount = AppState.remoteCount;
            foundText = findViewById(R.id.txt0);
            // For example, with remoteCount 12, this reads "we found 12 remote for you" followed
            // by the remote name and type, each joined with single spaces.
            foundText.setText(getString(R.string.we_found) + " " + remoteCount + " " + getString(R.string.remote_for_you) + " " + getIntent().getStringExtra("remote_name") + " " + getIntent().getStringExtra("type"));


            // The more button is hidden on devices without IR, but the listener checks again. With
            // IR it opens AddTicketActivity with "show_in_app" false; otherwise it shows an
            // ActionDialog carrying the not-supported message.
            moreBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtils.isIrSupported(RemoteLetsStartActivity.this)) {
                        Intent intent= new Intent(RemoteLetsStartActivity.this, AddTicketActivity.class)
                                .putExtra("show_in_app",false);
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        return;
                    }
                    AlertDialog alert = new AlertDialog.Builder(RemoteLetsStartActivity.this).create();
                    alert.setTitle(RemoteLetsStartActivity.this.getString(R.string.device_not_supported));
                    alert.setMessage(RemoteLetsStartActivity.this.getString(R.string.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote));
                    alert.setButton(AlertDialog.BUTTON_POSITIVE, RemoteLetsStartActivity.this.getString(R.string.ok_), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });


                    new ActionDialog(RemoteLetsStartActivity.this, RemoteLetsStartActivity.this.getString(R.string.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote), () -> {
                        return null;
                    }).show();
                }
            });
            backButton.setOnClickListener(RemoteLetsStartActivity.this::onBackClicked);

            // With ads enabled, the match screen is gated behind the connect dialog; otherwise the
            // start button goes straight to launchRemoteMatch.
            letsStartText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AdUtils.isAdsEnabled()) {
                        showConnectDialog();
                    } else launchRemoteMatch();
                }
            });
        }

        // This runs after both branches, including the restart branch where adsFrame was never
        // looked up.
        if (!AdUtils.isAdsEnabled() && adsFrame != null) {
            adsFrame.setVisibility(View.GONE);
        }
    }

    private void onHomeClicked(View view) {
        AppState.showHomeButton = false;
        AppUtils.openHome(this);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The ads-enabled state is re-checked on every resume. If ads have become disabled while
     * another screen was on top, the ad frame is hidden when the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // This only logs whether a "data" extra came with the intent; nothing else in this class
        // reads that extra.
        if (getIntent().hasExtra("data")) {
            Log.d("from", "-Asstes");
        } else {
            Log.d("from", "-Storage");
        }

        if (!AdUtils.isAdsEnabled() && adsFrame != null) {
            adsFrame.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Dismisses the dialog, opens the Wi-Fi TV list tagged with the "open_from" extra, and
     * finishes this activity so that back from the list does not return here.
     */
    private void openWifiList(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(RemoteLetsStartActivity.this, Wifi_ListTv.class);
        intent.putExtra("open_from", "RemoteLetsStartActivity");
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    /**
     * The reward helper is looked up by placement name. Both onAdDismissed and onAdFailedToShow
     * continue to launchRemoteMatch, so the user reaches the match screen whether or not the ad
     * plays; onUserEarnedReward does not gate anything.
     */
    private void showRewardAd(Activity activity, AdPlacement placement, LifecycleOwner lifecycleOwner) {

        RewardAdHelper.Companion.getInstance(placement.name())
                .showAds(
                        activity,
                        lifecycleOwner,
                        new AdCallback() {

                            @Override
                            public void onAdDismissed() {
                                Log.e("RewardAd", "onAdClose: The reward ad was closed");

                                // Proceed with your app's logic (e.g., open the next screen)
                                launchRemoteMatch();

                                // Preloading again after the ad closes refills the placement for
                                // the next time the connect dialog is used on any screen that
                                // preloads through AdFactory.
                                AdFactory.preloadAds(RemoteLetsStartActivity.this);

                            }

                            @Override
                            public void onAdFailedToShow(AdError adError) {
                                Log.e("RewardAd", "onAdFailedToShow: The reward ad failed to show");
                                launchRemoteMatch();

                            }

                            @Override
                            public void onAdShown() {
                                // Ad is now showing
                            }

                            @Override
                            public void onUserEarnedReward(RewardItem reward) {
                                // User has earned the reward
                            }

                            @Override
                            public void onAdClicked() {
                                // Ad was clicked
                            }
                        }
                );
    }

    /**
     * The frame is shown only when the device is online and ads are enabled. If either check
     * fails, the frame is hidden and no request is made.
     */
    private void setupNativeAd() {
        if (NetworkUtils.isOnline(this) && AdUtils.isAdsEnabled()) {
            if (nativeAdHelper != null && adsFrame != null) {
                adsFrame.setVisibility(View.VISIBLE);

                // Null check for the shimmer layout
                ShimmerFrameLayout shimmerLayout = adsFrame.findViewById(R.id.shimmer_native_large);
                if (shimmerLayout == null) {
                    Log.e("setNativeAd1", "FATAL: ShimmerFrameLayout with ID 'shimmer_native_large' not found!");
                    adsFrame.setVisibility(View.GONE);
                    return;
                }

                // Step 1: Link the layouts to the helper
                nativeAdHelper.setAdContainer(adsFrame);
                nativeAdHelper.setShimmerLayout(shimmerLayout);

                // Step 2: Set the ad listener
                nativeAdHelper.registerAdListener(new AdLoadCallback() {
                    @Override
                    public void onAdLoaded(NativeAd ad) {
                        Log.d("setNativeAd1", "SUCCESS: Native ad loaded and is now visible.");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        Log.e("setNativeAd1", "----------------- AD FAILED TO LOAD -----------------");
                        if(error != null) {
                            Log.e("setNativeAd1", "Error Code: " + error.getCode());
                            Log.e("setNativeAd1", "Error Message: " + error.getMessage());
                            Log.e("setNativeAd1", "Error Domain: " + error.getDomain());
                            Log.e("setNativeAd1", "Full Error: " + error.toString());
                        } else {
                            Log.e("setNativeAd1", "Ad failed to load with a null error object.");
                        }
                        Log.e("setNativeAd1", "----------------------------------------------------");

                        // On a load failure the empty frame is hidden, so no blank space or
                        // shimmer is left on screen.
                        if (adsFrame != null) adsFrame.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdClicked() {
                        Log.d("setNativeAd1", "Native ad was clicked.");
                    }

                    @Override public void onAdImpression() {}
                    @Override public void onAdFailedToShow(final AdError adError) {}
                });

                // Step 3: Configure and load
                nativeAdHelper.requestAds(AdParam.Request.INSTANCE);

            } else {
                Log.w("setNativeAd1", "Ad setup skipped: nativeAdHelper or frAds is null.");
            }
        } else {
            if (adsFrame != null) adsFrame.setVisibility(View.GONE);
        }
    }


    /**
     * The emitter is checked again through ConsumerIrManager when matching starts.
     * getSystemService can return null where the IR service does not exist, and either that case
     * or hasIrEmitter false routes to the no-IR dialog.
     */
    private void launchRemoteMatch() {
        ConsumerIrManager mCIR = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        if (mCIR == null || !mCIR.hasIrEmitter()) {
            showNoIrDialog();
        } else {
            Intent intent = new Intent(RemoteLetsStartActivity.this, NewRemoteMatchActivity.class);
            // The match screen receives the same "remote_name" and "type" extras this activity was
            // started with.
            intent.putExtra("remote_name", getIntent().getStringExtra("remote_name"));
            intent.putExtra("type", getIntent().getStringExtra("type"));
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * The ActionDialog is the dialog actually shown. Its action opens the Wi-Fi TV list with the
     * same "open_from" tag and finishes this activity, as openWifiList does.
     */
    private void showNoIrDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(RemoteLetsStartActivity.this);
        builder.setCancelable(false);
        builder.setTitle(R.string.ir_sensor_not_supported);
        builder.setMessage(getString(R.string.ir_not_supported_desc)).setPositiveButton(getResources().getString(R.string.ok), RemoteLetsStartActivity.this::openWifiList);
        new ActionDialog(RemoteLetsStartActivity.this, getString(R.string.ir_not_supported_desc), () -> {
            Intent wifiIntent = new Intent(RemoteLetsStartActivity.this, Wifi_ListTv.class);
            wifiIntent.putExtra("open_from", "RemoteLetsStartActivity");
            startActivity(wifiIntent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
            return null;
        }).show();
    }


    /**
     * A new dialog is built on each call from the reward layout binding. Because it is not
     * cancelable, it closes only through its buttons or through onBackPressed above.
     */
    private void showConnectDialog() {
        connectDialog = new Dialog(this, R.style.Theme_Dialog);
        DialogRewardWatchVideoBinding binding = DialogRewardWatchVideoBinding.inflate(getLayoutInflater());
        connectDialog.setContentView(binding.getRoot());

        Window window = connectDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        connectDialog.setCancelable(false);

        // The watch-video option is offered only when rewards are enabled in AdConfig, leaving
        // subscribe and close as the only choices otherwise.
        if (AdConfig.Companion.getInstance().isRewardEnabled()) {
            binding.txtWatchVideo.setVisibility(View.VISIBLE);
        } else {
            binding.txtWatchVideo.setVisibility(View.GONE);
        }

        binding.txtWatchVideo.setOnClickListener(RemoteLetsStartActivity.this::onWatchAdClicked);
        binding.txtSubscribeNow.setOnClickListener(RemoteLetsStartActivity.this::onSubscribeClicked);
        binding.dialogButtonClose.setOnClickListener(RemoteLetsStartActivity.this::onDismissClicked);

        if (!connectDialog.isShowing()) {
            connectDialog.show();
            // When online, the watch button is dimmed to 0.5 alpha and disabled for 3000 ms while
            // a progress indicator shows, giving the reward ad time to load. When offline, it
            // stays enabled, and tapping it leads to NoInternetDialog.
            if (NetworkUtils.isOnline(RemoteLetsStartActivity.this)) {
                binding.rewardAdProgress.setVisibility(View.VISIBLE);
                binding.txtWatchVideo.setAlpha(0.5f);
                binding.txtWatchVideo.setEnabled(false);
                new Handler().postDelayed(() -> {
                    binding.rewardAdProgress.setVisibility(View.GONE);
                    binding.txtWatchVideo.setAlpha(1);
                    binding.txtWatchVideo.setEnabled(true);
                }, 3000);

            }
        }
    }


    /**
     * Both branches close the connect dialog first. Offline shows NoInternetDialog without
     * continuing; online shows the reward_connect ad, whose callbacks then open the match screen.
     */
    private void onWatchAdClicked(View view) {
        if (!NetworkUtils.isOnline(RemoteLetsStartActivity.this)) {
            if (connectDialog.isShowing()) connectDialog.dismiss();
            new NoInternetDialog(RemoteLetsStartActivity.this).show();
        } else {
            if (connectDialog.isShowing()) connectDialog.dismiss();
            showRewardAd(RemoteLetsStartActivity.this, AdPlacement.reward_connect, RemoteLetsStartActivity.this);
        }
    }

    /**
     * The dialog is closed before the connectivity check. Offline, only a toast appears and the
     * user stays on this screen without reaching the match screen.
     */
    private void onSubscribeClicked(View view) {
        if (connectDialog.isShowing()) connectDialog.dismiss();
        if (NetworkUtils.isOnline(RemoteLetsStartActivity.this)) {
            startActivity(new Intent(RemoteLetsStartActivity.this, NewMonthlySubscriptionActivity.class));
        } else
            Toast.makeText(RemoteLetsStartActivity.this, getString(R.string.check_ur_internet), Toast.LENGTH_SHORT).show();
    }

    /**
     * This closes the dialog without starting matching, so the user must tap start again to reopen
     * it.
     */
    private void onDismissClicked(View view) {
        connectDialog.dismiss();
    }
}
