/*
 * Settings screen for the TV guide. onCreate applies the stored language and inflates the layout.
 * When ads are needed it also starts a one-shot shake on the premium icon. initViews then fills
 * the language label and the reminder lead time, and setListeners routes every row to onClick. The
 * rows open the country picker, the subscription screen, a language dialog or the Play Store page,
 * or clear favourite channels. onResume shows or hides the subscription row and ad views according
 * to the ad state, and back presses go through an interstitial ad.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.TVGuide.tvgactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.example.appcenter.utilities.NetworkUtils;
import com.ixsavo.control.universal.forall.tv.activity.SelectCountryActivity;
import com.ixsavo.control.universal.forall.tv.new_sub.NewMonthlySubscriptionActivity;
import com.ixsavo.control.universal.forall.tv.utilities.AppUtils;
import com.ixsavo.control.universal.forall.tv.utilities.EventTracker;
import com.ixsavo.control.universal.forall.tv.utilities.StatusBarHelper;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import billing.AdUtils;
import billing.InterstitialAdManager;

import config.AppConfig;

import database.ReminderDatabase;

import resources.AnimRes;
import resources.ColorRes;
import resources.IdRes;
import resources.LayoutRes;
import resources.StringRes;

import locale.ContextWrapper;

import dialog.LanguageDialog;

import language.LanguageUpdater;

import connection.PrefsHelper;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    private ConstraintLayout clearFavChannelLayout, reminderLayout, removeReminderLayout, clearFavShowLayout;
    private LinearLayout changeCountryLayout;
    private ImageView backButton;
    private TextView reminderTimeText, selectedLanguageText;
    private ReminderDatabase dbHelper;
    Activity activity;
    ImageView premiumAdImage;
    Animation shakeAnimation;
    View subView;
    /**
     * Static, so every instance shares it; it is true between onStart and onStop.
     */
    static boolean isVisible = false;

    private void setListeners() {
        clearFavChannelLayout.setOnClickListener(this);
        reminderLayout.setOnClickListener(this);
        removeReminderLayout.setOnClickListener(this);
        clearFavShowLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        changeCountryLayout.setOnClickListener(this);
    }

    private void initViews() {
        clearFavChannelLayout = findViewById(IdRes.ll_clear_fav_channel);
        reminderLayout = findViewById(IdRes.ll_reminder);
        removeReminderLayout = findViewById(IdRes.ll_remove_reminder);
        clearFavShowLayout = findViewById(IdRes.ll_clear_fav_show);
        backButton = findViewById(IdRes.toolbar_back);
        reminderTimeText = findViewById(IdRes.tv_set_time);
        changeCountryLayout = findViewById(IdRes.ll_change_country);
        selectedLanguageText = findViewById(IdRes.tvSelectedLanguage);
        subView = findViewById(IdRes.subView);
        // An empty stored language falls back to "en" for the label.
        String myLang = ContextWrapper.getLanguage(this).isEmpty() ? "en" : ContextWrapper.getLanguage(this);
        selectedLanguageText.setText(LanguageTextHelper.getLanguageName(this,myLang));

        // Puts the stored "before_time" value between the localised prefix and the minutes suffix,
        // with a space on each side; e.g. a stored 15 gives prefix, 15, suffix.
        reminderTimeText.setText(getString(StringRes.reminder_set_before_) + " " + PrefsHelper
                .getValue(getApplicationContext(), "before_time") + " " + getString(StringRes._min));

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wraps the context so view inflation passes through its interceptors; the
        // language itself is applied in onCreate.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));

    }

    /**
     * Handed to the ad manager as a callback whose type returns Kotlin Unit, so from Java it
     * returns null after running the default back handling.
     */
    private Unit callSuperBackPressed() {
        super.onBackPressed();
        return null;
    }


    private void onPremiumClicked(View view) {
        if (NetworkUtils.isConnected(this)) {
            startActivity(new Intent(this, NewMonthlySubscriptionActivity.class).putExtra("isfrom", "preum"));
        } else {
            Toast.makeText(this, getString(StringRes.check_ur_internet), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back handling goes through the "inter_all" interstitial, and callSuperBackPressed is
        // passed along to run the default back behaviour.
        InterstitialAdManager.INSTANCE.show(this, "inter_all", SettingActivity.this, this::callSuperBackPressed);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes.toolbar_back) {
            // The toolbar back calls finish directly, so it does not go through the interstitial
            // used by onBackPressed.
            finish();
        } else if (id == IdRes.ll_clear_fav_channel) {
            AppUtils.clearFavouriteChannels(this);
        } else if (id == IdRes.ll_clear_fav_show) {
            NetworkUtils.openPlayStore(this, getPackageName());
        } else if (id == IdRes.ll_remove_reminder) {
            // The dialog callback stores the chosen language in AppConfig and passes it to
            // AppUtils.applyLanguage and LanguageUpdater. It then logs the localised label as the
            // "REMOTE_LANGUAGE_CHANGE" event.
            new LanguageDialog(this, new Function1<String, Unit>() {
                @Override
                public Unit invoke(String language) {
                    AppConfig.INSTANCE.get().setLanguage(language);
                    AppUtils.applyLanguage(SettingActivity.this, language);
                    LanguageUpdater.apply(SettingActivity.this, language);
                    String selectedLanguage = LanguageTextHelper.getLanguageLabel(SettingActivity.this, language);
                    EventTracker.track(SettingActivity.this, "REMOTE_LANGUAGE_CHANGE", selectedLanguage);
                    return null;
                }
            }).show();
        } else if (id == IdRes.ll_change_country) {
            Intent intent = new Intent(this, SelectCountryActivity.class);
            // The extra is the string "1", not a boolean.
            intent.putExtra("is_setting", "1");
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (id == IdRes.ll_reminder) {
            // Same connectivity check and subscription launch as onPremiumClicked.
            if (NetworkUtils.isConnected(this)) {
                startActivity(new Intent(this, NewMonthlySubscriptionActivity.class).putExtra("isfrom", "preum"));
            } else {
                Toast.makeText(this, getString(StringRes.check_ur_internet), Toast.LENGTH_SHORT).show();

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the inflated layout uses the stored language.
        AppUtils.applyLanguage(this, ContextWrapper.getLanguage(this));
        Log.d("TAG", "language changed : " + "Attach " + this);

        setContentView(LayoutRes.activity_setting);
        StatusBarHelper.setStatusBarColor(this, ContextCompat.getColor(this, ColorRes.white));
        StatusBarHelper.setLightStatusBar(this, true);

        activity = this;
        dbHelper = new ReminderDatabase(activity);
        AppUtils.initialize(this);
        AppUtils.logEvent("openSettingActivity");
        premiumAdImage = findViewById(IdRes.iv_premium_ad);
        // The shake plays once (repeat count 0) and only while ads are needed.
        if (AdUtils.isAdNeeded()) {
            shakeAnimation = AnimationUtils.loadAnimation(this, AnimRes.shake_anim);
            shakeAnimation.setRepeatCount(0);
            premiumAdImage.startAnimation(shakeAnimation);
        }
        premiumAdImage.setOnClickListener(this::onPremiumClicked);

        // initViews must come before setListeners, which uses the views it looks up.
        initViews();
        setListeners();
    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.e("SettingActivity", "removeAds: fl_adplaceholder" + findViewById(IdRes.fl_adplaceholder).getVisibility());
        // Checked again on every resume, so a change in ad state made elsewhere shows up when the
        // user returns here.
        if (AdUtils.isAdNeeded()) {

            reminderLayout.setVisibility(View.VISIBLE);
            subView.setVisibility(View.VISIBLE);
            Log.e("SettingActivity", "onResume: ");

        } else {
            reminderLayout.setVisibility(View.GONE);
            subView.setVisibility(View.GONE);
            removeAds();
        }
    }

    private void removeAds() {
        // INVISIBLE keeps the icon's space, while GONE on the placeholder collapses its space.
        premiumAdImage.setVisibility(ImageView.INVISIBLE);
        Log.e("SettingActivity", "removeAds : ");
        findViewById(IdRes.fl_adplaceholder).setVisibility(View.GONE);
        Log.e("SettingActivity", "removeAds: fl_adplaceholder" + findViewById(IdRes.fl_adplaceholder).getVisibility());
    }

    @Override
    protected void onStart() {
        isVisible = true;
        super.onStart();
    }

    @Override
    protected void onStop() {
        isVisible = false;
        super.onStop();
    }
}
