/*
 * Shows a tab strip and pager: a fixed Home tab followed by one tab per category in the shared
 * AppDataStore.appCenterList. When it resumes with appCenterList, homeList or adList empty, it
 * clears all three and calls fetchData, which runs AppDataTask if the network is available and
 * otherwise hands over to SplashHomeActivity and finishes. AppDataTask downloads a JSON payload,
 * caches it in preferences and refills adList, appCenterList, homeList and moreAppsList. When
 * fullAdList is empty, AdImageTask then loads each ad's full image, stores it as Base64 JPEG in
 * fullAdList and in preferences, and rebuilds the tabs. Otherwise AppDataTask rebuilds them
 * itself. A single progressDialog field is shared by both tasks: the first creates it and
 * whichever finishes the chain dismisses it.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.g0_2;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.f_2;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.unknown.AdModel;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.unknown.CategoryModel;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import remote.AppState;

import connection.AppDataStore;
import connection.CategoryFragment;
import connection.ConnectionChecker;
import connection.ExitDialog;
import connection.HomeFragment;
import connection.HttpUtils;
import connection.PrefsHelper;
import connection.SubCategoryModel;

import org.json.JSONArray;
import org.json.JSONObject;

import resources.ColorRes;
import resources.IdRes;
import resources.LayoutRes;
import resources.StringRes;

/**
 * Handles clicks for the back and more-apps buttons itself, so onClick tells them apart by
 * comparing the view against the stored button fields.
 */
public class HomePageActivity extends AppCompatActivity implements View.OnClickListener {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private HomePagerAdapter pagerAdapter;
    /**
     * Static so the static HomePagerAdapter can read it. Index 0 is always "Home" and index k
     * holds the name of appCenterList entry k-1, so it must hold at least getCount() entries
     * before the pager asks for a page.
     */
    public static ArrayList tabNames;
    /**
     * Created only in AppDataTask.onPreExecute, so it stays null until the first fetch.
     */
    private ProgressDialog progressDialog;

    private ImageButton backButton, moreAppsButton;

    /**
     * Must run before setClickListeners and initTabs, which use these fields without null checks.
     */
    private void bindViews() {
        tabLayout = findViewById(IdRes.tabs);
        backButton = findViewById(IdRes.ibtn_back);
        moreAppsButton = findViewById(IdRes.ibtn_moreapps);
    }

    /**
     * Runs from onCreate and again after each completed data load, so tabs and pages always
     * reflect appCenterList at call time. With two categories, say A and B, both the strip and
     * tabNames become Home, A, B, and the pager gets three pages.
     */
    private void initTabs() {
        storeScreenSize();
        tabNames = new ArrayList();
        tabLayout.H();
        tabLayout.i(tabLayout.E().s("Home").r(0));
        tabNames.add("Home");
        // The value passed with each name is y + 1 because slot 0 belongs to the Home tab added
        // just above.
        for (int y = 0; y < AppDataStore.appCenterList.size(); y++) {


            tabLayout.i(tabLayout.E().s(((CategoryModel) AppDataStore.appCenterList.get(y)).getName()).r(y + 1));
            tabNames.add(((CategoryModel) AppDataStore.appCenterList.get(y)).getName());

        }

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setSmoothScrollingEnabled(true);
        // The pager is looked up here rather than in bindViews, and a fresh adapter is installed
        // on every call so its page count follows the current category list.
        viewPager = findViewById(IdRes.viewpager);
        setupPagerAdapter(viewPager);
        // The page-change listener is built around tabLayout, while the tab listener below drives
        // the pager the other way.
        viewPager.addOnPageChangeListener(new TabLayout.h_2(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.d_2() {
            @Override
            public void a(TabLayout.g_2 tab) {
                // The pager page is taken from the selected tab's g(); the other two callbacks do
                // nothing.
                viewPager.setCurrentItem(tab.g());
            }

            @Override
            public void b(TabLayout.g_2 tab) {

            }

            @Override
            public void c(TabLayout.g_2 tab) {

            }
        });
    }

    /**
     * Copies the display size in pixels into AppDataStore's static fields, refreshing them on
     * every initTabs call for other code that reads them.
     */
    private void storeScreenSize() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        AppDataStore.screenWidth = size.x;
        AppDataStore.screenHeight = size.y;
    }

