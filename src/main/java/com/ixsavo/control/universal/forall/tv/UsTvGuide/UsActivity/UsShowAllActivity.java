/*
 * Shows either a list of channels or a list of shows, titled from the launching intent. The "From"
 * extra decides which: "UsOnAirDataAdapter" gets a channels adapter over
 * UsChannelsList.channelList, and anything else gets a shows adapter over UsShowsList.showList.
 * While ads are needed, it keeps MainApplication's shared interstitial loading and shows the
 * more-app icon once an ad is ready. Tapping the icon plays a blast animation and asks the
 * application for a new interstitial. The ad listeners call loadInterstitialAd again, so loading
 * and re-checking continue through those callbacks.
 */
package com.ixsavo.control.universal.forall.tv.UsTvGuide.UsActivity;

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

import com.google.android.gms.ads.AdListener;
import com.ixsavo.control.universal.forall.tv.MainApplication;
import com.ixsavo.control.universal.forall.tv.R;
import util.SpaceItemDecoration;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsAdapter.UsChannelsAdapter;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsAdapter.UsChannelsList;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsAdapter.UsShowsAdapter;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsAdapter.UsShowsList;
import app.util.AppState;

public class UsShowAllActivity extends AppCompatActivity implements
        View.OnClickListener {

    private RecyclerView recyclerView;
    private TextView titleText;
    /**
     * Static, so these hold the views of the most recently created instance. The ad listeners
     * update them.
     */
    public static ImageView moreAppIcon, blastIcon;
    private ImageView backButton;
    private UsChannelsAdapter adapter;

    private void initViews() {
        recyclerView = findViewById(R.id.rv_showall);
        backButton = findViewById(R.id.toolbar_back);
        titleText = findViewById(R.id.toolbar_title);
        moreAppIcon = findViewById(R.id.iv_more_app);
        blastIcon = findViewById(R.id.iv_blast);
        // Starts hidden and becomes visible only when loadInterstitialAd finds or receives a
        // loaded ad.
        moreAppIcon.setVisibility(View.GONE);

        // Sets an animation list as the background; onCreate casts it to AnimationDrawable and
        // starts it.
        moreAppIcon.setBackgroundResource(R.drawable.animation_list_filling);
        moreAppIcon.setOnClickListener(this);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        Intent intent = getIntent();
        // The launching intent must carry a "From" extra, otherwise equals is called on null.
        if (intent.getStringExtra("From").equals("UsOnAirDataAdapter")) {
            titleText.setText(intent.getStringExtra("title"));
            adapter = new UsChannelsAdapter(this, UsChannelsList.channelList, true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            // Only the channel list gets spacing, a fixed size and disabled nested scrolling.
            recyclerView.addItemDecoration(new SpaceItemDecoration(1, 8, true));
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(adapter);
        } else {
            titleText.setText(intent.getStringExtra("title"));
            UsShowsAdapter usShowsAdapter = new UsShowsAdapter(this, UsShowsList.showList, true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(usShowsAdapter);
        }
    }

    /**
     * When requestNewInterstitial returns true, hiding the icons waits for the ad events. Closing
     * the ad restarts loading at counter 16. When it returns false, both icons are hidden at once.
     */
    private void showBlastAnimation() {
        moreAppIcon.setVisibility(View.GONE);
        blastIcon.setVisibility(View.VISIBLE);
        AnimationDrawable animationDrawable = (AnimationDrawable) blastIcon.getBackground();
        animationDrawable.start();
        if (MainApplication.getInstance().requestNewInterstitial()) {
            MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Log.e("ad cloced", "ad closed");
                    blastIcon.setVisibility(View.GONE);
                    moreAppIcon.setVisibility(View.GONE);
                    loadInterstitialAd(16);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("loaded", "loaded");
                    blastIcon.setVisibility(View.GONE);
                    moreAppIcon.setVisibility(View.GONE);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    Log.e("fail", "fail");
                    blastIcon.setVisibility(View.GONE);
                    moreAppIcon.setVisibility(View.GONE);
                }
            });
        } else {
            Log.e("else", "else");
            blastIcon.setVisibility(View.GONE);
            moreAppIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == moreAppIcon) {
            moreAppIcon.setVisibility(View.GONE);
            blastIcon.setVisibility(View.VISIBLE);
            AnimationDrawable animationDrawable = (AnimationDrawable) blastIcon.getBackground();
            animationDrawable.start();
            showBlastAnimation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_all);
        initViews();

        // The filling animation and ad loading start only while ads are needed. Otherwise the icon
        // stays hidden.
        if (AppState.isNeedToAdShow(UsShowAllActivity.this)) {
            AnimationDrawable fillingAnimation = (AnimationDrawable) moreAppIcon.getBackground();
            fillingAnimation.start();
            loadInterstitialAd(16);
        } else {
            moreAppIcon.setVisibility(View.GONE);
        }
    }

    /**
     * If the shared ad is already loaded, this only shows the icon. Otherwise it drops the old ad
     * and request, asks MainApplication for a new one, and attaches a listener. Both outcomes call
     * this method again with NN. After a load, that call finds the ad loaded; after a failure, it
     * starts another load. Trace: 16→17, 18→19, 19→16.
     */
    private void loadInterstitialAd(int COUNTER) {
        // Advance the ad counter, wrapping back to 16 once it passes 18
        final int NN;
        if (COUNTER > 18) {
            NN = 16;
        } else {
            NN = COUNTER + 1;
        }
        if (MainApplication.getInstance().mInterstitialAd.isLoaded()) {
            Log.e("if", "if");
            moreAppIcon.setVisibility(View.VISIBLE);
        } else {
            // The listener is cleared before the reference is dropped, so callbacks from the old
            // ad object no longer reach this screen.
            MainApplication.getInstance().mInterstitialAd.setAdListener(null);
            MainApplication.getInstance().mInterstitialAd = null;
            MainApplication.getInstance().ins_adRequest = null;
            // LoadAds has to leave a new mInterstitialAd in place, because the next line sets a
            // listener on it.
            MainApplication.getInstance().LoadAds(UsShowAllActivity.class.getSimpleName());
            MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    Log.e("fail", "fail");
                    moreAppIcon.setVisibility(View.GONE);
                    loadInterstitialAd(NN);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("load", "load");
                    moreAppIcon.setVisibility(View.VISIBLE);
                    loadInterstitialAd(NN);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unlike the settings screen, this hands every resume to AppState without checking whether
        // ads are needed.
        AppState.onActivityResumed(UsShowAllActivity.this, "");
    }
}
