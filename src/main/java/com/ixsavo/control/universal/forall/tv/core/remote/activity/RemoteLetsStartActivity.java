/*
 * Shows the step before matching an IR remote. It builds header and instruction texts from the
 * remote_name and type extras and the shared remote count, and hides the start controls when the
 * device check fails. Tapping the lets-start text opens a reward dialog when
 * PremiumStatus.isPremium() is true, or goes straight to matching otherwise. Matching starts only
 * once ConsumerIrManager reports an IR emitter; without one, a dialog sends the user to the Wi-Fi
 * TV list and finishes this screen. A native ad is shown under the same premium flag plus network
 * availability, and rewardDialog is state shared by the dialog handlers and back navigation.
 */
package com.ixsavo.control.universal.forall.tv.core.remote.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixsavo.control.universal.forall.tv.adLoading.NativeAdLoader;
import com.ixsavo.control.universal.forall.tv.adLoading.RewardAdHelper;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.StringResourceIds;
import com.ixsavo.control.universal.forall.tv.smarttv.wifi.Wifi_ListTv;
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity;

import app.dialogs.InfoDialog;

import app.dialogs.IrNotSupportedDialog;

import common.Unit;

import app.binding.DialogRewardWatchVideoBinding;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import util.NetworkUtils;
import util.LocaleUtils;
import util.UiUtils;
import util.AppHelper;

import app.subscription.SubscriptionUtilsKt;

import app.AppState;
import app.OnClickCallback;

import billing.PremiumStatus;

import app.remoteconfig.RemoteConfigManager;

import locale.LocaleHelper;

public class RemoteLetsStartActivity extends BackBaseActivity {

    /**
     * Static reference assigned in onCreate only on the normal setup path, so it stays unset when
     * the restart branch is taken.
     */
    public static RemoteLetsStartActivity instance;

    TextView letsStartText;
    ImageView backIcon;
    int foundCount;
    TextView headerText;
    Activity activity;
    TextView foundText;
    TextView remoteNotWorkingText;
    LinearLayout startLayout;
    LinearLayout startsLayout;
    LinearLayout homePageLayout;
    TextView deviceTimeText;
    FrameLayout adsFrame;
    ShimmerFrameLayout shimmerContainer;/* ---------- Reward Ad ----------  */
    private Dialog rewardDialog;

    int currentStep = 1;
    boolean isRewardPending = false;
    android.os.Handler handler = new android.os.Handler();

    /**
     * Reads the saved language and applies it to the incoming context before wrapping it with
     * ViewPump, so resources and inflated views in this activity use that language.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        String lang = LocaleHelper.getLanguage(newBase);
        AppHelper.changeLanguage(newBase, lang);

        Context wrappedContext = ViewPumpContextWrapper.wrap(newBase);
        super.attachBaseContext(wrappedContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState means the framework restores no saved view or
        // fragment state when the activity is recreated.
        super.onCreate(null);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        LocaleUtils.applySavedLocale(this);

        // When a restart is requested, none of the views are inflated or bound and only the
        // premium check after the else block still runs.
        if (AppState.shouldRestartApp()) {
            AppState.restartApp(this);
        } else {
            setContentView(R.layout.activity_remote_lets_start);

            UiUtils.setStatusBarColorCompat(this, ContextCompat.getColor(this, R.color.white));
            UiUtils.setLightStatusBar(this, true);

            activity = RemoteLetsStartActivity.this;

            letsStartText = findViewById(R.id.txt_lets_start);
            remoteNotWorkingText = findViewById(R.id.tv_remote_not_working);
            startLayout = findViewById(R.id.ll_start);
            startsLayout = findViewById(R.id.ll_starts);
            homePageLayout = findViewById(R.id.txt_home_page);
            adsFrame = findViewById(R.id.fr_ads);
            shimmerContainer = findViewById(R.id.shimmerContainerNative);
            loadNativeAd();



            deviceTimeText = findViewById(R.id.tvDeviceNeedSomeTime);

            deviceTimeText.setText(
                    getString(StringResourceIds.device_needs_some_time_to_respond)
                            + " " +
                            getString(StringResourceIds.wait_a_moment_after_the_action)
            );

            homePageLayout.setOnClickListener(this::onHomePageClick);
            AppHelper.initFirebase(this);
            AppHelper.logOpenActivity("RemoteLetsStartActivity");
            AppHelper.logTvNewEvent("RemoteLetsStartActivity");

            if (AppState.showHomeButton) {
                homePageLayout.setVisibility(View.VISIBLE);
            }

            headerText = findViewById(R.id.header);

            // String concatenation turns a missing remote_name extra into the text null, and the
            // same holds for the type extra used below.
            headerText.setText(getIntent().getStringExtra("remote_name") + " " + getString(StringResourceIds._remote_));
            headerText.setSelected(true);

            instance = this;
            TextView txt1 = findViewById(R.id.txt1);
            txt1.setText(getString(StringResourceIds.point_remote_at) +
                    " " + getIntent().getStringExtra("type") + " " +
                    getString(StringResourceIds.and_tap_button) + " " +
                    getString(StringResourceIds.make_sure_) + " " +
                    getIntent().getStringExtra("type") + " " +
                    getString(StringResourceIds.responds_));

            // When this check fails, the header is replaced by a not-supported title and the
            // explanation text is shown in place of the start layout.
            if (AppHelper.hasPackageManager(activity)) {
                remoteNotWorkingText.setVisibility(View.GONE);
                startLayout.setVisibility(View.VISIBLE);
            } else {
                headerText.setText(getString(StringResourceIds.device_not_supported));
                remoteNotWorkingText.setVisibility(View.VISIBLE);
                startLayout.setVisibility(View.GONE);
                remoteNotWorkingText.setText(getString(StringResourceIds.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote));
            }

            TextView txt2 = findViewById(R.id.txt2);
            txt2.setText(getString(StringResourceIds.make_sure_) + " " +
                    getIntent().getStringExtra("type") + " " +
                    getString(StringResourceIds.responds_));

            backIcon = findViewById(R.id.id_back);

            // Copies the shared count once at creation, so the text reflects the value at that
            // moment; with remoteCount 12, remote_name Sony and type TV it reads the we_found
            // string, 12, the remote_for_you string, then Sony TV.
            foundCount = AppState.remoteCount;

            foundText = findViewById(R.id.txt0);
            foundText.setText(
                    getString(StringResourceIds.we_found) + " " +
                            foundCount + " " +
                            getString(StringResourceIds.remote_for_you) + " " +
                            getIntent().getStringExtra("remote_name") + " " +
                            getIntent().getStringExtra("type")
            );

            ImageView backIcon = findViewById(R.id.id_back);
            backIcon.setOnClickListener(this::onBackIconClick);


            // Premium true opens the reward dialog, whose watch and close paths decide whether
            // matching starts; premium false calls startRemoteMatch directly.
            letsStartText.setOnClickListener(new OnClickCallback() {
                @Override
                public void onClicked(View v) {

                    if (PremiumStatus.isPremium()) {
                        showRewardDialog();
                    } else {
                        startRemoteMatch();
                    }
                }
            });



        }
        // Hides the ad frame for non-premium users, matching loadNativeAd, which only shows ads
        // when the premium flag is true.
        if (!PremiumStatus.isPremium()) {
            adsFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the shared showHomeButton flag before redirecting, so a later creation of this screen
     * leaves the home button hidden.
     */
    private void onHomePageClick(View view) {
        AppState.showHomeButton = false;
        AppHelper.redirectToHome(RemoteLetsStartActivity.this);
    }