    private void setClickListeners() {
        backButton.setOnClickListener(this);
        moreAppsButton.setOnClickListener(this);
    }

    /**
     * Pages are added in the same order as tabNames: Home first, then one CategoryFragment per
     * category. These instances only supply the count and titles, because b builds new fragments
     * when the pager asks.
     */
    private void setupPagerAdapter(ViewPager viewPager) {
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        HomeFragment blank = new HomeFragment();
        blank.setTabName("Home");
        pagerAdapter.addFragment(blank, "Home");
        for (int y = 0; y < AppDataStore.appCenterList.size(); y++) {
            CategoryFragment blank1 = new CategoryFragment();
            blank1.setCategoryName(((CategoryModel) AppDataStore.appCenterList.get(y)).getName());

            pagerAdapter.addFragment(blank1, ((CategoryModel) AppDataStore.appCenterList.get(y)).getName());
        }
        viewPager.setAdapter(pagerAdapter);
    }


    /**
     * With a network it starts the download; without one it switches to the splash screen and
     * closes this screen, so the empty lists are not shown.
     */
    public void fetchData() {
        if (ConnectionChecker.isNetworkAvailable(this)) {
            new AppDataTask().execute();
        } else {
            Intent i = new Intent(HomePageActivity.this, SplashHomeActivity.class);
            startActivity(i);
            HomePageActivity.this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The window background is made transparent so only the dialog's own layout is visible.
        Dialog dialog = new ExitDialog(this);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // The back button sets AppState.isBackClicked to true before finishing, and the more-apps
        // button sets it to false, so code reading the flag can tell which action came last.
        if (v == backButton) {
            AppState.isBackClicked = true;
            finish();

        } else if (v == moreAppsButton) {
            AppState.isBackClicked = false;

            // Any exception from building or launching the share intent is swallowed, and the
            // button then does nothing.
            try {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(StringRes.app_name));

                // The app name is lower-cased into the sentence, and the package name is appended
                // to the store link so the shared link points at this app.
                String shareBody = "Download this amazing " + getString(StringRes.app_name).toLowerCase() + " app from play store\n\n\n";
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody + "https://play.google.com/store/apps/details?id=" + this.getPackageName() + "\n\n");
                startActivity(Intent.createChooser(sendIntent, "choose one"));

            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_homepage);

        // The system-bar-backgrounds flag, with translucent status cleared, is needed for the
        // setStatusBarColor call below to take effect.
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        bindViews();
        setClickListeners();
        // Uses whatever appCenterList holds at this moment; if it is empty only the Home tab
        // appears until a finished download rebuilds the tabs.
        initTabs();
        getWindow().setStatusBarColor(getResources().getColor(ColorRes.dark_green));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reload everything if any of the cached lists is missing
        if (AppDataStore.appCenterList.size() == 0 || AppDataStore.homeList.size() == 0 || AppDataStore.adList.size() == 0) {
            // All three lists are cleared together so stale entries are not mixed with the new
            // download. Because adList drops ads for this app's own package, it can stay empty
            // after a fetch, and then every resume fetches again.
            AppDataStore.appCenterList.clear();
            AppDataStore.homeList.clear();
            AppDataStore.adList.clear();
            fetchData();
        }
    }

    /**
     * Static, so it cannot reach the activity's instance fields and reads the static tabNames
     * instead.
     */
    static class HomePagerAdapter extends g0_2 {
        private final List fragments = new ArrayList();
        private final List titles = new ArrayList();

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment b(int position) {

            Log.e("position", "position" + position);

            if (position == 0) {
                HomeFragment blank = new HomeFragment();
                blank.setTabName((String) tabNames.get(position));
                return blank;
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("id", (String) tabNames.get(position));
                CategoryFragment blank1 = new CategoryFragment();
                blank1.setCategoryName((String) tabNames.get(position));

                blank1.setArguments(bundle);
                return blank1;
            }


        }

