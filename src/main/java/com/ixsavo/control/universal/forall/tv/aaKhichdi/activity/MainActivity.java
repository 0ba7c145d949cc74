/*
 * Shows a portrait screen of saved remotes. onCreate checks the app key, inflates the layout and
 * wires each button to a private handler, and onResume adjusts the ad views each time the screen
 * comes back. The buttons open remote selection, open AddTicketActivity when AppUtils.hasTalvoLin
 * allows it, open the subscription screen when online, or ask before clearing the stored remote
 * name. Ad visibility follows AdUtils.isAdsEnabled, which is read again at each use rather than
 * stored.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.activity;


import com.ixsavo.control.universal.forall.tv.R;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.NetworkUtils;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.SelectRemoteActivity;
import com.ixsavo.control.universal.forall.tv.model.SaveRemoteModel;
import com.ixsavo.control.universal.forall.tv.new_sub.NewMonthlySubscriptionActivity;
import com.ixsavo.control.universal.forall.tv.utilities.AppUtils;

import java.util.ArrayList;

import billing.AdUtils;

import app.util.AppState;
import app.util.RemoteConfig;






import app.prefs.ActivityHelper;
import app.prefs.PrefsHelper;

public class MainActivity extends AppCompatActivity {

    public static SaveRemoteModel savedRemoteModel = null;
    RecyclerView recyclerView;
    FrameLayout adPlaceholder;
    /**
     * Only its size is read in this class, in onResume, and nothing shown here adds to it.
     */
    ArrayList savedRemotes = new ArrayList();
    ImageView moreDeleteButton;
    ImageView deleteButton;
    LinearLayout addRemoteLayout;
    LinearLayout noRemoteLayout;
    LinearLayout yesRemoteLayout;
    ImageView addRemoteButton;
    LinearLayout nativeAdLayout;
    ImageView premiumAdImage;
    LinearLayout premiumAdLayout;
    Activity activity;
    ActivityHelper remoteStorage;

    Animation shakeAnimation;

    /**
     * Runs from onResume when ads are off. The premium banner becomes INVISIBLE rather than GONE,
     * so it keeps its space while the other two ad views collapse.
     */
    private void hideAds() {
        findViewById(R.id.adView).setVisibility(View.GONE);
        premiumAdLayout.setVisibility(View.INVISIBLE);
        findViewById(R.id.ln_native).setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Returning here leaves every view field of this instance null.
        if (AppState.isKeyEmpty()) {
            AppState.restartApp(this);
            return;
        }
        setContentView(R.layout.activity_main);
        activity = this;
        remoteStorage = new ActivityHelper(this);
        AdUtils.isAdsEnabled();
        addRemoteLayout = (LinearLayout) findViewById(R.id.layout_add_remote);
        deleteButton = findViewById(R.id.del);
        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        recyclerView = findViewById(R.id.listSavedRemote);
        moreDeleteButton = findViewById(R.id.moreanddel);
        premiumAdLayout = findViewById(R.id.ll_premium_ad);
        premiumAdImage = findViewById(R.id.iv_premium_ad);
        yesRemoteLayout = findViewById(R.id.yes_remote);
        noRemoteLayout = findViewById(R.id.no_remote);
        addRemoteButton = findViewById(R.id.id_addremote);
        nativeAdLayout = findViewById(R.id.ln_native);
        premiumAdImage = findViewById(R.id.iv_premium_ad);
        // setRepeatCount(0) makes the shake run once per onCreate rather than loop, and only while
        // ads are enabled.
        if (AdUtils.isAdsEnabled()) {
            shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
            shakeAnimation.setRepeatCount(0);
            premiumAdImage.startAnimation(shakeAnimation);
        }

        premiumAdImage.setOnClickListener(view -> onPremiumClick(view));

        // The add-remote image is wired to the back action, which closes this screen through the
        // default back handling. The layout below it is what opens remote selection.
        addRemoteButton.setOnClickListener(view -> onBackClick(view));
        addRemoteLayout.setOnClickListener(view -> onAddRemoteClick(view));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        deleteButton.setOnClickListener(view -> onDeleteClick(view));
        moreDeleteButton.setOnClickListener(view ->
                onMoreClick(view));
    }

    /**
     * hasTalvoLin chooses between opening AddTicketActivity for request 999 and showing a
     * not-supported dialog. In that dialog, -1 is DialogInterface.BUTTON_POSITIVE, and its OK
     * button only dismisses.
     */
    private void onMoreClick(View view) {
        if (AppUtils.hasTalvoLin(activity)) {
            startActivityForResult(new Intent(MainActivity.this, AddTicketActivity.class)
                    .putExtra("show_in_app", false), 999);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            AlertDialog create = builder.create();
            create.setTitle(getString(R.string.device_not_supported));
            create.setMessage(getString(R.string.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote));
            create.setButton(-1, getString(R.string.ok_), (dialog, which) -> dialog.dismiss());
            create.show();
        }
    }

    /**
     * Deletion happens only through Yes. No has a null listener, so it just closes the dialog.
     */
    private void onDeleteClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.delete);
        builder.setMessage(R.string.are_you_sure_want_delete_all_remotes);
        builder.setPositiveButton((CharSequence) getString(R.string.yes), (dialog, which) -> deleteAllRemotes(dialog, which));
        builder.setNegativeButton((CharSequence) getString(R.string.no), null);
        builder.show();
    }

    /**
     * Writes empty strings instead of removing the keys. MainMenuActivity.onBackPressed treats an
     * empty remote name as no remote chosen.
     */
    private void deleteAllRemotes(DialogInterface dialog, int which) {
        RemoteConfig.setRemoteName("");
        PrefsHelper.putString(getApplicationContext(), "0", "");
        PrefsHelper.putString(getApplicationContext(), "0", "");
        PrefsHelper.putString(getApplicationContext(), "appname", "");
    }

    private void onAddRemoteClick(View view) {
        // Passes show_in_app false, while the menu's start button passes true to the same screen.
        startActivityForResult(new Intent(MainActivity.this, SelectRemoteActivity.class)
                .putExtra("show_in_app", false), 999);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Offline, it shows a short toast and stays on this screen.
     */
    private void onPremiumClick(View view) {
        if (NetworkUtils.isOnline(this)) {
            startActivity(new Intent(MainActivity.this, NewMonthlySubscriptionActivity.class).putExtra("isfrom", "preum"));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            Toast.makeText(MainActivity.this, getString(R.string.check_ur_internet), Toast.LENGTH_SHORT).show();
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
        // The check runs on every resume, so a change in AdUtils.isAdsEnabled made while another
        // screen was on top takes effect on return.
        if (!AdUtils.isAdsEnabled()) {
            hideAds();
        }
        // Both conditions are needed. For example, ads on but offline gives GONE, and a later
        // resume makes it VISIBLE once both hold.
        if (AdUtils.isAdsEnabled() && NetworkUtils.isOnline(getApplicationContext())) {
            findViewById(R.id.fl_adplaceholder).setVisibility(View.VISIBLE);
        } else
            findViewById(R.id.fl_adplaceholder).setVisibility(View.GONE);
        // With more than three saved remotes (for example 4), the native row is hidden. At three
        // or fewer its visibility is left as it was, not set back to VISIBLE.
        if (savedRemotes.size() > 3) {
            nativeAdLayout.setVisibility(View.GONE);
        }
        Log.d("saveremotesize", "-------save----" + savedRemotes.size());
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