    private void onBackIconClick(View view) {
        onBackNavigation();
    }

    /**
     * getSystemService returns null when the device has no consumer IR service, so both null and
     * hasIrEmitter false lead to the not-supported dialog instead of matching.
     */
    private void startRemoteMatch() {
        ConsumerIrManager irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        if (irManager == null || !irManager.hasIrEmitter()) {
            showIrNotSupportedDialog();
            return;
        }
        // Forwards the same remote_name and type extras to the matching screen without finishing
        // this one, so back returns here.
        Intent intent = new Intent(this, NewRemoteMatchActivity.class);
        intent.putExtra("remote_name", getIntent().getStringExtra("remote_name"));
        intent.putExtra("type", getIntent().getStringExtra("type"));
        startActivity(intent);
    }

    /**
     * A new Dialog is built on every call and replaces the previous one in rewardDialog, which the
     * click handlers and onBackNavigation then use.
     */
    private void showRewardDialog() {
        rewardDialog = new Dialog(this, R.style.Theme_Dialog);

        DialogRewardWatchVideoBinding binding = DialogRewardWatchVideoBinding.inflate(getLayoutInflater());
        rewardDialog.setContentView(binding.getRoot());

        rewardDialog.getWindow().setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Not cancelable, so the only ways out are the three buttons or the back handling in
        // onBackNavigation.
        rewardDialog.setCancelable(false);

        // The remote config flag decides whether the watch-video option appears at all; when false
        // only subscribe and close remain.
        boolean rewardEnabled = RemoteConfigManager.INSTANCE.getConfig().getInitialFlowAds().getRewardConnect();

        if (rewardEnabled == true) {
            binding.constraintWatch.setVisibility(View.VISIBLE);
        } else {
            binding.constraintWatch.setVisibility(View.GONE);
        }

        // Watch ad button
        binding.constraintWatch.setOnClickListener(this::onRewardButtonClick);

        // Subscribe button
        binding.txtSubscribeNow.setOnClickListener(this::onHelpClick);

        // Close button
        binding.dialogButtonClose.setOnClickListener(this::onRewardCloseClick);

        if (!rewardDialog.isShowing()) {
            rewardDialog.show();

            // Offline, the watch button stays enabled immediately, and tapping it shows InfoDialog
            // instead of an ad.
            if (NetworkUtils.isInternetAvailable(this)) {

                // Keep the watch button disabled for a short moment while the ad loads
                binding.rewardAdProgress.setVisibility(View.VISIBLE);
                binding.constraintWatch.setAlpha(0.5f);
                binding.constraintWatch.setEnabled(false);

                // After 3000 ms the progress indicator is hidden and the button restored to full
                // opacity and enabled; this runs even if the dialog was dismissed in the meantime.
                new Handler().postDelayed(() -> {
                    binding.rewardAdProgress.setVisibility(View.GONE);
                    binding.constraintWatch.setAlpha(1f);
                    binding.constraintWatch.setEnabled(true);
                }, 3000);
            }
        }
    }


