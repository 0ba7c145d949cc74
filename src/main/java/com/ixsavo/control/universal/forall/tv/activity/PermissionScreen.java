/*
 * Asks for four runtime permissions (microphone, storage, coarse and fine location), then checks
 * the device location settings through Google Play services, and once they are met, sends the user
 * on. Routing first looks at the saved country name and, for India, the UK or the USA, sends an
 * update-check request whose CheckUpdateCallback opens that region's guide. Otherwise it opens a
 * remote keypad chosen by the saved remote type, or else the splash home or main menu. The check
 * starts from the permit button, and also in onCreate when the skip flag is "1". Back and the back
 * icon clear the saved country, first-time flag and provider id, then finish.
 */
package com.ixsavo.control.universal.forall.tv.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import app.prefs.Prefs;
import app.util.AppState;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiClient;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiService;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.CAMERAREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.DVDREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.FENRIVIOActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.MainMenuActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.PROREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.STBREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.SplashHomeActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.TVREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.core.activity.AVREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.model.CheckUpdate;

import retrofit2.Call;

public class PermissionScreen extends AppCompatActivity {
    /**
     * Tapping it starts the chain: permission check, then location settings, then routing.
     */
    LinearLayout permitButton;
    ImageView backButton;
    /**
     * Created again by each checkUpdate call, including retries, and dismissed by
     * CheckUpdateCallback in both of its callbacks.
     */
    ProgressDialog progressDialog;
    /**
     * Keeps a second settings-explanation dialog from stacking on an open one; either of its
     * buttons clears the flag.
     */
    private boolean permissionDialogShown = false;
    /**
     * Set to this in onCreate and used as the Context here and by CheckUpdateCallback, so it is
     * null until onCreate runs.
     */
    Activity activity;
    /**
     * Also used as the log tag by CheckUpdateCallback.
     */
    String logTag = "PERMISSION";

