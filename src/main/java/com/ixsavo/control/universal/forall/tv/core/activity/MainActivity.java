/*
 * Home screen for saved remotes. Unless the app is blocked, onCreate binds the views, plays a
 * one-time shake on the premium image for premium users, and wires the click handlers. The
 * add-remote layout opens SelectRemoteActivity for a result, the delete icon asks before clearing
 * all saved remotes, the premium image starts the subscription flow, and the add-remote icon opens
 * the exit dialog. onResume sets ad visibility from premium status, connectivity and the remote
 * count. The static savedRemote is read by DVDREMOTEActivity when it builds a shortcut.
 */
package com.ixsavo.control.universal.forall.tv.core.activity;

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

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.core.remote.SelectRemoteActivity;
import com.ixsavo.control.universal.forall.tv.model.SaveRemoteModel;
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity;

import java.util.ArrayList;

import util.NetworkUtils;

import billing.PremiumStatus;

import app.prefs.PrefKeys;
import app.prefs.RemoteModelStore;

import app.subscription.SubscriptionUtilsKt;

import helpers.AppState;
import helpers.RemoteConfig;

public class MainActivity extends BackBaseActivity {

    /**
     * DVDREMOTEActivity.createShortcut prefers this value over MoreRemotesFragment.selectedRemote
     * whenever it is non-null.
     */
    public static SaveRemoteModel savedRemote;
    /**
     * onResume hides the native ad layout when this holds more than three entries.
     */
    ArrayList remotes = new ArrayList();
    RecyclerView remoteList;
    ImageView addRemoteButton;
    LinearLayout premiumAdLayout;
    LinearLayout yesRemoteLayout;
    LinearLayout noRemoteLayout;
    RemoteModelStore dataHelper;
    FrameLayout adPlaceholder;
    LinearLayout nativeAdLayout;
    ImageView deleteButton;
    Activity self;
    Animation shakeAnim;
    LinearLayout addRemoteLayout;
    ImageView premiumAdImage;

    private void onPremiumClick(View v) {

        SubscriptionUtilsKt.launchSubscription(this, "MAIN_SCREEN");
    }

    private void onAddRemoteClick(View view) {
        showExitDialog();
    }

    /**
     * Uses request code 999 and passes "show_in_app" as false to the selection screen.
     */
    private void openSelectRemote(View view) {
        Intent i = new Intent(MainActivity.this, SelectRemoteActivity.class);
        i.putExtra("show_in_app", false);
        startActivityForResult(i, 999);
    }

    /**
     * Clears the saved-remotes config value plus the "0" and "appname" preference keys. The
     * remotes list and the visible views are not changed here.
     */
    private void clearAllRemotes(DialogInterface dialogInterface, int i) {

        RemoteConfig.setSavedRemotes("");

        PrefKeys.setString(getApplicationContext(), "0", "");

        PrefKeys.setString(getApplicationContext(), "0", "");
        PrefKeys.setString(getApplicationContext(), "appname", "");

    }

    private void confirmDeleteAll(View view) {

        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setTitle(R.string.delete);
        builder.setMessage(R.string.are_you_sure_want_delete_all_remotes);

        builder.setPositiveButton(this.getString(R.string.yes), (dialogInterface, i) -> {
            clearAllRemotes(dialogInterface, i);

        });

        builder.setNegativeButton(this.getString(R.string.no), null);
        builder.show();
    }

    /**
     * The premium block becomes INVISIBLE, so it keeps its space, while the native ad container
     * becomes GONE and collapses.
     */
    private void hideAd() {

        premiumAdLayout.setVisibility(View.INVISIBLE);
        findViewById(R.id.ln_native).setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        if (AppState.shouldBlockApp()) {
            AppState.blockApp(this);
        } else {
            setContentView(R.layout.activity_main);
            self = this;
            dataHelper = new RemoteModelStore(this);
            PremiumStatus.isPremium();
            addRemoteLayout = (LinearLayout) findViewById(R.id.layout_add_remote);
            deleteButton = (ImageView) findViewById(R.id.del);

            adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
            remoteList = (RecyclerView) findViewById(R.id.listSavedRemote);
            premiumAdLayout = (LinearLayout) findViewById(R.id.ll_premium_ad);
            premiumAdImage = (ImageView) findViewById(R.id.iv_premium_ad);

            yesRemoteLayout = (LinearLayout) findViewById(R.id.yes_remote);
            noRemoteLayout = (LinearLayout) findViewById(R.id.no_remote);
            addRemoteButton = (ImageView) findViewById(R.id.id_addremote);
            nativeAdLayout = (LinearLayout) findViewById(R.id.ln_native);

            premiumAdImage = (ImageView) findViewById(R.id.iv_premium_ad);

            // setRepeatCount(0) means the shake plays once per creation of the screen.
            if (PremiumStatus.isPremium()) {
                shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
                shakeAnim.setRepeatCount(0);
                premiumAdImage.startAnimation(shakeAnim);
            }

            premiumAdImage.setOnClickListener(this::onPremiumClick);

            addRemoteButton.setOnClickListener(this::onAddRemoteClick);
            addRemoteLayout.setOnClickListener(this::openSelectRemote);
            remoteList.setLayoutManager(new LinearLayoutManager(this));
            deleteButton.setOnClickListener(this::confirmDeleteAll);

        }
    }

    protected void onStart() {
        super.onStart();
    }

    protected void onResume() {
        super.onResume();

        // A non-premium user has the premium and native ad views hidden. The placeholder is shown
        // only when the user is premium and the internet is available, and is gone in every other
        // case, for example a premium user offline.
        if (!PremiumStatus.isPremium()) {
            hideAd();
        }
        if (PremiumStatus.isPremium() && NetworkUtils.isInternetAvailable(getApplicationContext())) {

            findViewById(R.id.fl_adplaceholder).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.fl_adplaceholder).setVisibility(View.GONE);
        }
        if (remotes.size() > 3) {
            nativeAdLayout.setVisibility(View.GONE);
        }
        Log.d("saveremotesize", "-------save----" + remotes.size());

    }

    protected void onPause() {
        super.onPause();
    }

    protected void onStop() {
        super.onStop();
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Defers entirely to the BackBaseActivity exit dialog, which onAddRemoteClick also opens.
     */
    @Override
    public void showExitDialog() {
        super.showExitDialog();
    }
}
