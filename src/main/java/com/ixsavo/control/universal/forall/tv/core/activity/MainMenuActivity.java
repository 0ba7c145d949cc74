/*
 * Shows the app's start menu with three buttons and decides what Back does. onCreate first checks
 * AppState.isTampered and, if it is set, only shows a warning. Otherwise it inflates the layout,
 * clears saved remotes for non-premium users and wires the buttons. The first two buttons pass
 * through ensureStoragePermission before opening SelectRemoteActivity or MainActivity for result
 * 999, and AppState.launchedMain records which of the two was opened. The third button either runs
 * skipAction or opens a share chooser, and onResume swaps the header icons by premium status.
 */
package com.ixsavo.control.universal.forall.tv.core.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.StringResourceIds;
import com.ixsavo.control.universal.forall.tv.core.remote.SelectRemoteActivity;
import com.ixsavo.control.universal.forall.tv.initialflow.activity.SplashActivity;
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity;
import com.ixsavo.control.universal.forall.tv.utilities.NDKHelper;

import java.util.ArrayList;

import app.rating.DeviceConnector;
import app.lang.ClickListener;
import billing.PremiumStatus;
import util.AppHelper;
import sj.LocaleHelper;
import yi.AppState;
import yi.RemoteConfig;
import app.prefs.RemoteModelStore;

public class MainMenuActivity extends BackBaseActivity {
    MainMenuActivity mainMenu;
    LinearLayout nativeAdLayout;
    private final int requestCode = 23;
    private boolean resumed = false;
    public boolean pendingFlag = false;
    private FirebaseAnalytics analytics;
    /**
     * Single-entry array; the static initializer below copies its first element into
     * developerStoreUrl when the class loads.
     */
    public static String[] storeUrls={"https://play.google.com/store/apps/developer?id=Example+Developer"};
    public static String developerStoreUrl;
    static {
        developerStoreUrl=storeUrls[0];
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the saved language before the activity's resources exist, so
        // strings loaded by this screen use that language.
        Context context = AppHelper.changeLanguage(newBase, LocaleHelper.getLanguage(newBase));
        super.attachBaseContext(context);
    }

