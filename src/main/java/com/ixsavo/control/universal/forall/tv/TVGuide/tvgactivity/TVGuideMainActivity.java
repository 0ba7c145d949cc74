/*
 * Shows a searchable list of TV guide providers after registering the device with a backend, and
 * tracks the device location to store its city. Startup runs onCreate, then initViews, then
 * fetchUser, whose success calls loadProviders. The failure dialogs restart that chain through
 * fetchUser. Location work follows the lifecycle: onStart connects the Google API client,
 * onConnected and onResume request updates, onPause stops them and onStop disconnects, and each
 * update runs LocationAddressTask to geocode and save the city. An interstitial-ad loop driven by
 * loadInterstitialAd and showBlastAd toggles two toolbar icons, while the dialogs, adapter and
 * provider lists are fields shared between the network callbacks and the UI.
 */
package com.ixsavo.control.universal.forall.tv.TVGuide.tvgactivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.ixsavo.control.universal.forall.tv.MainApplication;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiClient;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiService;
import com.ixsavo.control.universal.forall.tv.TVGuide.common.AdHelper;
import com.ixsavo.control.universal.forall.tv.TVGuide.adapter.ProviderAdapter;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.INModel.UserModle;
import com.ixsavo.control.universal.forall.tv.TVGuide.model.provider.GetProviderModel;
import com.ixsavo.control.universal.forall.tv.TVGuide.model.provider.ProviderData;
import app.util.AppState;
import app.prefs.Prefs;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the click, location and API-client callbacks itself, so the same instance is passed
 * as listener to the more-app icon, the fused location API and the client builder.
 */