    /**
     * Both branches dismiss the dialog first; offline shows InfoDialog and leaves the user here,
     * online hands over to showRewardAd.
     */
    private void onRewardButtonClick(View view) {
        if (!NetworkUtils.isInternetAvailable(this)) {
            if (rewardDialog.isShowing()) {
                rewardDialog.dismiss();
            }
            new InfoDialog(this).show();
        } else {
            if (rewardDialog.isShowing()) {
                rewardDialog.dismiss();
            }
            showRewardAd();
        }

    }
    /**
     * Dismisses the dialog and opens the subscription flow tagged with REMOTE_LETS_START as its
     * source.
     */
    private void onHelpClick(View view) {
        if (rewardDialog.isShowing()) {
            rewardDialog.dismiss();
        }
        SubscriptionUtilsKt.launchSubscription(this,"REMOTE_LETS_START");
    }

    /**
     * Closing only dismisses the dialog, so matching does not start on this path.
     */
    private void onRewardCloseClick(View view) {
        rewardDialog.dismiss();
    }

    /**
     * Dismisses the alert, opens the Wi-Fi TV list with open_from set to this screen's name, then
     * finishes this activity.
     */
    private void onNotSupportedOkClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // Open WiFi screen
        Intent intent = new Intent(this, Wifi_ListTv.class);
        intent.putExtra("open_from", "RemoteLetsStartActivity");
        startActivity(intent);
        finish();
    }

    private void showIrNotSupportedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(StringResourceIds.ir_sensor_not_supported);
        builder.setMessage(getString(StringResourceIds.ir_not_supported_desc))
                .setPositiveButton(
                        getResources().getString(StringResourceIds.ok),
                        (dialog, which) ->
                                onNotSupportedOkClick(dialog, which));
        // The shown dialog's callback opens the Wi-Fi TV list with the open_from extra and
        // finishes this activity, returning null as the callback's result value.
        new IrNotSupportedDialog(
                this,
                getString(StringResourceIds.ir_not_supported_desc),
                () -> {
                    Intent intent = new Intent(RemoteLetsStartActivity.this, Wifi_ListTv.class);
                    intent.putExtra("open_from", "RemoteLetsStartActivity");
                    startActivity(intent);
                    finish();
                    return null;
                }
        ).show();

    }

    /**
     * Requests the reward_connect placement; the first callback starts matching through
     * onRewardClosed, the second only returns Unit.INSTANCE.
     */
    private void showRewardAd() {
        RewardAdHelper.showRewardAd(
                RemoteLetsStartActivity.this,
                "reward_connect",
                () -> {
                    return onRewardClosed();
                },
                () -> {
                    return Unit.INSTANCE;
                }
        );
    }

    /**
     * Logs at error level and starts matching, which still checks for an IR emitter before opening
     * the matching screen.
     */
    private Unit onRewardClosed() {
        Log.e("RewardAd", "onClose: reward flow closed, proceeding");
        startRemoteMatch();

        return Unit.INSTANCE;
    }

    /**
     * Shows the big native layout with its shimmer placeholder only when the network is available
     * and the premium flag is true; otherwise the frame is hidden, and the null checks skip both
     * when the frame was not found.
     */
    private void loadNativeAd() {
        if (NetworkUtils.isInternetAvailable(this) && PremiumStatus.isPremium()) {
            if (adsFrame != null) {
                adsFrame.setVisibility(View.VISIBLE);
                NativeAdLoader.showNativeAd(
                        this,
                        adsFrame,
                        "native_select_remote",
                        R.layout.ad_layout_native_big,
                        R.layout.shimmer_layout_native_big
                );
            }
        } else {
            if (adsFrame != null) {
                adsFrame.setVisibility(View.GONE);
            }
        }
    }


        @Override
        protected void onDestroy() {
            super.onDestroy();
        }


        @Override
        protected void onPause() {
            super.onPause();
        }

        @Override
        protected void onResume() {
            super.onResume();
            // Only logs, under the tag from, whether the launching intent carried a data extra;
            // nothing else here depends on it.
            if (getIntent().hasExtra("data")) {
                Log.d("from", "-Asstes");
            } else {
                Log.d("from", "-Storage");
            }
            // Re-applies the premium check on every resume, so the ad frame hides if the flag
            // changed while the screen was in the background.
            if (!PremiumStatus.isPremium()) {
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
         * A back press while the reward dialog is open only closes the dialog; rewardDialog is
         * null until the dialog has been shown once, so the null check lets back work normally
         * before then.
         */
        @Override
        public void onBackNavigation() {

            if (rewardDialog != null && rewardDialog.isShowing()) {
                rewardDialog.dismiss();
                return;
            }

            super.onBackNavigation();
        }



}
