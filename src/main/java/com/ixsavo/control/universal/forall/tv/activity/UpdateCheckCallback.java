/*
 * Handles the result of the update-check request for the country picked in CountrySelect, and
 * dismisses its progress dialog on every path. If the response succeeds with status 1, it routes
 * by selection (1, 2 or 3). When a stored id other than -1 exists, it opens that country's home
 * screen. Otherwise it finishes both CountrySelect references and opens a different
 * country-specific activity. It then copies the first data entry's status into AppState. On a
 * network failure it inspects the error text and shows one of three blocking dialogs, two of which
 * retry through CountrySelect with the same selection.
 */
package com.ixsavo.control.universal.forall.tv.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.ixsavo.control.universal.forall.tv.TVGuide.tvgactivity.HomeScreen;
import com.ixsavo.control.universal.forall.tv.TVGuide.tvgactivity.TVGuideMainActivity;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UkActivity.UkHomeScreen;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UkProviderModule.UkProvider;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsActivity.UsHomeScreen;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsProvider.UsZipCodeActivity;
import com.ixsavo.control.universal.forall.tv.model.CheckUpdate;
import app.prefs.Prefs;
import app.util.AppState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UpdateCheckCallback implements Callback<CheckUpdate> {
    /**
     * Chooses the routing branch. Only 1, 2 and 3 navigate, and the value is passed back unchanged
     * when a retry runs.
     */
    final int selection;
    /**
     * The owning activity. It supplies the progress dialog, the context for intents, toasts and
     * dialogs, and fetchCountryUpdate for retries.
     */
    final CountrySelect countrySelect;

    UpdateCheckCallback(CountrySelect countrySelect, int selection) {
        this.countrySelect = countrySelect;
        this.selection = selection;
    }

    @Override
    public void onResponse(Call<CheckUpdate> call, Response<CheckUpdate> response) {
        Log.e("Devon", "onResponse: " + response.isSuccessful());

        // Dismissed before any check, so the spinner closes whether or not the response succeeded.
        countrySelect.progressDialog.dismiss();
        if (response.isSuccessful()) {

            // A successful response with a null body only closes the dialog.
            if (response.body() != null) {
                if (response.body().getStatus() == 1) {
                    // Any other selection skips navigation but still reaches the status update
                    // below.
                    switch (selection) {
                        case 1:
                            // A stored id of -1 is treated like a missing key. Both fall through
                            // to the else branch instead of the home screen.
                            if (Prefs.hasKey(CountrySelect.activityInstance, Prefs.KEY_ID) && Prefs.getInt(CountrySelect.activityInstance, Prefs.KEY_ID) != -1) {
                                Intent mainScreen = new Intent(countrySelect, HomeScreen.class);
                                AppState.startNextActivity(CountrySelect.activityInstance, mainScreen, true, UpdateCheckCallback.class.getSimpleName(), 2);
                            } else {
                                // Finishing both activities before the start drops the selection
                                // screens from the back stack.
                                CountrySelect.activityInstance.finish();
                                countrySelect.finish();
                                countrySelect.startActivity(new Intent(CountrySelect.activityInstance, TVGuideMainActivity.class));
                            }
                            break;
                        case 2:
                            if (Prefs.hasKey(CountrySelect.activityInstance, Prefs.KEY_ID) && Prefs.getInt(CountrySelect.activityInstance, Prefs.KEY_ID) != -1) {
                                Log.e(countrySelect.tag, "onRequestPermissionsResult: HERE");
                                Intent bossModelHomeScreen = new Intent(countrySelect, UkHomeScreen.class);
                                AppState.startNextActivity(CountrySelect.activityInstance, bossModelHomeScreen, true, UpdateCheckCallback.class.getSimpleName(), 2);
                            } else {
                                Log.e(countrySelect.tag, "onRequestPermissionsResult: NEXT==HERE");
                                CountrySelect.activityInstance.finish();
                                countrySelect.finish();
                                countrySelect.startActivity(new Intent(CountrySelect.activityInstance, UkProvider.class));
                            }
                            break;
                        case 3:
                            if (Prefs.hasKey(CountrySelect.activityInstance, Prefs.KEY_ID) && Prefs.getInt(CountrySelect.activityInstance, Prefs.KEY_ID) != -1) {
                                Intent usaHomeScreen = new Intent(countrySelect, UsHomeScreen.class);
                                AppState.startNextActivity(CountrySelect.activityInstance, usaHomeScreen, true, UpdateCheckCallback.class.getSimpleName(), 2);
                            } else {
                                // Same steps as the other branches, with the two finish calls in
                                // the opposite order.
                                countrySelect.finish();
                                CountrySelect.activityInstance.finish();
                                countrySelect.startActivity(new Intent(CountrySelect.activityInstance, UsZipCodeActivity.class));
                            }
                            break;
                    }
                    // This reads only the first data entry; an empty data list leaves the update
                    // status as it was.
                    if (!response.body().getData().isEmpty()) {
                        AppState.updateStatus = response.body().getData().get(0).getStatus();
                    }
                } else {
                    // For a status other than 1, the server's own message is shown and the user
                    // stays on this screen.
                    Toast.makeText(countrySelect, response.body().getMessage(), Toast.LENGTH_LONG).show();
                }
            }


        } else {
            // Retrofit calls onResponse for HTTP error codes too; only transport errors reach
            // onFailure.
            Toast.makeText(countrySelect, "Something went wrong!!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<CheckUpdate> call, Throwable t) {
        // Also dismissed here, so no failure leaves the progress dialog open.
        countrySelect.progressDialog.dismiss();

        // The branch is chosen from substrings of toString(), which holds the class name and
        // message. The first match wins, so text containing both "timeout" and "Handshake failed"
        // gets the Time Out dialog.
        if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {
            AlertDialog alertDialog = new AlertDialog.Builder(countrySelect).create();
            alertDialog.setTitle("Time Out");
            // Not cancelable, so only the button can close it; the same holds for all three
            // dialogs.
            alertDialog.setCancelable(false);
            alertDialog.setMessage("Connect timed out. Please try again later.");
            alertDialog.setButton("Retry", new RetryClickListener(this));
            alertDialog.show();

        } else if (t.toString().contains("Handshake failed") || t.toString().contains("Failed to connect to remote control")) {
            AlertDialog alertDialog = new AlertDialog.Builder(countrySelect).create();
            alertDialog.setTitle("Server Error");
            alertDialog.setCancelable(false);
            alertDialog.setMessage("Server under maintenance!!! Try after sometime");
            // A server error offers no retry; the button only dismisses the dialog.
            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog.show();

        } else {
            // Any failure not matched above is treated as a slow connection.
            AlertDialog alertDialog = new AlertDialog.Builder(countrySelect).create();
            alertDialog.setTitle("Internet Connection");
            alertDialog.setCancelable(false);
            alertDialog.setMessage("Internet is slow. Please check internet connection.");
            // The retry dismisses the dialog and calls fetchCountryUpdate again with this
            // callback's selection.
            alertDialog.setButton("Retry", new RetryClickListener2(this));
            alertDialog.show();
        }
    }
}