public class TVGuideMainActivity extends AppCompatActivity implements
        View.OnClickListener, LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * These public static views are reachable without an instance of this activity; each onCreate
     * overwrites them with the views of the newest instance.
     */
    public static TextView noSuchText;
    ImageView backButton;
    RecyclerView providerList;
    Activity activity;
    /**
     * Full list from the last successful provider response; loadProviders replaces it wholesale.
     */
    ArrayList<ProviderData> providers = new ArrayList<>();
    /**
     * Providers handed to the adapter: loadProviders appends every entry not named SOLID FTA, and
     * the search box later replaces the list with the adapter's filter result.
     */
    ArrayList<ProviderData> filteredProviders = new ArrayList<>();
    EditText searchField;
    ProviderAdapter adapter;
    /**
     * Loading dialog opened by fetchUser and closed by whichever callback ends the chain, so on
     * success it spans both requests.
     */
    ProgressDialog progressDialog;
    private ApiService guideApi;
    /**
     * Single slot for the current error or notice dialog; each path that creates one dismisses the
     * previous one first.
     */
    AlertDialog alertDialog;
    public static ImageView moreAppIcon;
    public static ImageView blastIcon;

    GoogleApiClient googleApiClient;

    /*Location*/
    Location location;
    /**
     * City name written by LocationAddressTask on a background thread; it is null when the
     * geocoder gives no locality.
     */
    String city;
    Geocoder geocoder;
    List<Address> addresses;
    /**
     * Built by createLocationRequest during initViews and reused each time updates start.
     */
    LocationRequest locationRequest;

    /**
     * Requests the provider list. On status "1" it filters and shows the list, and on any other
     * status it toasts that status. On failure it offers a dialog whose buttons rerun fetchUser,
     * so a retry registers the device again before reloading.
     */
    private void loadProviders() {
        guideApi.getProviders("city").enqueue(new Callback<GetProviderModel>() {
            @Override
            public void onResponse(Call<GetProviderModel> call, Response<GetProviderModel> response) {
                Log.e("Devon", "onResponse: " + response.isSuccessful());
                // Dismissed here because fetchUser leaves the dialog open after a successful
                // registration and hands it on to this request.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (response.isSuccessful()) {
                    if (response.body() == null) {
                        return;
                    }

                    // Status is compared as the text "1"; any other value becomes the toast text.
                    if (response.body().getStatus().equals("1")) {
                        providers = response.body().getData();

                        // Seeds the selection with -1 only when no value exists yet, so a provider
                        // picked earlier survives a reload.
                        if (!Prefs.contains(activity, Prefs.SELECTED_PROVIDER)) {
                            Prefs.putInt(activity, Prefs.SELECTED_PROVIDER, -1);
                        }

                        for (int i = 0; i < providers.size(); i++) {
                            // The constant is on the left of equals, so a provider with a null
                            // name is kept instead of throwing; only the exact name SOLID FTA is
                            // left out of both lists.
                            if (!"SOLID FTA".equals(providers.get(i).getName())) {
                                filteredProviders.add(providers.get(i));
                                AppState.providers.add(providers.get(i));
                            }
                        }

                        // Closes any notice still showing, such as one raised by a location
                        // update, before the list appears.
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                        // A fresh adapter and layout manager are installed on each success; the
                        // search watcher reads the adapter field, so filtering works only from
                        // here on.
                        adapter = new ProviderAdapter(activity, filteredProviders, activity);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                        providerList.setLayoutManager(layoutManager);

                        providerList.setAdapter(adapter);

                    } else if (!response.body().getStatus().equals("1")) {
                        Toast.makeText(activity, response.body().getStatus(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, "Something went wrong", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetProviderModel> call, Throwable t) {
                progressDialog.dismiss();
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                // Stops before building a dialog for an activity that is closing, since this
                // callback can arrive after the user has left.
                if (isFinishing()) return;
                // The failure kind is chosen by matching text in the throwable's string form. Text
                // containing "timeout" gives the Time Out dialog, handshake or connect errors give
                // Server Error, and anything else is reported as a slow connection.
                if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {
                    alertDialog = new AlertDialog.Builder(activity).create();
                    alertDialog.setTitle("Time Out");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("Connect timed out. Please try again later.");
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Retry", (d, which) -> {
                        d.dismiss();
                        fetchUser();
                    });
                    alertDialog.show();
                } else if (t.toString().contains("Handshake failed") || t.toString().contains("Failed to connect to remote control")) {
                    alertDialog = new AlertDialog.Builder(activity).create();
                    alertDialog.setTitle("Server Error");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("Server under maintenance!!! Try after sometime");
                    // Unlike the same case in fetchUser, OK here also restarts the chain through
                    // fetchUser.
                    alertDialog.setButton("OK", (d, which) -> {
                        d.dismiss();
                        fetchUser();
                    });
                    alertDialog.show();
                } else {
                    alertDialog = new AlertDialog.Builder(activity).create();
                    alertDialog.setTitle("Internet Connection");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("Internet is slow. Please check internet connection.");
                    alertDialog.setButton("Retry", (d, which) -> {
                        d.dismiss();
                        fetchUser();
                    });
                    alertDialog.show();
                }
            }
        });
    }

    /**
     * Registers the device by its ANDROID_ID, stores the returned user id under Prefs.USER_ID and
     * then calls loadProviders; it is also the retry entry point for both requests.
     */
    private void fetchUser() {
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // Any exception from showing the dialog is swallowed, so the request is still sent and
        // progressDialog keeps whatever value it had before.
        try {
            progressDialog = ProgressDialog.show(activity, "", "Loading...", true, false);
        } catch (Exception e) {
            e.getStackTrace();
        }
        guideApi.addUser(androidId).enqueue(new Callback<UserModle>() {
            @Override
            public void onResponse(Call<UserModle> call, Response<UserModle> response) {
                Log.e("Devon", "onResponse: " + response.isSuccessful());
                // Here status is compared by equals with the integer 1, not the text. Only a
                // registered user keeps the dialog open, because loadProviders will dismiss it.
                boolean registered = response.isSuccessful() && response.body() != null && response.body().getStatus().equals(1);
                if (!registered && progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (response.isSuccessful()) {
                    if (response.body() == null) {
                        return;
                    }
                    if (response.body().getStatus().equals(1)) {
                        // The user id is saved before loadProviders runs, so it is in Prefs by the
                        // time the provider list arrives.
                        int userId = response.body().getData().getUserId();
                        Prefs.putInt(activity, Prefs.USER_ID, userId);
                        Log.e("userId", "onResponse: userId ===>" + userId);
                        loadProviders();
                    } else if (!response.body().getStatus().equals(1)) {
                        Toast.makeText(activity, String.valueOf(response.body().getStatus()), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, "Something went wrong", Toast.LENGTH_LONG).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<UserModle> call, Throwable t) {
                progressDialog.dismiss();
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                if (isFinishing()) return;
                if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {
                    alertDialog = new AlertDialog.Builder(activity).create();
                    alertDialog.setTitle("Time Out");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("Connect timed out. Please try again later.");
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Retry", (d, which) -> {
                        d.dismiss();
                        fetchUser();
                    });
                    alertDialog.show();
                } else if (t.toString().contains("Handshake failed") || t.toString().contains("Failed to connect to remote control")) {
                    alertDialog = new AlertDialog.Builder(activity).create();
                    alertDialog.setTitle("Server Error");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("Server under maintenance!!! Try after sometime");
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", (d, which) -> d.dismiss());
                    alertDialog.show();
                } else {
                    alertDialog = new AlertDialog.Builder(activity).create();
                    alertDialog.setTitle("Internet Connection");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("Internet is slow. Please check internet connection.");
                    alertDialog.setButton("Retry", (d, which) -> {
                        d.dismiss();
                        fetchUser();
                    });
                    alertDialog.show();
                }
            }
        });
    }

    private static final String TAG = "LocationActivity";

    /**
     * Wires the toolbar, builds the location client and the search box, and ends by starting the
     * network chain with fetchUser, so activity and guideApi must already be set.
     */
    private void initViews() {
        backButton = findViewById(R.id.toolbar_back);
        moreAppIcon = findViewById(R.id.iv_more_app);
        blastIcon = findViewById(R.id.iv_blast);

        // The icon starts hidden with the frame animation as its background; onCreate later casts
        // that background to AnimationDrawable and relies on this call having run.
        moreAppIcon.setVisibility(View.GONE);
        moreAppIcon.setBackgroundResource(R.drawable.animation_list_filling);
        moreAppIcon.setOnClickListener(this);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // finish() only schedules the close, so the rest of the setup still runs when Play
        // services are missing.
        if (!checkPlayServices()) {
            finish();
        }

        createLocationRequest();
        // The client is only built here; onStart connects it, and onConnected then starts location
        // updates.
        GoogleApiClient.Builder googleApiClientBuilder = new GoogleApiClient.Builder(this);
        googleApiClientBuilder.addApi(LocationServices.API);
        googleApiClientBuilder.addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this);
        googleApiClientBuilder.addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this);
        googleApiClient = googleApiClientBuilder.build();

        geocoder = new Geocoder(this, Locale.getDefault());

        providerList = findViewById(R.id.rv_provider_list);
        searchField = findViewById(R.id.ed_search);
        searchField.setText(null);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Before the first provider response there is no adapter, so typing does nothing;
                // afterwards the field takes the adapter's filtered list.
                if (adapter != null) {
                    filteredProviders = adapter.filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        fetchUser();
    }

    /**
     * Any result other than SUCCESS shows the Play services error dialog with request code 0 and
     * returns false.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            GooglePlayServicesUtil.getErrorDialog(resultCode, this, 0).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Shows the animated blast icon. When requestNewInterstitial returns true, it attaches a
     * listener that hides both icons on load, failure or close, and closing also restarts loading
     * at attempt 16. When it returns false, both icons are hidden at once.
     */
    private void showBlastAd() {
        moreAppIcon.setVisibility(View.GONE);
        blastIcon.setVisibility(View.VISIBLE);
        AnimationDrawable frameAnimation = (AnimationDrawable) blastIcon.getBackground();
        frameAnimation.start();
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

    /**
     * Shows the more-app icon when an ad is already loaded. Otherwise it drops the old ad object
     * and request, asks LoadAds for a new one and hooks listeners that call back into this method.
     * The count is only passed to the next call: 16 gives 17, 17 gives 18, 18 gives 19, and
     * anything above 18 gives 16, so a run from 16 cycles 17, 18, 19, 16.
     */
    private void loadInterstitialAd(int attempt) {
        final int mAttemptCount = attempt > 18 ? 16 : attempt + 1;

        if (MainApplication.getInstance().mInterstitialAd.isLoaded()) {
            Log.e("if", "if");
            moreAppIcon.setVisibility(View.VISIBLE);
        } else {

            MainApplication.getInstance().mInterstitialAd.setAdListener(null);
            MainApplication.getInstance().mInterstitialAd = null;
            MainApplication.getInstance().ins_adRequest = null;
            // The listener below is attached to whatever instance LoadAds leaves in
            // mInterstitialAd, since the old reference was just cleared.
            MainApplication.getInstance().LoadAds(TVGuideMainActivity.class.getSimpleName());

            MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    Log.e("fail", "fail");
                    moreAppIcon.setVisibility(View.GONE);
                    loadInterstitialAd(mAttemptCount);

                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("load", "load");
                    moreAppIcon.setVisibility(View.VISIBLE);
                    loadInterstitialAd(mAttemptCount);

                }
            });

        }

    }

    /**
     * Removes this activity as the fused location listener; onPause calls it only while the client
     * is connected.
     */
    protected void stopLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
        Log.d(TAG, "Location update stopped .......................");
    }

    @Override
    public void onClick(View v) {
        // The icon is hidden and the animation started here, and showBlastAd repeats the same
        // steps before it requests the ad.
        if (v == moreAppIcon) {
            moreAppIcon.setVisibility(View.GONE);
            blastIcon.setVisibility(View.VISIBLE);
            AnimationDrawable frameAnimation = (AnimationDrawable) blastIcon.getBackground();
            frameAnimation.start();
            showBlastAd();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tvguide_main);
        // activity must be set before initViews, because fetchUser uses it for the progress dialog
        // and the callbacks use it for toasts and dialogs.
        activity = this;

        noSuchText = findViewById(R.id.tv_no_such);

        // guideApi is built before initViews, since initViews ends by sending the first request.
        guideApi = ApiClient.buildDefaultApi().create(ApiService.class);
        initViews();

        // When ads are due, the frame animation set in initViews is started and loading begins at
        // attempt 16; otherwise the icon stays hidden.
        if (AppState.isNeedToAdShow(this)) {
            AnimationDrawable frameAnimation = (AnimationDrawable) moreAppIcon.getBackground();
            frameAnimation.start();
            loadInterstitialAd(16);
        } else {
            moreAppIcon.setVisibility(View.GONE);
        }
    }


    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
        DateFormat.getTimeInstance().format(new Date());
        Log.e("Devon", "Location update resumed ....11111?....");
        if (AdHelper.isNetworkUnavailable()) {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setCancelable(false);
            alertDialog.setMessage(getResources().getString(R.string.check_ur_internet));
            alertDialog.setButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
            alertDialog.show();
        } else {
            // A new task is created per update, and each one writes the shared city and addresses
            // fields.
            new LocationAddressTask().execute();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume: updates stop while paused and restart on resume if the client is
        // still connected.
        if (googleApiClient.isConnected()) {
            stopLocationUpdates();
            Log.e("Devon", "Location update resumed .....................");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // connect() in onStart is asynchronous, so on the first resume the client may not be
        // connected yet, and onConnected makes the first request instead.
        if (googleApiClient.isConnected()) {
            startLocationUpdates();
            Log.e("Devon", "Location update resumed .....................");
        }
        AppState.onActivityResumed(this, "");
    }


    @Override
    protected void onStart() {
        super.onStart();
        googleApiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop fired ..............");
        googleApiClient.disconnect();
        Log.d(TAG, "isConnected ...............: " + googleApiClient.isConnected());
    }

    @SuppressLint("RestrictedApi")
    protected void createLocationRequest() {
        // Asks for high-accuracy fixes every 10000 ms and accepts them as often as every 5000 ms.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    protected void startLocationUpdates() {
        // Without any location permission no updates are requested.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Either fine or coarse permission is enough; this activity never asks for permission
        // itself, so updates start only if one was granted before.
        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);

        Log.d(TAG, "Location update started ..............: ");
    }

    @Override
    public void onConnected(Bundle bundle) {
        startLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Turns the latest fix into an address with the Geocoder and saves its locality under
     * Prefs.CITY; only doInBackground does any work.
     */
    class LocationAddressTask extends AsyncTask<Void, Void, Void> {

        private LocationAddressTask() {
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            Log.d(TAG, "UI update initiated .............");
            // Nothing is geocoded without a fix; the null case only logs.
            if (location != null) {
                String mLat = String.valueOf(location.getLatitude());
                String mLon = String.valueOf(location.getLongitude());

                try {
                    // Asks for at most one address; an empty result makes get(0) throw, which
                    // lands in the catch just like a geocoder failure.
                    addresses = geocoder.getFromLocation(Double.parseDouble(mLat), Double.parseDouble(mLon), 1);
                    String address = addresses.get(0).getAddressLine(0);
                    city = addresses.get(0).getLocality();
                    // The locality is saved as it is, even when it is null.
                    Prefs.putString(activity, Prefs.CITY, city);
                    Log.e("Devon", "getCity:address >> " + address);
                    Log.e("Devon", "getCity:city >> " + city);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Dialogs must be built on the main thread, so the notice is posted there. It
                    // is shown only when the network is down, so other geocoding failures leave
                    // just the stack trace.
                    runOnUiThread(() -> {
                        if (AdHelper.isNetworkUnavailable()) {
                            if (alertDialog != null) {
                                alertDialog.dismiss();
                            }
                            alertDialog = new AlertDialog.Builder(TVGuideMainActivity.this).create();
                            alertDialog.setCancelable(false);
                            alertDialog.setMessage(getResources().getString(R.string.check_ur_internet));
                            alertDialog.setButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
                            alertDialog.show();
                        }
                    });
                }
            } else {
                Log.d(TAG, "location is null ...............");
            }

            return null;
        }
    }

}
