/*
 * Settings screen that binds its rows and routes every row click through one onClick that
 * dispatches by view id. The ids do not match what the rows do. ll_reminder opens the premium
 * screen, ll_remove_reminder opens the language dialog, ll_clear_fav_channel shares the app and
 * ll_clear_fav_show opens the store listing. onResume shows the premium row and subView when
 * PremiumStatus reports premium; otherwise it hides them and calls hideAds. Choosing a language
 * updates the app config and the locale, then logs an analytics event.
 */
package com.ixsavo.control.universal.forall.tv.core.TVGuide.tvgactivity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.ixsavo.control.universal.forall.tv.AppController;
import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.StringResourceIds;
import com.ixsavo.control.universal.forall.tv.adLoading.NetworkAdLoader;
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity;

import app.dialogs.LanguageDialog;

import em.s_2;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import util.FirebaseEventLogger;
import util.UiUtils;
import util.AppHelper;

import callbacks.BooleanCallback;

import app.subscription.SubscriptionUtilsKt;

import app.lang.LanguageNames;

import locale.LocaleHelper;

import app.prefs.PrefKeys;

import billing.PremiumStatus;

import app.remoteconfig.RemoteConfigManager;

import config.AppConfig;

import language.LanguageUpdater;

public class SettingActivity extends BackBaseActivity implements View.OnClickListener {

    /**
     * Set true in onStart and false in onStop. Being static, it is one flag shared by all
     * instances of this class.
     */
    static boolean started;
    Activity activity;
    ImageView premiumIcon;
    View subView;

    // ================= MAIN COMPONENTS ======================= //
    private ConstraintLayout
            clearFavChannelLayout,
            reminderLayout,
            removeReminderLayout,
            clearFavShowLayout;
    private ImageView toolbarBack;
    private TextView
            setTimeText,
            languageText;

    // ================= MAIN COMPONENTS ======================= //

    private void setListeners() {
        clearFavChannelLayout.setOnClickListener(this);
        reminderLayout.setOnClickListener(this);
        removeReminderLayout.setOnClickListener(this);
        clearFavShowLayout.setOnClickListener(this);
        toolbarBack.setOnClickListener(this);
    }

    /**
     * This must run after setContentView, because it looks views up in the inflated layout. It
     * must also run before setListeners, which dereferences these fields.
     */
    private void initViews() {
        clearFavChannelLayout = findViewById(ViewIds.ll_clear_fav_channel);
        reminderLayout = findViewById(ViewIds.ll_reminder);
        removeReminderLayout = findViewById(ViewIds.ll_remove_reminder);
        clearFavShowLayout = findViewById(ViewIds.ll_clear_fav_show);
        toolbarBack = findViewById(ViewIds.toolbar_back);
        setTimeText = findViewById(ViewIds.tv_set_time);
        languageText = findViewById(ViewIds.tvSelectedLanguage);
        subView=findViewById(ViewIds.subView);


        // setting preselected language in the view
        String curLang = LocaleHelper.getLanguage(this).isEmpty() ? "en" : LocaleHelper.getLanguage(this);
        languageText.setText(LanguageNames.getLocalizedLanguageName(this, curLang));

        // With "before_time" stored as 15, the text reads the reminder prefix string, then " 15 ",
        // then the minutes string.
        setTimeText.setText(getString(StringResourceIds.reminder_set_before_) + " " + PrefKeys.getInt2(getApplicationContext(), "before_time") + " " + getString(StringResourceIds._min));
    }

    // ================= MAIN COMPONENTS END ======================= //



    private s_2 onInterAdDismissed() {
        // This calls the base class loader directly, not this class's override, so dismissing one
        // interstitial does not immediately show another. The return of null satisfies the
        // callback's return type.
        super.loadInterAd();
        return null;
    }

    private void onPremiumIconClick(View view) {
        SubscriptionUtilsKt.openPremium(this, "SETTING_PREMIUM_ICON");
    }

    /**
     * INVISIBLE keeps the premium icon's space in the layout, while GONE collapses the ad
     * placeholder entirely.
     */
    private void hideAds() {
        premiumIcon.setVisibility(View.INVISIBLE);
        Log.e("SettingActivity", "removeAds : " );
         findViewById(ViewIds.fl_adplaceholder).setVisibility(View.GONE);

        Log.e("SettingActivity", "removeAds: fl_adplaceholder" + findViewById(ViewIds.fl_adplaceholder).getVisibility());
    }

