/*
 * Shows a full-screen list chosen by the launching intent, either the on-air programme list or the
 * channel list, under a toolbar title taken from the same intent. Alongside the list it runs an
 * interstitial-ad indicator: when ads are allowed, loadAd keeps requesting an ad through the
 * shared MainApplication instance and reveals the animated moreAppIcon once one is ready. Tapping
 * that icon swaps it for the animated blastIcon and calls showBlastAd, whose listener hides both
 * icons when the ad finishes and restarts loadAd from 16. The two icons are static so the ad
 * listeners reach them through the class, and initViews must run before any of this because it
 * assigns them.
 */
package com.ixsavo.control.universal.forall.tv.TVGuide.tvgactivity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavo.control.universal.forall.tv.MainApplication;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.TVGuide.listing.ChannelAdapter;
import com.ixsavo.control.universal.forall.tv.TVGuide.listing.ChannelList;
import com.ixsavo.control.universal.forall.tv.TVGuide.listing.OnAirList;
import com.ixsavo.control.universal.forall.tv.TVGuide.listing.ShowAllAdapter;
import util.SpaceItemDecoration;
import app.util.AppState;

public class ShowAllActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Reassigned on every initViews call, so these point at the views of the most recently created
     * instance, and listeners left by an earlier instance act on them too.
     */
    public static ImageView moreAppIcon;
    public static ImageView blastIcon;
    private ImageView backButton;
    private RecyclerView recyclerView;
    private TextView titleView;
    private ShowAllAdapter adapter;


    /**
     * Binds the views, wires the clicks and picks the list from the intent's From extra; the icon
     * setup here is what the AnimationDrawable casts in onCreate and onClick depend on.
     */
    private void initViews() {
        recyclerView = findViewById(R.id.rv_showall);
        backButton = findViewById(R.id.toolbar_back);
        titleView = findViewById(R.id.toolbar_title);
        moreAppIcon = findViewById(R.id.iv_more_app);
        blastIcon = findViewById(R.id.iv_blast);

        moreAppIcon.setVisibility(View.GONE);
        // onCreate casts this background to AnimationDrawable and starts it, so the resource must
        // produce one or that cast throws.
        moreAppIcon.setBackgroundResource(R.drawable.animation_list_filling);
        moreAppIcon.setOnClickListener(this);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        Intent intent = getIntent();
        // Only the exact value OnAirDataAdapter selects the on-air list; any other From value
        // falls through to the channel list.
        if (intent != null && intent.getStringExtra("From").equals("OnAirDataAdapter")) {
            titleView.setText(intent.getStringExtra("title"));
            // Both branches hand their adapter a static items list, so the screen shows whatever
            // that list holds when it opens.
            adapter = new ShowAllAdapter(ShowAllActivity.this, OnAirList.items, true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.addItemDecoration(new SpaceItemDecoration(1,8,true));
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(adapter);
        } else {
            titleView.setText(intent.getStringExtra("title"));
            ChannelAdapter channelAdapter = new ChannelAdapter(ShowAllActivity.this, ChannelList.items, true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(channelAdapter);
        }
    }

    /**
     * Reveals moreAppIcon once the shared interstitial is ready. Otherwise it drops the old ad and
     * request, asks MainApplication to load a fresh one and attaches a listener to the new object,
     * so LoadAds must have set mInterstitialAd before that line. A failed load hides the icon and
     * starts another attempt straight away, so attempts repeat until one succeeds.
     */
    private void loadAd(final int i) {
        // Next attempt value cycles through 17..19, then back to 16.
        int next = i > 18 ? 16 : i + 1;
        if (MainApplication.getInstance().mInterstitialAd.isLoaded()) {
            Log.e("if", "if");
            ShowAllActivity.moreAppIcon.setVisibility(View.VISIBLE);
        } else {
            // Detaching first keeps callbacks from the old ad out of this chain once the reference
            // is dropped.
            MainApplication.getInstance().mInterstitialAd.setAdListener(null);
            MainApplication.getInstance().mInterstitialAd = null;
            MainApplication.getInstance().ins_adRequest = null;
            MainApplication.getInstance().LoadAds(ShowAllActivity.class.getSimpleName());
            MainApplication.getInstance().mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(int n) {
                    super.onAdFailedToLoad(n);
                    Log.e("fail", "fail");
                    ShowAllActivity.moreAppIcon.setVisibility(View.GONE);
                    loadAd(next);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("load", "load");
                    ShowAllActivity.moreAppIcon.setVisibility(View.VISIBLE);
                    loadAd(next);
                }
            });
        }
    }


    /**
     * Keeps the blast animation running while requestNewInterstitial decides. A true result
     * attaches a listener that clears both icons when the ad loads, fails or is closed, and only a
     * close starts a new loadAd chain from 16. A false result clears both icons at once.
     */
    private void showBlastAd() {
        ShowAllActivity.moreAppIcon.setVisibility(View.GONE);
        ShowAllActivity.blastIcon.setVisibility(View.VISIBLE);
        ((AnimationDrawable) ShowAllActivity.blastIcon.getBackground()).start();
        if (MainApplication.getInstance().requestNewInterstitial()) {
            MainApplication.getInstance().mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Log.e("ad cloced", "ad closed");
                    ShowAllActivity.blastIcon.setVisibility(View.GONE);
                    ShowAllActivity.moreAppIcon.setVisibility(View.GONE);
                    loadAd(16);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("loaded", "loaded");
                    ShowAllActivity.blastIcon.setVisibility(View.GONE);
                    ShowAllActivity.moreAppIcon.setVisibility(View.GONE);
                }

                @Override
                public void onAdFailedToLoad(int n) {
                    super.onAdFailedToLoad(n);
                    Log.e("fail", "fail");
                    ShowAllActivity.blastIcon.setVisibility(View.GONE);
                    ShowAllActivity.moreAppIcon.setVisibility(View.GONE);
                }
            });
        } else {
            Log.e("else", "else");
            ShowAllActivity.blastIcon.setVisibility(View.GONE);
            ShowAllActivity.moreAppIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The check keeps any other view that gets this listener from starting the ad.
        if (v == ShowAllActivity.moreAppIcon) {
            ShowAllActivity.moreAppIcon.setVisibility(View.GONE);
            ShowAllActivity.blastIcon.setVisibility(View.VISIBLE);
            ((AnimationDrawable) ShowAllActivity.blastIcon.getBackground()).start();
            showBlastAd();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_all);

        initViews();
        // initViews must come first because it assigns moreAppIcon and gives it the background
        // started here; when ads are not needed the icon stays hidden and no ad chain starts.
        if (AppState.isNeedToAdShow(this)) {
            ((AnimationDrawable) ShowAllActivity.moreAppIcon.getBackground()).start();
            loadAd(16);
        } else {
            moreAppIcon.setVisibility(View.GONE);
        }
    }

}