        /**
         * Keeps fragments and titles aligned by index, so title k always belongs to page k.
         */
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return (CharSequence) titles.get(position);
        }

        /**
         * POSITION_NONE makes the pager treat every existing page as changed whenever the adapter
         * is refreshed, so pages are rebuilt.
         */
        @Override
        public int getItemPosition(Object object) {
            return HomePagerAdapter.POSITION_NONE;
        }

    }

    private class AppDataTask extends AsyncTask<String, String, Void> {
        /**
         * Stays null if the request throws. In that case response.equals in onPostExecute throws
         * and the outer catch there dismisses the dialog.
         */
        String response;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the user waits until one of the task paths below dismisses it.
            progressDialog = new ProgressDialog(HomePageActivity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait..");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                // The endpoint is fixed with this app's package name appended, and spaces are
                // replaced with %20 so the URL is valid.
                String myurl = "https://ads.example/artwork_apps/api/AdvertiseNewApplications/17/" + getPackageName();
                myurl = myurl.replaceAll(" ", "%20");

                URL url = new URL(myurl);

                response = HttpUtils.getResponse(url);
                // The raw response is cached under "splash_ad_data" before any parsing, so it is
                // saved even if parsing later fails.
                PrefsHelper.setString(HomePageActivity.this, "splash_ad_data", response);

            } catch (Exception e) {

                // Any failure in the request sends the user back to the splash screen and finishes
                // this activity.
                Intent i = new Intent(HomePageActivity.this, SplashHomeActivity.class);
                startActivity(i);
                HomePageActivity.this.finish();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // An empty response dismisses the dialog, marks the data as not loaded and returns
                // without rebuilding the tabs.
                if (!response.equals("")) {

                    // The lists are cleared before parsing, so a parse error partway through
                    // leaves only the entries added before it.
                    AppDataStore.adList.clear();
                    AppDataStore.homeList.clear();
                    AppDataStore.appCenterList.clear();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Only status "1" is parsed. Any other status sets isDataLoaded to false,
                        // but execution still reaches the image step below.
                        if (jsonObject.getString("status").equals("1")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject jsonObj = jsonArray.getJSONObject(i);
                                // Ads whose package name equals this app's own are skipped.
                                if (!getApplicationContext().getPackageName().equals(jsonObj.getString("package_name"))) {
                                    AdModel adModel = new AdModel();
                                    adModel.setApp_link(jsonObj.getString("app_link"));
                                    adModel.setThumb_image(jsonObj.getString("thumb_image"));
                                    adModel.setFull_thumb_image(jsonObj.getString("full_thumb_image"));
                                    adModel.setPackage_name(jsonObj.getString("package_name"));
                                    adModel.setName(jsonObj.getString("name"));
                                    AppDataStore.adList.add(adModel);
                                }

                            }

                            // The app_center array fills appCenterList, which defines the category
                            // tabs.
                            JSONArray jsonArray1 = jsonObject.getJSONArray("app_center");

                            for (int x = 0; x < jsonArray1.length(); x++) {
                                JSONObject job = jsonArray1.getJSONObject(x);
                                CategoryModel categoryModel = new CategoryModel();
                                categoryModel.setId(job.getString("id"));
                                categoryModel.setName(job.getString("name"));
                                categoryModel.setIs_active(job.getString("is_active"));
                                // Every field is read with getString, so a missing key in any
                                // sub_category entry throws and jumps to the catch for e1.
                                ArrayList subCategories1 = new ArrayList();
                                JSONArray jsonArray2 = job.getJSONArray("sub_category");

                                for (int y = 0; y < jsonArray2.length(); y++) {
                                    JSONObject job1 = jsonArray2.getJSONObject(y);
                                    SubCategoryModel s = new SubCategoryModel();
                                    s.setId(job1.getString("id"));
                                    s.setApp_id(job1.getString("app_id"));
                                    s.setPosition(job1.getString("position"));
                                    s.setName(job1.getString("name"));
                                    s.setIcon(job1.getString("icon"));
                                    s.setStar(job1.getString("star"));
                                    s.setInstalled_range(job1.getString("installed_range"));
                                    s.setApp_link(job1.getString("app_link"));
                                    s.setBanner(job1.getString("banner"));
                                    subCategories1.add(s);

                                }
                                categoryModel.setSub_category(subCategories1);
                                AppDataStore.appCenterList.add(categoryModel);
                            }


                            // The home array has the same shape as app_center and fills homeList.
                            JSONArray jArray = jsonObject.getJSONArray("home");
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject job = jArray.getJSONObject(i);
                                CategoryModel categoryModel = new CategoryModel();
                                categoryModel.setId(job.getString("id"));
                                categoryModel.setName(job.getString("name"));
                                categoryModel.setIs_active(job.getString("is_active"));
                                ArrayList subCategories1 = new ArrayList();
                                JSONArray jsonArray2 = job.getJSONArray("sub_category");
                                for (int y = 0; y < jsonArray2.length(); y++) {
                                    JSONObject job1 = jsonArray2.getJSONObject(y);
                                    SubCategoryModel s = new SubCategoryModel();
                                    s.setId(job1.getString("id"));
                                    s.setApp_id(job1.getString("app_id"));
                                    s.setPosition(job1.getString("position"));
                                    s.setName(job1.getString("name"));
                                    s.setIcon(job1.getString("icon"));
                                    s.setStar(job1.getString("star"));
                                    s.setInstalled_range(job1.getString("installed_range"));
                                    s.setApp_link(job1.getString("app_link"));
                                    s.setBanner(job1.getString("banner"));
                                    subCategories1.add(s);
                                }
                                categoryModel.setSub_category(subCategories1);
                                AppDataStore.homeList.add(categoryModel);
                            }

                            // Only the first element of more_apps is read. moreAppsList is
                            // replaced only when that array is non-empty, so an empty array leaves
                            // the earlier contents in place.
                            JSONArray jsonArray3 = jsonObject.getJSONArray("more_apps");
                            if (jsonArray3.length() > 0) {
                                JSONObject jsonObject1 = jsonArray3.getJSONObject(0);
                                ArrayList tempSubCatList = new ArrayList();
                                JSONArray jsonArray4 = jsonObject1.getJSONArray("sub_category");
                                for (int y2 = 0; y2 < jsonArray4.length(); y2++) {
                                    JSONObject job1 = jsonArray4.getJSONObject(y2);
                                    SubCategoryModel s = new SubCategoryModel();
                                    s.setId(job1.getString("id"));
                                    s.setApp_id(job1.getString("app_id"));
                                    s.setPosition(job1.getString("position"));
                                    s.setName(job1.getString("name"));
                                    s.setIcon(job1.getString("icon"));
                                    s.setStar(job1.getString("star"));
                                    s.setInstalled_range(job1.getString("installed_range"));
                                    s.setApp_link(job1.getString("app_link"));
                                    s.setBanner(job1.getString("banner"));
                                    tempSubCatList.add(s);

                                }

                                AppDataStore.moreAppsList.clear();
                                AppDataStore.moreAppsList.addAll(tempSubCatList);

                            }
                            // Set only after all four arrays have parsed without an exception.
                            AppDataStore.isDataLoaded = true;


                        } else {
                            AppDataStore.isDataLoaded = false;
                        }

                    } catch (Exception e1) {
                        // On a parse error the dialog is closed here; otherwise the image task closes it
                        progressDialog.dismiss();
                    }
                } else {
                    progressDialog.dismiss();
                    AppDataStore.isDataLoaded = false;
                    return;
                }
                // The image task runs only when no cached full-size ads exist. That task dismisses
                // the dialog and rebuilds the tabs.
                // Otherwise the dialog is dismissed and the tabs are rebuilt here.
                if (AppDataStore.fullAdList.size() == 0)
                    new AdImageTask().execute("");
                else {
                    // The isShowing check is needed because the catch for e1 may already have
                    // dismissed the dialog before execution reaches this point.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    initTabs();
                }
            } catch (Exception e) {
                // Also catches a null response, which closes the dialog without rebuilding the
                // tabs.
                progressDialog.dismiss();
            }

        }
    }

    /**
     * Runs only from AppDataTask.onPostExecute, after adList has been refilled.
     */
    private class AdImageTask extends AsyncTask<String, String, Void> {
        /**
         * bitmaps and imageIndexes are parallel lists: entry k of bitmaps belongs to
         * adList[imageIndexes[k]]. If ads 0 and 2 have images and ad 1 has none, imageIndexes
         * becomes [0, 2].
         */
        ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
        ArrayList<Integer> imageIndexes = new ArrayList();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.e("pre", "pre");
        }

        @Override
        protected Void doInBackground(String... params) {
            try {

                // Each loaded image is stored together with the index of its ad
                for (int i = 0; i < AppDataStore.adList.size(); i++) {

                    // Ads with a null or empty full image address are skipped and never reach
                    // fullAdList.
                    if (((AdModel) AppDataStore.adList.get(i)).getFull_thumb_image() != null && !((AdModel) AppDataStore.adList.get(i)).getFull_thumb_image().equalsIgnoreCase("")) {
                        final int index = i;

                        // The request returns a Future, and the listener built here records each
                        // successful result with the ad index captured in index.
                        Future<?> load = com.bumptech.glide.b_2.x(HomePageActivity.this).s(((AdModel) AppDataStore.adList.get(i)).getFull_thumb_image()).B0(new f_2() {


                            // The drawable is cast to BitmapDrawable, so any other drawable type
                            // throws here and that ad gets no entry.
                            public boolean onDrawableReady(Drawable resource, Object model, n6.h_2 target, DataSource dataSource, boolean isFirstResource) {
                                BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
                                Bitmap bitmap = bitmapDrawable.getBitmap();
                                bitmaps.add(bitmap);
                                imageIndexes.add(index);


                                return false;
                            }

                            @Override
                            public boolean c(Object model, Object target, n6.h_2 targetListener, DataSource dataSource, boolean isFirstResource) {
                                // Forwards to onDrawableReady, passing model as the drawable.
                                return onDrawableReady((Drawable) model, target, targetListener, dataSource, isFirstResource);
                            }

                            @Override
                            public boolean g(GlideException e, Object model, n6.h_2 target, boolean isFirstResource) {
                                return false;
                            }
                        }).v0(300, 300);
                        // Each load is awaited here, so onPostExecute sees every image; a failed one
                        // is skipped.
                        try {
                            // Blocks the background thread until this load finishes before the
                            // next ad is started, and swallows any exception from the wait.
                            load.get();
                        } catch (Exception e) {
                        }

                    }
                }
            } catch (Exception e) {


            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Dismisses the dialog that AppDataTask left showing on this path.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();

            // fullAdList is rebuilt from scratch; the images were loaded one after another, so
            // entries keep adList order.
            AppDataStore.fullAdList.clear();
            for (int y = 0; y < imageIndexes.size(); y++) {
                // The AdModel is the same object held in adList, so setting full_img below also
                // changes the adList entry.
                AdModel adModel = (AdModel) AppDataStore.adList.get(imageIndexes.get(y));


                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

                // Quality 100 keeps the most detail and gives the largest output, and that size is
                // carried into the Base64 string and the stored preference.
                bitmaps.get(y).compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);

                byte[] byteArray = byteArrayOutputStream.toByteArray();

                adModel.setFull_img(Base64.encodeToString(byteArray, Base64.DEFAULT));
                AppDataStore.fullAdList.add(adModel);
            }
            Log.e("asaaa", "sdsadas" + AppDataStore.fullAdList.size());

            // The whole fullAdList, Base64 images included, is serialized with Gson and stored
            // under "full_ad_img".
            Gson gson = new Gson();
            String jsonString = gson.toJson(AppDataStore.fullAdList);
            PrefsHelper.setString(getApplicationContext(), "full_ad_img", jsonString);

            // Rebuilds the tabs from the freshly loaded appCenterList.
            initTabs();
        }
    }


}
