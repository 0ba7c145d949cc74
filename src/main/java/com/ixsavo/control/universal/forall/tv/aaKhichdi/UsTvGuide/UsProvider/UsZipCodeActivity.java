/*
 * Lets a user enter a US zip code, asks the server for TV providers in that area, and lists them
 * in a RecyclerView through ProviderListAdapter. On creation the device registers under its
 * Android ID, and the returned user id is stored through PrefsHelper. A zip code kept in AppState
 * from an earlier visit is put back into the field and searched again. Both requests run
 * asynchronously with Retrofit's enqueue. On failure the code picks a retry dialog or a
 * maintenance notice from the exception text. AdManager is checked before several requests so a
 * due ad can be shown first.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.UsTvGuide.UsProvider;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavo.control.universal.forall.tv.aaKhichdi.TVGuide.tvgactivity.BaseClickListener;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.UsModel.UsProviderModel;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.UsModel.UsUserModel;
import com.ixsavo.control.universal.forall.tv.utilities.AppUtils;

import java.util.ArrayList;

import adapter.ProviderListAdapter;

import remote.AppState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import resources.IdRes;
import resources.LayoutRes;
import resources.StringRes;

import connection.PrefsHelper;

import api.ApiService;
import api.ApiClient;

import util.AdManager;

import billing.AdUtils;

public class UsZipCodeActivity extends AppCompatActivity implements View.OnClickListener{

    private Activity activity;
    private TextView statusText;
    private EditText zipCodeInput;
    private ApiService apiService;
    LinearLayout progressLayout;
    Button searchButton;
    ProviderListAdapter providerAdapter;
    /**
     * Holds the trimmed zip code of the current search. It is also copied into AppState.zipCode,
     * so a later launch of this screen can fill the field again.
     */
    private String zipCode;

    ImageView backButton;
    private RecyclerView providerList;

    /**
     * Holds the dialog from the registration path, so a later registration failure can dismiss the
     * one still on screen before it builds another.
     */
    private AlertDialog alertDialog;

    /**
     * Unlike UsProviderActivity, the back icon here closes the screen with finish() rather than
     * going through onBackPressed().
     */
    private void onBackClicked(View View){finish();}

    /**
     * Needs zipCode and apiService set before it runs. The result arrives later in the Retrofit
     * callback, which on Android runs on the main thread, so the callbacks touch views directly.
     */
    private void loadProviders(){
        progressLayout.setVisibility(View.VISIBLE);

        Call<UsProviderModel> call = apiService.getProviders(zipCode);
        call.enqueue(new Callback<UsProviderModel>() {

            @Override
            public void onFailure(Call<UsProviderModel> call, Throwable t) {
                progressLayout.setVisibility(View.GONE);

                // Failures are sorted by the exception's text. A timeout gets a retry dialog that
                // cannot be cancelled. Handshake or connect-to-server messages get an OK-only
                // maintenance dialog. Anything else is treated as offline and gets a retry dialog
                // the user can cancel.
                if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {
                    showRetryDialog(activity.getString(StringRes.time_out),  activity.getString(StringRes.connect_time_out), "timeout");
                } else if (t.toString().contains("Handshake failed") || t.toString().contains("Failed to connect to remote control")){
                    // The callback can arrive while the activity is finishing, and a dialog
                    // attached to a closing window cannot be shown, so nothing appears in that
                    // case.
                    if (!isFinishing()) {
                        // This local dialog is separate from the alertDialog field and offers only
                        // OK, so this case gives the user no retry.
                        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                        alertDialog.setTitle(activity.getString(StringRes.server_error));
                        alertDialog.setCancelable(false);
                        alertDialog.setMessage(activity.getString(StringRes.server_under_maintenance_try_after_sometime));
                        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getResources().getString(StringRes.ok_), (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                        });
                        alertDialog.show();
                    }
                } else {
                    showRetryDialog(activity.getString(StringRes.network_error),  activity.getString(StringRes.network_offline), "network");
                }
            }

            @Override
            public void onResponse(Call<UsProviderModel> call, Response<UsProviderModel> response) {
                progressLayout.setVisibility(View.GONE);

                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        // Status "1" means results came back. The list sits one level down, inside
                        // the reply's data object.
                        if (response.body().getStatus().equals("1")){
                            UsProviderModel.Data data = new UsProviderModel.Data();
                            ArrayList providers = new ArrayList<>();

                            data = response.body().getData();
                            providers = data.getData();

                            Log.e("TAG", "onResponse:size ==> " + providers.size());
                            // PROVIDER_POSITION is seeded with -1 only when the key is absent, so
                            // a value saved on an earlier visit is kept.
                            if (!PrefsHelper.contains(activity, PrefsHelper.PROVIDER_POSITION)){
                                PrefsHelper.putInt(activity, PrefsHelper.PROVIDER_POSITION, -1);
                            }

                            statusText.setVisibility(View.VISIBLE);
                            // Every successful search builds a new adapter and layout manager,
                            // replacing the previous list instead of updating it.
                            providerAdapter = new ProviderListAdapter(activity, providers, activity);
                            RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                            providerList.setLayoutManager(linearLayoutManager);
                            providerList.setAdapter(providerAdapter);
                            progressLayout.setVisibility(View.GONE);

                        } else if (!response.body().getStatus().equals("1")){
                            // Any other status hides the status text and reports no results. The
                            // adapter set by an earlier search stays attached.
                            Toast.makeText(activity, activity.getString(StringRes.no_result_found), Toast.LENGTH_SHORT).show();
                            statusText.setVisibility(View.GONE);
                            progressLayout.setVisibility(View.GONE);
                        }else {
                            Toast.makeText(activity, activity.getString(StringRes.something_went_wrong), Toast.LENGTH_LONG).show();
                            progressLayout.setVisibility(View.GONE);
                        }
                    }
                }else {
                    // A non-2xx reply only shows this toast; the progress layout is already hidden.
                    Toast.makeText(activity, activity.getString(StringRes.no_result_found), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Sends the device's Settings.Secure.ANDROID_ID to the server and stores the returned user id
     * under PrefsHelper.USER_ID. The retry dialog calls this method again, so it can run several
     * times while the screen is open.
     */
    private void registerUser() {

        @SuppressLint("HardwareIds") String android_id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.e("android_id", "getUserID: "+ android_id );

        Call<UsUserModel> call = apiService.registerDevice(android_id);

        call.enqueue(new Callback<UsUserModel>() {

            @Override
            public void onFailure(Call<UsUserModel> call, Throwable t) {

                // Clears a dialog left by an earlier attempt first, so repeated failures replace
                // each other instead of stacking.
                if((alertDialog!=null) && (alertDialog.isShowing())){
                    alertDialog.dismiss();
                }

                // After any stale dialog is dismissed, a closing activity gets no new dialog.
                if (isFinishing()) return;
                if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {
                    showRetryDialogForField(getString(StringRes.time_out),  getString(StringRes.connect_time_out), "timeout");
                } else if (t.toString().contains("Handshake failed") || t.toString().contains("Failed to connect to remote control")){
                    alertDialog = new AlertDialog.Builder(activity).create();
                    alertDialog.setTitle(activity.getString(StringRes.server_error));
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage(activity.getString(StringRes.server_under_maintenance_try_after_sometime));
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getResources().getString(StringRes.ok_), (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                    });
                    alertDialog.show();
                } else {
                    showRetryDialogForField(getString(StringRes.network_error),  getString(StringRes.network_offline), "network");
                }
            }

            @Override
            public void onResponse(Call<UsUserModel> call, Response<UsUserModel> response) {

                Log.e("TAG", "onResponse: "+response.isSuccessful());

                // A non-2xx reply to registration shows nothing and stores no user id.
                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        // Here the status is compared ignoring case, while the provider reply uses
                        // an exact equals.
                        if (response.body().getStatus().equalsIgnoreCase("1")){

                            int userId = response.body().getData().getUser_id();
                            PrefsHelper.putInt(activity, PrefsHelper.USER_ID, userId);

                            Log.e("userId", "onResponse: userId ===>" + userId);

                        } else if (!(response.body().getStatus().equalsIgnoreCase("1"))){

                            // For any status other than "1", the raw status string itself becomes
                            // the toast text.
                            Toast.makeText(activity, response.body().getStatus(), Toast.LENGTH_SHORT).show();

                        }else {
                            Toast.makeText(activity, activity.getString(StringRes.something_went_wrong), Toast.LENGTH_LONG).show();
                        }

                    }
                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_us_zip_code);

        activity = UsZipCodeActivity.this;

        // apiService must exist before initViews, because initViews may start a provider search
        // straight away for a stored zip code.
        apiService = ApiClient.getClient().create(ApiService.class);

        findViewById(IdRes.ll_premium_ad).setOnClickListener(this::onPremiumAdClicked);

        initViews();

        // An ad that is due is shown, and registration still starts.
        if (AdManager.shouldShowAd()){
            AdManager.showAd(activity);
            registerUser();
        }else {
            registerUser();
        }

    }

    /**
     * Looks up the views, wires the back and search buttons, then restores a stored search. The
     * progress layout and list are looked up before the restore, because loadProviders uses them.
     */
    private void initViews() {

        zipCodeInput = findViewById(IdRes.et_zipcode);
        searchButton = findViewById(IdRes.btn_search);
        progressLayout = findViewById(IdRes.loutProgress);

        backButton = findViewById(IdRes.toolbar_back);
        backButton.setOnClickListener(this::onBackClicked);
        statusText = findViewById(IdRes.tv_text);

        providerList = findViewById(IdRes.rv_provider_list);

        // The search handler hides the keyboard, then trims the input and saves it to AppState
        // before checking it. For example, " 10001 " is stored and searched as "10001", and a
        // blank entry still overwrites the stored code.
        searchButton.setOnClickListener(new BaseClickListener() {
            @Override
            public void onViewClick(View view) {
                hideKeyboard();

                zipCode = zipCodeInput.getText().toString().trim();

                AppState.zipCode = zipCode;

                if (!zipCode.equals("")) {
                    // When an ad is due, this handler shows it and makes no provider request
                    // itself. With no ad due, the search starts at once.
                    if (AdManager.shouldShowAd()) {
                        AdManager.showAd(activity);
                    } else {
                        loadProviders();
                    }

                } else {
                    Toast.makeText(activity, activity.getString(StringRes.enter_zip_code) + "!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // A zip code entered earlier is filled in and searched again
        if (!AppState.zipCode.equalsIgnoreCase("zipcode")){

            zipCode = AppState.zipCode;
            zipCodeInput.setText(zipCode);

            if (!zipCode.equals("")) {
                // On this restore path, a due ad is shown and the search still starts right after
                // it.
                if (AdManager.shouldShowAd()) {
                    AdManager.showAd(activity);
                    loadProviders();
                } else {
                    loadProviders();
                }

            } else {
                Toast.makeText(activity, activity.getString(StringRes.enter_zip_code) + "!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Retry from the provider dialog follows the same rule as the search button. A due ad is shown
     * instead of calling loadProviders, and otherwise the request is sent again.
     */
    private void onRetryProviders(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (AdManager.shouldShowAd()) {
            AdManager.showAd(activity);
        } else {
            loadProviders();
        }
    }

    private void onRetryRegister(DialogInterface dialog, int which) {
        dialog.dismiss();
        registerUser();
    }

    private void onPremiumAdClicked(View View) {
        AppUtils.openPremiumScreen(UsZipCodeActivity.this);
    }

    /**
     * Builds a new local dialog for each provider failure, and its Retry button calls
     * onRetryProviders. Only the "network" kind can be cancelled with back or an outside touch.
     * The timeout kind closes only through Retry.
     */
    private void showRetryDialog(String title, String msg, String from) {
        if (!isFinishing()) {
            AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
            alertDialog.setTitle(title);
            if (from.equals("network")) {
                alertDialog.setCancelable(true);
            } else {
                alertDialog.setCancelable(false);
            }
            alertDialog.setMessage(msg);
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(StringRes.retry), (dialogInterface, i) -> onRetryProviders(dialogInterface, i));
            alertDialog.show();
        }
    }

    /**
     * Works like showRetryDialog, with two differences. The dialog is kept in the alertDialog
     * field, which the registration failure path dismisses before showing another, and Retry
     * reruns registerUser.
     */
    private void showRetryDialogForField(String title, String msg, String from) {
        if ((activity != null) && (!activity.isFinishing())) {
            alertDialog = new AlertDialog.Builder(activity).create();
            alertDialog.setTitle(title);
            if (from.equals("network")) {
                alertDialog.setCancelable(true);
            } else {
                alertDialog.setCancelable(false);
            }
            alertDialog.setMessage(msg);
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(StringRes.retry), (dialogInterface, i) -> onRetryRegister(dialogInterface, i));
            alertDialog.show();
        }
    }

    /**
     * Hides the soft keyboard for the view that has focus. If nothing has focus, getCurrentFocus()
     * returns null, the exception is caught, and the keyboard is left as it is.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception ignored) {
        }
    }

    /**
     * Checked on every resume, so the premium banner is hidden whenever ads are off. Nothing here
     * makes it visible again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!AdUtils.isAdEnabled()){
            findViewById(IdRes.ll_premium_ad).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