    public void openPlayStore(Context context, String appPackageName) {
        try {
            // The flag is set before the launch is attempted, so it stays set even if both
            // launches fail.
            AppController.isMoreAppsClick = true;
            // Try to open the Play Store app
            Uri uri = Uri.parse("market://details?id=" + appPackageName);
            // The market scheme targets the Play Store app. If no activity can handle it, the web
            // listing URL is opened instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException anfe) {
            // If the Play Store app is not installed, open the Play Store in the browser
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }


    @Override
    protected void attachBaseContext(Context base) {
        // Wrapping the base context with ViewPump lets its interceptors act on every view this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.toolbar_back) {

            finish();

        }
        // ========================  Premium banner ======================== //

        else if (id == ViewIds.ll_reminder) {

            SubscriptionUtilsKt.openPremium(this, "SETTING_PREMIUM_BANNER");

        }
        // ========================  Premium banner ======================== //

        // ========================  Language ======================== //
        else if (id == ViewIds.ll_remove_reminder) {

            // invoke is the generic entry point the dialog calls; it casts the argument to String
            // and forwards it to onLanguageSelected.
            LanguageDialog dialog = new LanguageDialog(this, new BooleanCallback() {
                public s_2 onLanguageSelected(String langCode) {

                    // The steps run in order: the config is stored first, then the locale is
                    // applied and the UI updated, and finally the display name is resolved for the
                    // analytics event.
                    AppConfig.Companion.getInstance().setLanguage(langCode);

                    AppHelper.changeLanguage(SettingActivity.this, langCode);
                    LanguageUpdater.update(SettingActivity.this, langCode);
                    String language = LanguageNames.getLanguageDisplayName(SettingActivity.this, langCode);
                    FirebaseEventLogger.logEventWithLanguage(SettingActivity.this, "REMOTE_LANGUAGE_CHANGE", language);



                    return null;
                }

                @Override
                public Object invoke(Object langCode) {
                    return onLanguageSelected((String) langCode);
                }
            });
            dialog.show();

        }
        // ========================  Language ======================== //

        // ========================  Share app ======================== //
        else if (id == ViewIds.ll_clear_fav_channel) {

            AppHelper.shareAppLink(SettingActivity.this);

        }
        // ========================  Share app ======================== //

        // ========================  Rate us ======================== //
        else if (id == ViewIds.ll_clear_fav_show) {

            openPlayStore(SettingActivity.this, SettingActivity.this.getPackageName());

        }
        // ========================  Rate us ======================== //
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // The saved language is applied before setContentView so that the inflated layout picks up
        // localized strings.
        AppHelper.changeLanguage(this, LocaleHelper.getLanguage(this));

        Log.d("TAG", "language changed : " + "Attach " + this);
        setContentView(LayoutRes.activity_setting);
        UiUtils.setStatusBarColorCompat(this, ContextCompat.getColor(this, com.ixsavo.control.universal.forall.tv.ColorResources.white));
        UiUtils.setLightStatusBar(this, true);
        activity = this;
        AppHelper.initFirebase(this);
        AppHelper.logTvNewEvent("openSettingActivity");
        // premiumIcon must be bound here, before onResume, because hideAds dereferences it.
        premiumIcon = findViewById(ViewIds.iv_premium_ad);

        // =============== SETTING PREMIUM ICON CLICK LISTENER ===================== //
        premiumIcon.setOnClickListener(this::onPremiumIconClick);
        // =============== SETTING PREMIUM ICON CLICK LISTENER ===================== //

        // =============== INITIALIZING VIEWS ===================== //
        initViews();
        setListeners();
        // =============== INITIALIZING VIEWS ===================== //
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.e("SettingActivity", "removeAds: fl_adplaceholder" + findViewById(ViewIds.fl_adplaceholder).getVisibility());

        // The premium check repeats on every resume, so a purchase made on another screen shows up
        // when the user returns.
        if (PremiumStatus.isPremium()) {
            // =============== SETTING PREMIUM ICON AS PER PURCHASE CHECK ===================== //
            reminderLayout.setVisibility(View.VISIBLE);
            subView.setVisibility(View.VISIBLE);
            Log.e("SettingActivity", "onResume: " );
        } else {
            reminderLayout.setVisibility(View.GONE);
            subView.setVisibility(View.GONE);
            hideAds();
        }

    }

    @Override
    protected void onStart() {
        // The flag is set before super.onStart runs.
        started = true;
        super.onStart();

    }

    @Override
    protected void onStop() {
        started = false;
        super.onStop();
    }

    @Override
    protected void loadInterAd() {
        // The interstitial uses the remote-config value for "inter_all". When it is dismissed,
        // onInterAdDismissed runs the base loader.
        NetworkAdLoader.showInterstitialIfOnline(this, "inter_all", RemoteConfigManager.AdConfigInstance.getRemoteConfig().getInitialFlowAds().getInterAll(), () -> this.onInterAdDismissed());
    }

}