    /**
     * Code 1 goes to the default API's India check, 2 to the UK API and 3 to the US API; any other
     * value throws IllegalStateException, and no request is sent.
     */
    final void checkUpdate(final int condition) {
        // Indeterminate and not cancelable, so the user can't dismiss it while the request is out;
        // CheckUpdateCallback closes it.
        progressDialog = ProgressDialog.show(this, "", "Loading...", true, false);
        Call<CheckUpdate> call = null;
        switch (condition) {
            case 1:
                call = ApiClient.buildDefaultApi()
                        .create(ApiService.class).checkUpdateIndia();
                break;
            case 2:
                call = ApiClient.buildUkApi()
                        .create(ApiService.class).checkUpdateUk();
                break;
            case 3:
                call = ApiClient.buildUsApi()
                        .create(ApiService.class).checkUpdateUs();
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + condition);
        }
        // The request runs asynchronously, and the callback gets the same code, so its routing and
        // any retry match the endpoint used.
        call.enqueue(new CheckUpdateCallback(this, condition));
    }

    @Override
    public void onBackPressed() {
        // Clears the same three preferences as the back icon, then finishes instead of calling the
        // default back handling.
        Prefs.putString(activity, "country_name", null);
        Prefs.putString(activity, "is_first_time", null);
        Prefs.putString(activity, Prefs.PROVIDER_ID,null);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_screen);

        activity = this;

        permitButton = findViewById(R.id.btn_permit);
        backButton = findViewById(R.id.ivBack);
        // Back icon does the same as a back press: it clears country, first-time flag and provider
        // id, then finishes.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Prefs.putString(activity, "country_name", null);
                Prefs.putString(activity, "is_first_time", null);
                Prefs.putString(activity, Prefs.PROVIDER_ID,null);
                finish();
            }
        });
        ImageView ivRight_storage = findViewById(R.id.ivRight_storage);
        ImageView ivRight_microphone = findViewById(R.id.ivRight_microphone);
        ImageView ivRight_gps = findViewById(R.id.ivRight_gps);

        // When the skip flag is "1" and every permission is already held, the screen goes straight
        // to the location settings check, whose routes finish it; if any is missing, the system
        // request is shown instead and the screen stays.
        try {
            // Any exception here, such as one from a null skip flag, is caught and only printed,
            // so the ad and the permit button are still set up.
            if (AppState.skipPermissionScreen.equalsIgnoreCase("1")) {
                if (checkAndRequestPermissions()) {
                    requestLocationSettings(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The native ad loads whether or not the permission check above ran.
        AdLoader.loadNativeAd(activity, (FrameLayout) findViewById(R.id.fl_adplaceholder));
        permitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If anything is missing, this only shows the system request; granting there does
                // not move on by itself, so a later tap with every permission held reaches
                // requestLocationSettings.
                if (checkAndRequestPermissions()) {
                    requestLocationSettings(PermissionScreen.this);
                }
            }
        });
    }

    /**
     * Returns true only when all four permissions are granted; otherwise it requests all four
     * under request code 1, already granted ones included, and returns false.
     */
    private boolean checkAndRequestPermissions() {
        int recordAudio = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        int writeData = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int coarse = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        int fine = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (recordAudio != PackageManager.PERMISSION_GRANTED ||
                writeData != PackageManager.PERMISSION_GRANTED ||
                coarse != PackageManager.PERMISSION_GRANTED ||
                fine != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
            ActivityCompat.requestPermissions(this, permissions, 1);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        boolean permissionGranted = true;
        // The platform delivers empty arrays when a request is interrupted, and that case is
        // ignored.
        if (permissions.length == 0) {
            return;
        }

        // If there are no grant results but permissions were named, permissionGranted stays true
        // and the method does nothing.
        if (grantResults.length > 0) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = false;
                    break;
                }
            }
        }
        if (!permissionGranted) {
            boolean neverAskAgain = false;
            // For each permission: if the platform still offers a rationale, all four are
            // requested again and the loop stops; if it is granted, it is only logged; if it is
            // neither, it is treated as permanently denied. For example, a first refusal of the
            // microphone shows the system request again.
            for (String permission : permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(PermissionScreen.this, permission)) {
                    Log.e("denied", permission);
                    // The re-request happens only for request code 1, the code used by
                    // checkAndRequestPermissions.
                    if (requestCode == 1) {
                        String[] perm = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                        ActivityCompat.requestPermissions(this, perm, 1);
                        break;
                    }
                } else if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                    Log.e("allowed", permission);
                } else {
                    //set to never ask again
                    Log.e("set to never ask again", permission);
                    neverAskAgain = true;
                }
            }
            // The settings explanation appears only after a permanent denial and only if one is
            // not already open.
            if (neverAskAgain && !permissionDialogShown) {
                //show dialog of explanation
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                String message = null;
                // The message names the first permission still missing, checked in the order
                // storage, microphone, coarse location, fine location; if all are granted by now,
                // the message stays null.
                if (ContextCompat.checkSelfPermission(PermissionScreen.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    message = "Please allow permission for storage";
                } else if (ContextCompat.checkSelfPermission(PermissionScreen.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    message = "Please allow permission for microphone";
                } else if (ContextCompat.checkSelfPermission(PermissionScreen.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    message = "Please allow permission for location";
                } else if (ContextCompat.checkSelfPermission(PermissionScreen.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    message = "Please allow permission for accurate location";
                }
                alertDialog.setTitle("Permissions Required")
                        .setMessage(message)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                permissionDialogShown = false;
                                // Opens this app's details page in system settings, where the user
                                // can grant the permissions by hand.
                                Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);

                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                permissionDialogShown = false;
                            }
                        }).setCancelable(false)
                        .create().show();
                // Set after show, so the guard stays on until one of the dialog's buttons clears
                // it.
                permissionDialogShown = true;
            }
        }
    }

    /**
     * Asks Play services whether the device settings allow a high-accuracy request with a 10 s
     * interval and a 5 s fastest interval. Only SUCCESS leads to routeToNextScreen;
     * RESOLUTION_REQUIRED opens the system fix-up dialog with request code 12;
     * SETTINGS_CHANGE_UNAVAILABLE only logs, and the screen stays open.
     */
    private void requestLocationSettings(final Context context) {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .build();
        googleApiClient.connect();
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        // setAlwaysShow(true) asks the location settings dialog to be shown whenever a resolution
        // is possible.
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult locationSettingsResult) {
                Status status = locationSettingsResult.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS: {
                        // All location settings are satisfied.
                        routeToNextScreen();
                        break;
                    }
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED: {
                        // Location settings are not satisfied. But could be fixed by showing the user
                        // a dialog.
                        Log.i(logTag, "Location settings are not satisfied. Show the user a dialog to " +
                                "upgrade location settings ");
                        try {
                            // Show the dialog by calling startResolutionForResult().
                            status.startResolutionForResult(PermissionScreen.this, 12);
                        } catch (IntentSender.SendIntentException e) {
                            Log.i(logTag, "PendingIntent unable to execute request.");
                        }
                        break;
                    }
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE: {
                        // Location settings are not satisfied. However, we have no way to fix the
                        // settings so we won't show the dialog.
                        Log.i(logTag, "Location settings are inadequate, and cannot be " +
                                "fixed here. Dialog not created.");
                        break;
                    }
                }
            }
        });
    }

    /**
     * Marks permissions as done, then routes by saved country name first, and only when that
     * matches none falls back to the remote type stored in Preference.
     */
    private void routeToNextScreen() {
        // Stored before any routing, so it stays set even when the later update check fails or the
        // user backs out of it.
        Prefs.putString(getApplicationContext(),Prefs.PERMISSIONS_DONE,"1");
        // the keypads read the remote from helpData: the saved remote's file, decrypted
        AppState.helpData = AppState.loadFavourite(this, Preference.getFILENAME());
        // Country names are compared ignoring case, for example "united kingdom" matches the UK
        // branch; these three branches leave this screen open until CheckUpdateCallback finishes
        // it.
        if (Prefs.getString(getApplicationContext(), "country_name").equalsIgnoreCase("India")) {
            Log.e(logTag, "nextremoteactivity: INDIA");
            Log.e(logTag, "onClick: ======>1" + Prefs.contains(activity, Prefs.PROVIDER_ID));
            Log.e(logTag, "onClick: ======>2" + Prefs.getInt(activity, Prefs.PROVIDER_ID));
            checkUpdate(1);
        } else if (Prefs.getString(getApplicationContext(), "country_name").equalsIgnoreCase("United Kingdom")) {
            Log.e(logTag, "nextremoteactivity: ENGLAND");
            Log.e(logTag, "onClick: ======>1" + Prefs.contains(activity, Prefs.PROVIDER_ID));
            Log.e(logTag, "onClick: ======>2" + Prefs.getInt(activity, Prefs.PROVIDER_ID));
            checkUpdate(2);
        } else if (Prefs.getString(getApplicationContext(), "country_name").equalsIgnoreCase("USA")) {
            Log.e(logTag, "nextremoteactivity: USA");
            Log.e(logTag, "onClick: ======>1" + Prefs.contains(activity, Prefs.PROVIDER_ID));
            Log.e(logTag, "onClick: ======>2" + Prefs.getInt(activity, Prefs.PROVIDER_ID));
            checkUpdate(3);
        } else if (Preference.getRemoteName().equalsIgnoreCase("tv")) {
            Prefs.putString(activity, "select_model", "tvremotesplash");
            Preference.setRemoteNameAppopen("tvremotesplash");
            Intent intent = new Intent(PermissionScreen.this, TVREMOTEActivity.class);
            // The index is stored as a string, so a non-numeric value makes parseInt throw
            // NumberFormatException before anything opens.
            intent.putExtra("index", Integer.parseInt(Preference.getINDEX()));
            intent.putExtra("remote", Preference.getRemoteId());
            intent.putExtra("remote_name", Preference.getMainName());
            intent.putExtra("folder", "objects/");
            intent.putExtra("Company", Preference.getCompanyName());
            intent.putExtra("main", Preference.getMainName());
            intent.putExtra("file", Preference.getFILENAME());
            intent.putExtra("filespace", "notshortcut");
            // Finishes this screen before starting the keypad, with this screen as the context for
            // startNextActivity.
            activity.finish();
            AppState.startNextActivity(activity, intent, true, PermissionScreen.class.getSimpleName(), 2);
        } else if (Preference.getRemoteName().equalsIgnoreCase("ac")) {
            Log.e("tvremote", "teabreak-------1-------notvalyuble");
            Prefs.putString(activity, "select_model", "acremotesplash");
            Preference.setRemoteNameAppopen("acremotesplash");
            Intent intent = new Intent(PermissionScreen.this, FENRIVIOActivity.class);
            intent.putExtra("index", Integer.parseInt(Preference.getINDEX()));
            intent.putExtra("remote", Preference.getRemoteId());
            intent.putExtra("remote_name", Preference.getMainName());
            intent.putExtra("folder", "font/");
            intent.putExtra("Company", Preference.getCompanyName());
            intent.putExtra("main", Preference.getMainName());
            intent.putExtra("file", Preference.getFILENAME());
            intent.putExtra("filespace", "notshortcut");
            activity.finish();
            AppState.startNextActivity(activity, intent, true, PermissionScreen.class.getSimpleName(), 2);
        } else if (Preference.getRemoteName().equalsIgnoreCase("proj")) {
            Prefs.putString(activity, "select_model", "projremotesplash");
            Preference.setRemoteNameAppopen("projremotesplash");
            Intent intent = new Intent(PermissionScreen.this, PROREMOTEActivity.class);
            intent.putExtra("index", Integer.parseInt(Preference.getINDEX()));
            intent.putExtra("remote", Preference.getRemoteId());
            intent.putExtra("remote_name", Preference.getMainName());
            intent.putExtra("folder", "proj/");
            intent.putExtra("Company", Preference.getCompanyName());
            intent.putExtra("main", Preference.getMainName());
            intent.putExtra("file", Preference.getFILENAME());
            intent.putExtra("filespace", "notshortcut");
            activity.finish();
            AppState.startNextActivity(activity, intent, true, PermissionScreen.class.getSimpleName(), 2);
        } else if (Preference.getRemoteName().equalsIgnoreCase("stb")) {
            Prefs.putString(activity, "select_model", "stbremotesplash");
            Preference.setRemoteNameAppopen("stbremotesplash");
            Intent intent = new Intent(PermissionScreen.this, STBREMOTEActivity.class);
            intent.putExtra("index", Integer.parseInt(Preference.getINDEX()));
            intent.putExtra("remote", Preference.getRemoteId());
            intent.putExtra("remote_name", Preference.getMainName());
            intent.putExtra("folder", "sngmp/");
            intent.putExtra("Company", Preference.getCompanyName());
            intent.putExtra("main", Preference.getMainName());
            intent.putExtra("file", Preference.getFILENAME());
            intent.putExtra("filespace", "notshortcut");
            activity.finish();
            AppState.startNextActivity(activity, intent, true, PermissionScreen.class.getSimpleName(), 2);

        } else if (Preference.getRemoteName().equalsIgnoreCase("dvd")) {
            Prefs.putString(activity, "select_model", "dvdremotesplash");
            Preference.setRemoteNameAppopen("dvdremotesplash");
            Intent intent = new Intent(PermissionScreen.this, DVDREMOTEActivity.class);
            intent.putExtra("index", Integer.parseInt(Preference.getINDEX()));
            intent.putExtra("remote", Preference.getRemoteId());
            intent.putExtra("remote_name", Preference.getMainName());
            intent.putExtra("folder", "cust/");
            intent.putExtra("Company", Preference.getCompanyName());
            intent.putExtra("main", Preference.getMainName());
            intent.putExtra("file", Preference.getFILENAME());
            intent.putExtra("filespace", "notshortcut");
            activity.finish();
            AppState.startNextActivity(activity, intent, true, PermissionScreen.class.getSimpleName(), 2);

        } else if (Preference.getRemoteName().equalsIgnoreCase("CAMERA")) {
            Prefs.putString(activity, "select_model", "cameraremotesplash");
            Preference.setRemoteNameAppopen("cameraremotesplash");
            Intent intent = new Intent(PermissionScreen.this, CAMERAREMOTEActivity.class);
            intent.putExtra("index", Integer.parseInt(Preference.getINDEX()));
            intent.putExtra("remote", Preference.getRemoteId());
            intent.putExtra("remote_name", Preference.getMainName());
            intent.putExtra("folder", "controls/");
            intent.putExtra("Company", Preference.getCompanyName());
            intent.putExtra("main", Preference.getMainName());
            intent.putExtra("file", Preference.getFILENAME());
            intent.putExtra("filespace", "notshortcut");
            activity.finish();
            AppState.startNextActivity(activity, intent, true, PermissionScreen.class.getSimpleName(), 2);

        } else if (Preference.getRemoteName().equalsIgnoreCase("av")) {
            Prefs.putString(activity, "select_model", "avremotesplash");
            Preference.setRemoteNameAppopen("avremotesplash");
            Intent intent = new Intent(PermissionScreen.this, AVREMOTEActivity.class);
            intent.putExtra("index", Integer.parseInt(Preference.getINDEX()));
            intent.putExtra("remote", Preference.getRemoteId());
            intent.putExtra("remote_name", Preference.getMainName());
            intent.putExtra("folder", "ani/");
            intent.putExtra("Company", Preference.getCompanyName());
            intent.putExtra("main", Preference.getMainName());
            intent.putExtra("file", Preference.getFILENAME());
            intent.putExtra("filespace", "notshortcut");
            activity.finish();
            AppState.startNextActivity(activity, intent, true, PermissionScreen.class.getSimpleName(), 2);
        } else {
            // The fallback runs when neither a country nor a remote type matches; activity is this
            // screen, so finish is called on it twice.
            activity.finish();
            // The splash home screen is used when enabled, otherwise the main menu.
            if(AppState.isSplashHomeEnabled(getApplicationContext())){
                startActivity(new Intent(PermissionScreen.this, SplashHomeActivity.class));
                finish();
            }else {
                startActivity(new Intent(PermissionScreen.this, MainMenuActivity.class));
                finish();
            }
        }

    }
}
