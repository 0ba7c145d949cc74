/*
 * Builds the fullscreen start menu. onCreate either restarts the app when AppState reports no key
 * or wires four containers: remote selection, MainActivity, AddTicketActivity and sharing the app.
 * Three of these are gated by requestStoragePermission, and two of them record in
 * AppState.openedFromMenu which path was taken. With ads disabled, onCreate empties the saved
 * remote list and onResume swaps the app-center icon for the share icon. onBackPressed chooses
 * among the exit dialog, finishing, and setting AppState.showExitAd, based on the ad state and the
 * stored remote name.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.activity;


import com.ixsavo.control.universal.forall.tv.R;
import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.appcenter.MoreAppsActivity;
import android.widget.Toast;
import com.google.firebase.analytics.FirebaseAnalytics;
import app.util.ClickHandler;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.SelectRemoteActivity;
import com.ixsavo.control.universal.forall.tv.initialflow.activity.SplashActivity;
import com.ixsavo.control.universal.forall.tv.utilities.NDKHelper;
import com.ixsavo.control.universal.forall.tv.utilities.AppUtils;

import java.util.ArrayList;

import billing.AdUtils;

import app.util.AppState;
import app.util.RemoteConfig;





import app.prefs.ActivityHelper;

import locale.ContextWrapper;
import app.rating.ExitHelperKt;

public class MainMenuActivity extends AppCompatActivity {
    public static String[] developerUrls = {"https://play.google.com/store/apps/developer?id=Example+Developer"};
    /**
     * Read once when the class loads, so it keeps the first entry even if the array changes later.
     */
    public static String developerUrl = developerUrls[0];
    MainMenuActivity self;
    LinearLayout nativeAdLayout;
    /**
     * Request code for the permission prompt raised by the menu taps. openSelectRemote asks again
     * with code 1.
     */
    private final int requestCode = 23;
    private FirebaseAnalytics analytics;
    public boolean adLoaded = false;
    private boolean resumed = false;

    /**
     * Asks for both storage permissions only when neither is granted. If either one is already
     * granted, it returns true without asking. When it does ask, it returns false at once, before
     * the user answers, so the calling tap does nothing more.
     */
    private boolean requestStoragePermission(int REQUEST_CODE){
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE);
            return false;
        }
        return true;
    }

    /**
     * Called only when ads are enabled. The text and the two parsed colours go to
     * MoreAppsActivity's intent factory, and the resulting screen is started.
     */
    private void shareAppLink() {
        Toast.makeText(this, getString(R.string.download), Toast.LENGTH_SHORT).show();
        int backgroundColor = Color.parseColor("#06425C");
        int textColor = Color.parseColor("#ffffff");

        String appLink = "Download this amazing remote control for all app from play store" + "\n\n" + "\n" +
                "https://play.google.com/store/apps/details?id=com.ixsavo.control.universal.forall.tv";
        Intent intent = MoreAppsActivity.Companion.createIntent(this,appLink,backgroundColor,textColor);
        startActivity(intent);
    }

    /**
     * Starts MainActivity for request 999, then sets openedFromMenu to true. The start button sets
     * it to false.
     */
    private void openSelectRemote(){
        if (requestStoragePermission(1)) {
            startActivityForResult(new Intent(self, MainActivity.class), 999);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            AppState.openedFromMenu = true;
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The locale is applied to the base context before super attaches it, so resources this
        // activity loads come out in the language that ContextWrapper.getLanguage returns.
        super.attachBaseContext(AppUtils.updateLocale(base, ContextWrapper.getLanguage(base)));
    }

    @Override
    public void onBackPressed() {
        if (AdUtils.isAdsEnabled()) {
            if (RemoteConfig.getRemoteName().equalsIgnoreCase("")) {
                AppState.showExitAd = false;
                ExitHelperKt.showExitDialog(this);
                Log.d("tvremoteonback", "-------if----");
            } else {
                Log.d("tvremoteonback", "-------else----");
                AppState.showExitAd = true;
            }
        } else {
            AppState.showExitAd = false;
            if (RemoteConfig.getRemoteName().equalsIgnoreCase("")) {
                ExitHelperKt.showExitDialog(this);
                Log.d("tvremoteonback", "----1212121---else----");
            } else {
                this.finish();
                Log.d("tvremoteonback", "----232323232---else----");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window changes come before setContentView, because requestWindowFeature must be
        // called before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Splash text is built from the native helper values
        if (AppState.isKeyEmpty()) {
            SplashActivity.lastDestination = "";
            // The stored value ends up as the JNI string, then "///", then NDKHelper.code(), set
            // before the restart below.
            SplashActivity.lastDestination = NDKHelper.unimplementedStringFromJNI();
            SplashActivity.lastDestination += "///" + NDKHelper.code();
        }

        // With no key nothing in the else branch runs, so no listener is attached and analytics,
        // self and nativeAdLayout stay null.
        if (AppState.isKeyEmpty()) {
            AppState.restartApp(this);
        } else {
            setContentView(R.layout.activity_main_menu);
            analytics = FirebaseAnalytics.getInstance(this);
            self = this;
            // The same value is built again on the normal path and then logged.
            SplashActivity.lastDestination = "";
            SplashActivity.lastDestination = NDKHelper.unimplementedStringFromJNI();
            SplashActivity.lastDestination += "///" + NDKHelper.code();
            Log.d("TAG", "onCreate: Splashscreen.text >>> " + SplashActivity.lastDestination);

            try {
                // With ads off, any remotes stored under AppState.remoteListKey are replaced by an
                // empty list, and an already empty list is left alone. Any exception is printed,
                // and the menu still builds.
                if (!AdUtils.isAdsEnabled() && new ActivityHelper(this).getSavedRemotes(AppState.remoteListKey).size() != 0) {
                    new ActivityHelper(this).saveRemotes(AppState.remoteListKey, new ArrayList());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Note the pairing: splash_free goes to splashMoreContainer, and splash_more goes to
            // splashMoreContainer1.
            View splashStartContainer = (LinearLayout) findViewById(R.id.splash_start);
            View splashRateContainer = (LinearLayout) findViewById(R.id.splash_rate);
            View splashMoreContainer = (LinearLayout) findViewById(R.id.splash_free);
            View splashMoreContainer1 = (LinearLayout) findViewById(R.id.splash_more);
            nativeAdLayout = (LinearLayout) findViewById(R.id.ln_native);
            splashStartContainer.setOnClickListener(new ClickHandler() {
                @Override
                public void onViewClick(View view) {
                    // Opens SelectRemoteActivity with show_in_app true, where MainActivity passes
                    // false, and sets openedFromMenu to false, the opposite of openSelectRemote.
                    if (requestStoragePermission(requestCode)) {
                        Intent intent = new Intent(self, SelectRemoteActivity.class)
                                .putExtra("show_in_app", true);
                        startActivityForResult(intent, 999);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        AppState.openedFromMenu = false;
                    }
                }
            });

            splashRateContainer.setOnClickListener(new ClickHandler() {
                @Override
                public void onViewClick(View view) {
                    // The check runs here with code 23 and again inside openSelectRemote with code
                    // 1. Both pass once either storage permission is granted.
                    if (requestStoragePermission(requestCode)) {
                        openSelectRemote();
                    }
                }
            });

            splashMoreContainer.setOnClickListener(new ClickHandler() {
                @Override
                public void onViewClick(View view) {
                    if (requestStoragePermission(requestCode)) {
                        // Same device check as MainActivity.onMoreClick, but it passes show_in_app
                        // true.
                        if (AppUtils.hasTalvoLin(self)) {
                            Intent intent = new Intent(self, AddTicketActivity.class)
                                    .putExtra("show_in_app", true);
                            startActivityForResult(intent, 999);
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(self);
                            final AlertDialog create = builder.create();
                            create.setTitle(getString(R.string.device_not_supported));
                            create.setMessage(getString(R.string.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote));
                            create.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok_), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.dismiss();
                                }
                            });
                            create.show();
                        }
                    }
                }
            });

            splashMoreContainer1.setOnClickListener(new ClickHandler() {
                @Override
                public void onViewClick(View view) {
                    // With ads on, shareAppLink is used. With ads off, a plain-text ACTION_SEND
                    // chooser is built whose link ends with this app's own package name, and the
                    // app name is lowercased in the text.
                    if (AdUtils.isAdsEnabled()) {
                        shareAppLink();

                    } else {
                        // Any exception while building or starting the chooser is dropped, and the
                        // tap then does nothing.
                        try {
                            Intent i = new Intent(Intent.ACTION_SEND);
                            i.setType("text/plain");
                            i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                            String sAux = "Download this amazing " + getString(R.string.app_name).toLowerCase() + " app from play store" + "\n\n" + "\n";
                            sAux = sAux + "https://play.google.com/store/apps/details?id=" + self.getPackageName() + "\n\n";
                            i.putExtra(Intent.EXTRA_TEXT, sAux);
                            startActivity(Intent.createChooser(i, "choose one"));
                        } catch (Exception e) {
                        }
                    }
                }
            });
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
        // A failed key check ended the screen in onCreate, before its layout was set.
        if (isFinishing()) return;
        ImageView icon = findViewById(R.id.appcenter);
        ImageView share = findViewById(R.id.shareapp);
        // Exactly one of the two icons is visible. With ads off the native row is also hidden, and
        // this method does not show it again if ads come back on.
        if (AdUtils.isAdsEnabled()) {
            icon.setVisibility(View.VISIBLE);
            share.setVisibility(View.GONE);
        } else {
            icon.setVisibility(View.GONE);
            share.setVisibility(View.VISIBLE);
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
