/*
 * Handles the reply to an update-check request that PermissionScreen.checkUpdate sends for region
 * code 1, 2 or 3, and moves the user on to that region's screens. The code given at construction
 * picks the branch. In each branch, a saved provider id that is present and not -1 opens a home
 * screen; otherwise a setup screen opens: the zip code screen for 3, provider selection for 2, and
 * the guide main screen for 1. Both callbacks first dismiss the host's progress dialog, which
 * checkUpdate creates before it enqueues the call. On failure, the error text chooses one of three
 * dialogs, and two of them have a Retry button that sends the same request again.
 */
package com.ixsavo.control.universal.forall.tv.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.prefs.Prefs;
import app.util.AppState;
import com.ixsavo.control.universal.forall.tv.TVGuide.tvgactivity.HomeScreen;
import com.ixsavo.control.universal.forall.tv.TVGuide.tvgactivity.TVGuideMainActivity;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UkActivity.UkHomeScreen;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UkProviderModule.UkProvider;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsActivity.UsHomeScreen;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsProvider.UsZipCodeActivity;
import com.ixsavo.control.universal.forall.tv.model.CheckUpdate;
import com.ixsavo.control.universal.forall.tv.model.CheckUpdateData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CheckUpdateCallback implements Callback<CheckUpdate>
{
    /**
     * Region code 1, 2 or 3 that chose the endpoint; the retry listeners read it to send the same
     * request again.
     */
    final int requestType;
    /**
     * Screen that sent the request; its progressDialog, activity and logTag are read here, and
     * activity is set to the screen itself in its onCreate.
     */
    final PermissionScreen host;

    CheckUpdateCallback(final PermissionScreen screen, final int type) {
        this.host = screen;
        this.requestType = type;
    }

    @Override
    public void onResponse(final Call<CheckUpdate> call, final Response<CheckUpdate> response) {
        Log.e("Jordan", "onResponse: " + response.isSuccessful());
        // Dismissed before any branch, so the loading dialog closes for a success, an error
        // status, an empty body or an HTTP error alike.
        this.host.progressDialog.dismiss();
        if (response.isSuccessful()) {
            // A successful response with a null body only closes the dialog: no toast and no
            // navigation.
            if (response.body() != null) {
                // Only status 1 routes onward; any other status shows the server's message as a
                // long toast and leaves the screen open.
                if (response.body().getStatus() == 1) {
                    // There is no default case, so any other code skips navigation but still
                    // reaches the update-status read below.
                    switch (this.requestType) {
                        case 3: {
                            // A provider counts as chosen only if the key exists and its int is
                            // not -1; for example, a saved 7 opens the US home screen, and a saved
                            // -1 or a missing key goes to zip code entry.
                            if (Prefs.contains(this.host.activity, Prefs.PROVIDER_ID) && Prefs.getInt(this.host.activity, Prefs.PROVIDER_ID) != -1) {
                                final Intent intent = new Intent(this.host, UsHomeScreen.class);
                                AppState.startNextActivity(this.host.activity, intent, true, CheckUpdateCallback.class.getSimpleName(), 2);
                                break;
                            }
                            // host and host.activity are the same instance, so both finish calls
                            // close this screen before the setup screen starts.
                            this.host.finish();
                            this.host.activity.finish();
                            this.host.startActivity(new Intent(this.host.activity, UsZipCodeActivity.class));
                            break;
                        }
                        case 2: {
                            if (Prefs.contains(this.host.activity, Prefs.PROVIDER_ID) && Prefs.getInt(this.host.activity, Prefs.PROVIDER_ID) != -1) {
                                Log.e(this.host.logTag, "onRequestPermissionsResult: HERE");
                                final Intent intent = new Intent(this.host, UkHomeScreen.class);
                                AppState.startNextActivity(this.host.activity, intent, true, CheckUpdateCallback.class.getSimpleName(), 2);
                                break;
                            }
                            Log.e(this.host.logTag, "onRequestPermissionsResult: NEXT==HERE");
                            this.host.activity.finish();
                            this.host.finish();
                            this.host.startActivity(new Intent(this.host.activity, UkProvider.class));
                            break;
                        }
                        case 1: {
                            if (Prefs.contains(this.host.activity, Prefs.PROVIDER_ID) && Prefs.getInt(this.host.activity, Prefs.PROVIDER_ID) != -1) {
                                final Intent intent = new Intent(this.host, HomeScreen.class);
                                AppState.startNextActivity(this.host.activity, intent, true, CheckUpdateCallback.class.getSimpleName(), 2);
                                break;
                            }
                            this.host.activity.finish();
                            this.host.finish();
                            this.host.startActivity(new Intent(this.host.activity, TVGuideMainActivity.class));
                            break;
                        }
                    }
                    // Reads the first data entry; an empty list leaves the update status as it was.
                    if (!response.body().getData().isEmpty()) {
                        // The cast shows that the data list holds CheckUpdateData entries; the
                        // global value is written after the navigation calls above.
                        AppState.updateStatus = ((CheckUpdateData) response.body().getData().get(0)).getStatus();
                    }
                }
                else {
                    Toast.makeText(this.host, response.body().getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }
        else {
            // An unsuccessful HTTP response shows only a generic short toast, with no retry, and
            // the screen stays open.
            Toast.makeText(this.host, "Something went wrong!!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(final Call<CheckUpdate> call, final Throwable t) {
        this.host.progressDialog.dismiss();
        // The error is classified by substrings of t.toString(), which contains the exception
        // class and message; for example, a message holding "timeout" gets the Time Out dialog,
        // "Handshake failed" gets the server dialog, and anything else gets the internet dialog.
        if (!t.toString().contains("connect timed out") && !t.toString().contains("timeout")) {
            if (!t.toString().contains("Handshake failed") && !t.toString().contains("Failed to connect to remote control")) {
                final AlertDialog show = new AlertDialog.Builder(this.host).create();
                show.setTitle("Internet Connection");
                // Not cancelable and with only one button, so the only way to close it is Retry,
                // which sends the request again.
                show.setCancelable(false);
                show.setMessage("Internet is slow. Please check internet connection.");
                show.setButton("Retry", new ConnectionRetryListener(this));
                show.show();
            }
            else {
                final AlertDialog show2 = new AlertDialog.Builder(this.host).create();
                show2.setTitle("Server Error");
                show2.setCancelable(false);
                show2.setMessage("Server under maintenance!!! Try after sometime");
                // OK only closes the dialog; nothing is retried, and the user can tap the permit
                // button again.
                show2.setButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, final int n) {
                        dialogInterface.dismiss();
                    }
                });
                show2.show();
            }
        }
        else {
            final AlertDialog show3 = new AlertDialog.Builder(this.host).create();
            show3.setTitle("Time Out");
            show3.setCancelable(false);
            show3.setMessage("Connect timed out. Please try again later.");
            // Retry sends the same request again, just like the internet dialog does.
            show3.setButton("Retry", new TimeoutRetryListener(this));
            show3.show();
        }
    }
}
