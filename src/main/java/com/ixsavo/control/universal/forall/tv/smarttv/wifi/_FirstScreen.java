/*
 * Home screen activity. It fills a static brand list and adapter, reads stored rating counters,
 * shows favourite devices from FavouriteDbHelper, and opens Wifi_ListTv from the smart-remote
 * button. onCreate and onResume both clear and rebuild the brand list, reread settings and refresh
 * the favourites. refreshList is static and works only through static fields that onCreate
 * assigns, so it must not run before onCreate has set them. Ad-removal flags are read into
 * _LogoScreen's static fields on each resume.
 */
package com.ixsavo.control.universal.forall.tv.smarttv.wifi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;

import lists.BrandListAdapter;
import lists.BrandModel;
import app.lists.FavouriteAdapter;
import app.lists.FavouriteDbHelper;
import app.lists.TvListDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class _FirstScreen extends Activity {

    /**
     * Counters read from separate preference files, each defaulting to 0 when nothing is stored.
     * vizioRateUs and samsungRateUs are read only in onCreate; the other four are read again on
     * every resume.
     */
    int smartRateUs, androidRateUs, sonyRateUs, rokuRateUs, vizioRateUs, samsungRateUs;
    RelativeLayout smartRemoteButton;
    boolean logoFlag;
    /**
     * Static, so it outlives any one activity instance. buildBrandList appends to it, and callers
     * clear it first so entries are not doubled.
     */
    public static ArrayList brands = new ArrayList();
    Random random;
    /**
     * Replaced by a new adapter on each onCreate and onResume, so other code holding the old
     * reference keeps a stale adapter.
     */
    public static BrandListAdapter adapter;
    LinearLayout adLayout;
    RelativeLayout adContainer;
    /**
     * These three are static so the static refreshList can reach them. They point at whichever
     * instance ran onCreate last.
     */
    static FavouriteDbHelper deviceManager;
    static ListView favouriteDevices;
    private static LinearLayout favouriteContainer;
    Boolean hasTalvoLin;

    /**
     * Appends 134 brand entries in the order written, without sorting, and returns the shared
     * static list itself rather than a copy. Calling it twice without clearing brands first leaves
     * every brand in the list twice.
     */
    public ArrayList buildBrandList() {
        brands.add(new BrandModel("Acer"));
        brands.add(new BrandModel("Admiral"));
        brands.add(new BrandModel("Aiwa"));
        brands.add(new BrandModel("Akai"));
        brands.add(new BrandModel("Alba"));
        brands.add(new BrandModel("AOC"));
        brands.add(new BrandModel("Apex"));
        brands.add(new BrandModel("ASUS"));
        brands.add(new BrandModel("Atec"));
        brands.add(new BrandModel("Atlanta DTH/STB"));
        brands.add(new BrandModel("AudioSonic"));
        brands.add(new BrandModel("AudioVox"));
        brands.add(new BrandModel("Bahun"));
        brands.add(new BrandModel("BBK"));
        brands.add(new BrandModel("Beko"));
        brands.add(new BrandModel("BGH"));
        brands.add(new BrandModel("Blaupunkt"));
        brands.add(new BrandModel("Broksonic"));
        brands.add(new BrandModel("Bush"));
        brands.add(new BrandModel("CCE"));
        brands.add(new BrandModel("Changhong"));
        brands.add(new BrandModel("Challenger STB"));
        brands.add(new BrandModel("Challenger TV"));
        brands.add(new BrandModel("Coby"));
        brands.add(new BrandModel("Colby"));
        brands.add(new BrandModel("Comcast STB"));
        brands.add(new BrandModel("Condor"));
        brands.add(new BrandModel("Continental"));
        brands.add(new BrandModel("Daewoo"));
        brands.add(new BrandModel("Dell"));
        brands.add(new BrandModel("Denon"));
        brands.add(new BrandModel("Dick Smith"));
        brands.add(new BrandModel("Durabrand"));
        brands.add(new BrandModel("Dynex"));
        brands.add(new BrandModel("Ecco"));
        brands.add(new BrandModel("EchoStar STB"));
        brands.add(new BrandModel("Elekta"));
        brands.add(new BrandModel("Element"));
        brands.add(new BrandModel("Emerson"));
        brands.add(new BrandModel("Fujitsu"));
        brands.add(new BrandModel("Funai"));
        brands.add(new BrandModel("GoldMaster STB"));
        brands.add(new BrandModel("GoldStar"));
        brands.add(new BrandModel("Grundig"));
        brands.add(new BrandModel("Haier"));
        brands.add(new BrandModel("Hisense"));
        brands.add(new BrandModel("Hitachi"));
        brands.add(new BrandModel("Horizon STB"));
        brands.add(new BrandModel("Humax"));
        brands.add(new BrandModel("Hyundai"));
        brands.add(new BrandModel("Ilo"));
        brands.add(new BrandModel("Insignia"));
        brands.add(new BrandModel("ISymphony"));
        brands.add(new BrandModel("Jensen"));
        brands.add(new BrandModel("JVC"));
        brands.add(new BrandModel("Kendo"));
        brands.add(new BrandModel("Kogan"));
        brands.add(new BrandModel("Kolin"));
        brands.add(new BrandModel("Konka"));
        brands.add(new BrandModel("LG"));
        brands.add(new BrandModel("Logik"));
        brands.add(new BrandModel("Loewe"));
        brands.add(new BrandModel("Magnavox"));
        brands.add(new BrandModel("Mascom"));
        brands.add(new BrandModel("Medion STB"));
        brands.add(new BrandModel("Medion TV"));
        brands.add(new BrandModel("Micromax"));
        brands.add(new BrandModel("Mitsai"));
        brands.add(new BrandModel("Mitsubishi"));
        brands.add(new BrandModel("Mystery"));
        brands.add(new BrandModel("NEC"));
        brands.add(new BrandModel("Next STB"));
        brands.add(new BrandModel("Nexus"));
        brands.add(new BrandModel("NFusion STB"));
        brands.add(new BrandModel("Nikai"));
        brands.add(new BrandModel("Niko"));
        brands.add(new BrandModel("Noblex"));
        brands.add(new BrandModel("OKI"));
        brands.add(new BrandModel("Olevia"));
        brands.add(new BrandModel("Onida"));
        brands.add(new BrandModel("Orange STB"));
        brands.add(new BrandModel("Orion"));
        brands.add(new BrandModel("Palsonic"));
        brands.add(new BrandModel("Panasonic"));
        brands.add(new BrandModel("Philco"));
        brands.add(new BrandModel("PHILIPS"));
        brands.add(new BrandModel("Pioneer"));
        brands.add(new BrandModel("Polaroid"));
        brands.add(new BrandModel("Polytron"));
        brands.add(new BrandModel("Prima"));
        brands.add(new BrandModel("Promac"));
        brands.add(new BrandModel("Proscan"));
        brands.add(new BrandModel("RCA"));
        brands.add(new BrandModel("Reliance STB"));
        brands.add(new BrandModel("Rubin"));
        brands.add(new BrandModel("Saba"));
        brands.add(new BrandModel("SAMSUNG"));
        brands.add(new BrandModel("Sansui"));
        brands.add(new BrandModel("Sanyo"));
        brands.add(new BrandModel("Scott"));
        brands.add(new BrandModel("SEG"));
        brands.add(new BrandModel("Seiki"));
        brands.add(new BrandModel("SHARP"));
        brands.add(new BrandModel("Shivaki"));
        brands.add(new BrandModel("Singer"));
        brands.add(new BrandModel("Sinotec"));
        brands.add(new BrandModel("Skyworth"));
        brands.add(new BrandModel("Soniq"));
        brands.add(new BrandModel("SONY"));
        brands.add(new BrandModel("Supra"));
        brands.add(new BrandModel("Sylvania"));
        brands.add(new BrandModel("Symphonic"));
        brands.add(new BrandModel("TataSKY STB"));
        brands.add(new BrandModel("TelStar STB"));
        brands.add(new BrandModel("TCL"));
        brands.add(new BrandModel("Teac"));
        brands.add(new BrandModel("Technika"));
        brands.add(new BrandModel("Telefunken"));
        brands.add(new BrandModel("Thomson"));
        brands.add(new BrandModel("Toshiba"));
        brands.add(new BrandModel("Venturer"));
        brands.add(new BrandModel("Veon"));
        brands.add(new BrandModel("Vestel"));
        brands.add(new BrandModel("Videocon"));
        brands.add(new BrandModel("Videocon STB"));
        brands.add(new BrandModel("Viore"));
        brands.add(new BrandModel("Vivax"));
        brands.add(new BrandModel("Vizio"));
        brands.add(new BrandModel("VU"));
        brands.add(new BrandModel("UMC"));
        brands.add(new BrandModel("Wansa"));
        brands.add(new BrandModel("Westinghouse"));
        brands.add(new BrandModel("Wharfedale"));
        brands.add(new BrandModel("Zenith"));
        return brands;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getSharedPreferences("SelectThemePrefsFile", 0);
        // let extra-large screens follow the default orientation
        if ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // super.onCreate runs after the orientation request, so the activity starts with that
        // orientation already set.
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.first_screen);
        // Copies the static flag from _LogoScreen once. Later changes to it are not seen here.
        logoFlag = _LogoScreen.showConsent;
        random = new Random();
        // The static list still holds entries from an earlier instance, so it is emptied before
        // buildBrandList refills it.
        brands.clear();
        adapter = new BrandListAdapter(_FirstScreen.this, buildBrandList());
        try {
            // If the lookup throws, hasTalvoLin stays null, because it is a Boolean object and
            // not a primitive. Unboxing it later would throw.
            hasTalvoLin = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("fs_hasIR_exception", String.valueOf(e));
        }
        // Each counter lives in its own preferences file under a single key. A missing file or key
        // gives 0.
        smartRateUs = getSharedPreferences("smart_rate_us", Context.MODE_PRIVATE).getInt("smart_rate_us_id", 0);
        androidRateUs = getSharedPreferences("android_rate_us", Context.MODE_PRIVATE).getInt("android_rate_us_id", 0);
        rokuRateUs = getSharedPreferences("roku_rate_us", Context.MODE_PRIVATE).getInt("roku_rate_us_id", 0);
        sonyRateUs = getSharedPreferences("sony_rate_us", Context.MODE_PRIVATE).getInt("sony_rate_us_id", 0);
        vizioRateUs = getSharedPreferences("vizio_rate_us", Context.MODE_PRIVATE).getInt("vizio_rate_us_id", 0);
        samsungRateUs = getSharedPreferences("samsung_rate_us", Context.MODE_PRIVATE).getInt("samsung_rate_us_id", 0);

        /* load fav list */

        favouriteDevices = (ListView) (findViewById(ViewIds.listview_favourite_devices));
        favouriteContainer = (LinearLayout) findViewById(ViewIds.ll_listview_fs);
        new TvListDatabase(_FirstScreen.this);
        // deviceManager, favouriteDevices and favouriteContainer must all be assigned before
        // refreshList. It dereferences each of them and would throw NullPointerException
        // otherwise.
        deviceManager = new FavouriteDbHelper(this);
        refreshList(this, "");

        View favLayout = findViewById(ViewIds.my_favourites);
        // The only effect of tapping favourites here is clearing autoRedirect.
        favLayout.setOnClickListener(v -> {
            _LogoScreen.autoRedirect = false;
        });

        smartRemoteButton = findViewById(ViewIds.rl_select_smart_remote);
        smartRemoteButton.setOnClickListener(v -> openWifiRemote(v));
    }

    /**
     * Starts Wifi_ListTv and clears _LogoScreen.autoRedirect, the same flag the favourites click
     * clears.
     */
    private void openWifiRemote(View v) {

        startActivity(new Intent(this, Wifi_ListTv.class));

        Bundle bundle1 = new Bundle();
        bundle1.putString("item_id", "Wifi_Remote");
        bundle1.putString("content_type", "fs_Wifi_button");
        _LogoScreen.autoRedirect = false;

    }

    /**
     * Looks up favourites matching the query and builds a new FavouriteAdapter for the list on
     * every call. The container is shown when at least one device matches. Otherwise it is made
     * INVISIBLE, which hides it but keeps its space in the layout, unlike GONE. An empty result
     * still gets an adapter, so the list is cleared rather than left showing old rows.
     */
    public static void refreshList(Context context, String query) {

        List devices = deviceManager.searchByName(query);

        if (devices.size() > 0)
            favouriteContainer.setVisibility(View.VISIBLE);
        else
            favouriteContainer.setVisibility(View.INVISIBLE);

        FavouriteAdapter adapter = new FavouriteAdapter(context, devices, true);
        favouriteDevices.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Runs on every return to this screen. It rereads both ad-removal flags into _LogoScreen's
     * static fields, so a value saved while another screen was open takes effect here.
     */
    @Override
    public void onResume() {

        _LogoScreen.nativeAdsRemoved = getSharedPreferences("utrc_tv_remove_native_ads", Context.MODE_PRIVATE).getBoolean("utrc_tv_remove_native_ads_id", false);
        _LogoScreen.interstitialAdsRemoved = getSharedPreferences("utrc_tv_remove_interstitial_ads", Context.MODE_PRIVATE).getBoolean("utrc_tv_remove_interstitial_ads_id", false);

        Log.d("log_ad_all", String.valueOf(_LogoScreen.nativeAdsRemoved));
        Log.d("log_ad_interstitial", String.valueOf(_LogoScreen.interstitialAdsRemoved));
        if (_LogoScreen.nativeAdsRemoved) {

            // adContainer and adLayout are never assigned in this class, so each is checked
            // before use.
            if (adContainer != null)
                adContainer.setVisibility(View.GONE);
            if (adLayout != null)
                adLayout.setVisibility(View.GONE);
        }

        // Rebuilds the favourites view each time the screen resumes, using the same empty query as
        // onCreate.
        refreshList(this, "");

        // Same clear-then-rebuild order as onCreate. Skipping the clear would append a second copy
        // of all 134 brands on each resume.
        brands.clear();
        adapter = new BrandListAdapter(_FirstScreen.this, buildBrandList());
        adapter.notifyDataSetChanged();

        // Only four of the six counters are reread here. vizioRateUs and samsungRateUs keep the
        // values read in onCreate.
        smartRateUs = getSharedPreferences("smart_rate_us", Context.MODE_PRIVATE).getInt("smart_rate_us_id", 0);
        androidRateUs = getSharedPreferences("android_rate_us", Context.MODE_PRIVATE).getInt("android_rate_us_id", 0);
        rokuRateUs = getSharedPreferences("roku_rate_us", Context.MODE_PRIVATE).getInt("roku_rate_us_id", 0);
        sonyRateUs = getSharedPreferences("sony_rate_us", Context.MODE_PRIVATE).getInt("sony_rate_us_id", 0);
        Log.d("rate", String.valueOf(sonyRateUs));

        // super.onResume is called after the settings and lists are refreshed, not first.
        super.onResume();

    }

}