    /**
     * Never calls super.onBackPressed(), so Back closes the screen only through finish() or
     * through DeviceConnector.handleExit. With premium and an empty exit mode, backHandled is
     * cleared and handleExit runs. With premium and any other mode, backHandled is set and the
     * screen stays open. Without premium, backHandled is cleared, then handleExit runs for an
     * empty mode and finish() runs otherwise.
     */
    @Override
    public void onBackPressed() {
        if(PremiumStatus.isPremium()) {
            if (RemoteConfig.getExitMode().equalsIgnoreCase("")) {
                AppState.backHandled = false;
                DeviceConnector.handleExit(this);
                Log.d("tvremoteonback", "-------if----");
            } else {
                Log.d("tvremoteonback", "-------else----");
                AppState.backHandled = true;
            }
        }else{

            AppState.backHandled = false;
            if (RemoteConfig.getExitMode().equalsIgnoreCase("")) {
                DeviceConnector.handleExit(this);
                Log.d("tvremoteonback", "----1212121---else----");
            } else {
                finish();
                Log.d("tvremoteonback", "----232323232---else----");

            }
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1 is Window.FEATURE_NO_TITLE and 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN.
        // requestWindowFeature must run before setContentView, which is why these calls come
        // first.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);

            // When AppState.isTampered is true, lastDestination is rebuilt from the two NDKHelper
            // values joined by "///" and only the warning is shown. No layout is set then, and
            // none of the fields below are assigned.
            if (AppState.isTampered()) {
                SplashActivity.lastDestination = "";
                SplashActivity.lastDestination = NDKHelper.unimplementedStringFromJNI();
                SplashActivity.lastDestination += "///" + NDKHelper.code();
            }
            if (AppState.isTampered())
                AppState.showTamperWarning(this);
            else {
            setContentView(LayoutRes.activity_main_menu);

            analytics = FirebaseAnalytics.getInstance(this);
            mainMenu = MainMenuActivity.this;
                // The same lastDestination value is built on the normal path too, and then logged.
                SplashActivity.lastDestination = "";
                SplashActivity.lastDestination = NDKHelper.unimplementedStringFromJNI();
                SplashActivity.lastDestination += "///" + NDKHelper.code();
                Log.d("TAG", "onCreate: Splashscreen.text >>> " + SplashActivity.lastDestination);

            try {
                // A non-empty list under AppState.savedRemotesKey is overwritten with an empty
                // one, so non-premium users lose saved remotes each time this menu is created. A
                // storage failure is printed and the menu still loads.
                if (!PremiumStatus.isPremium()) {
                    if (new RemoteModelStore(mainMenu).getList(AppState.savedRemotesKey).size() != 0) {
                        new RemoteModelStore(mainMenu).putList(AppState.savedRemotesKey, new ArrayList<>());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            LinearLayout splashStart = findViewById(ViewIds.splash_start);
            LinearLayout splashRate = findViewById(ViewIds.splash_rate);
            LinearLayout splashMore = findViewById(ViewIds.splash_more);
            nativeAdLayout = findViewById(ViewIds.ln_native);
            // start with remote action...

            splashStart.setOnClickListener(new ClickListener() {
                @Override
                public void onClicked(View view) {
                    // Without storage permission, this tap only raises the system prompt and opens
                    // nothing; the user has to tap again after granting.
                    if (checkStoragePermission(MainMenuActivity.this, requestCode)) {
                        Intent intent = new Intent(MainMenuActivity.this, SelectRemoteActivity.class);
                        intent.putExtra("show_in_app", true);
                        // Request code 999 is shared with launchMainActivity.
                        // AppState.launchedMain tells the two apart: false here, true there.
                        startActivityForResult(intent, 999);
                        AppState.launchedMain = false;
                    }
                }
            });
            splashRate.setOnClickListener(new ClickListener() {
                @Override
                public void onClicked(View view) {
                    // The helper checks permission again, with request code 1, before it starts
                    // MainActivity.
                    if (checkStoragePermission(MainMenuActivity.this, requestCode))
                        launchMainActivityFromMenu(MainMenuActivity.this);
                }
            });

            splashMore.setOnClickListener(new ClickListener() {
                @Override
                public void onClicked(View view) {

                    // Premium users get skipAction. Everyone else gets a plain-text share intent
                    // holding a download line and a store link built from this package name. A
                    // failure to launch the chooser is ignored.
                    if (PremiumStatus.isPremium()) {
                        runSkipAction(MainMenuActivity.this);
                    } else {

                        try {
                            Intent shareAppIntent = new Intent(Intent.ACTION_SEND);
                            shareAppIntent.setType("text/plain");
                            shareAppIntent.putExtra(Intent.EXTRA_SUBJECT,
                                    getResources().getString(StringResourceIds.app_name));
                            // With an app name of "TV Remote", the text reads "Download this
                            // amazing tv remote app from play store", then three line breaks, then
                            // the link.
                            String downloadString = "Download this amazing " + getString(StringResourceIds.app_name).toLowerCase() + " app from play store\n\n\n";
                            shareAppIntent.putExtra(Intent.EXTRA_TEXT,
                                    downloadString + "https://play.google.com/store/apps/details?id="
                                            + mainMenu.getPackageName() + "\n\n");
                            startActivity(Intent.createChooser(shareAppIntent, "choose one"));
                        } catch (Exception e) {

                        }
                    }

                }
            });

        }
    }

    /**
     * These static forwarders let the anonymous listeners reach the private instance methods
     * through an explicit activity reference.
     */
    static void runSkipAction(MainMenuActivity mainMenuActivity) {
        mainMenuActivity.skipAction();

    }


    static boolean checkStoragePermission(MainMenuActivity mainMenuActivity, int requestCode) {
        return mainMenuActivity.ensureStoragePermission(requestCode);
    }


    static void launchMainActivityFromMenu(MainMenuActivity mainMenuActivity) {

        mainMenuActivity.launchMainActivity();
    }


    private void skipAction() {
    }

    private void launchMainActivity() {

        if (ensureStoragePermission(1)) {
            Intent mainActivity = new Intent(mainMenu, MainActivity.class);
            startActivityForResult(mainActivity, 999);
            AppState.launchedMain = true;
        }
    }

    /**
     * Returns true when either storage permission is granted. Only when both are missing does it
     * request both under the given request code and return false, so the caller skips its action
     * on that tap.
     */
    private boolean ensureStoragePermission(int requestCode) {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
            return false;
        }
        return true;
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
     * With premium, the app-center icon shows and share is hidden; without premium it is the
     * reverse, and the native ad container is hidden as well. The two icons are looked up again on
     * each resume rather than cached.
     */
    @Override
    protected void onResume() {
            super.onResume();
            ImageView appCenter = findViewById(ViewIds.appcenter);
            ImageView shareApp = findViewById(ViewIds.shareapp);
            if (PremiumStatus.isPremium()) {
            appCenter.setVisibility(View.VISIBLE);
            shareApp.setVisibility(View.GONE);
            } else {
            appCenter.setVisibility(View.GONE);
            shareApp.setVisibility(View.VISIBLE);
            nativeAdLayout.setVisibility(View.GONE);
            }
            resumed = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
            super.onStop();
    }
}
