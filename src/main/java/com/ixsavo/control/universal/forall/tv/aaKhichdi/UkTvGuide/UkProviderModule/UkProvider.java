/*
 * Loads the UK provider list and a user id from the server, then shows the providers in a list.
 * onCreate may show an ad, then starts two independent asynchronous requests. One request stores a
 * user id in preferences. The other fills the list and replaces the static BBC and ITV lists that
 * the region screens read. Failures are sorted by the exception text into timeout, server and
 * offline dialogs, and the retry buttons rerun the matching request. A RESULT_OK for request code
 * 100 is passed back to this screen's caller and closes this screen.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.UkTvGuide.UkProviderModule;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavo.control.universal.forall.tv.aaKhichdi.UKModel.UkProviderModel;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.UKModel.UkUserIdModel;
import com.ixsavo.control.universal.forall.tv.utilities.AppUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import resources.IdRes;
import resources.LayoutRes;
import resources.StringRes;

import util.AdManager;

import billing.AdUtils;

import api.ApiClient;
import api.ApiService;

import connection.PrefsHelper;

import adapters.ProviderListAdapter;

public class UkProvider extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created in onCreate before either load starts, and both requests go through it.
     */
    private ApiService apiService;
    ImageView backButton;
    LinearLayout progressLayout;
    Activity activity;

    RecyclerView recyclerView;
    /**
     * Holds the provider-failure dialog and also the server-error dialog from the user-id request,
     * so whichever was made last is the one referenced.
     */
    AlertDialog dialog;
    /**
     * Holds only the user-id timeout or offline dialog. The next user-id failure dismisses it
     * before making a new one.
     */
    AlertDialog userIdDialog;

    /**
     * Static, so the region screens can read it and it outlives this activity. Each successful
     * provider load replaces it rather than adding to it.
     */
    public static ArrayList<UkProviderModel.BBCNetwork> bbcNetwork = new ArrayList<>();
    public static ArrayList<UkProviderModel.ITVNetwork> itvNetwork = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_main_uk);
        activity = this;


        recyclerView = findViewById(IdRes.rv_provider_list);
        progressLayout = (LinearLayout) findViewById(IdRes.loutProgress);
        // Must run before loadUserId and loadProviders, which use apiService straight away.
        apiService = ApiClient.getClient().create(ApiService.class);

        findViewById(IdRes.ll_premium_ad).setOnClickListener(this::openPremium);
        backButton = (ImageView) findViewById(IdRes.toolbar_back);
        backButton.setOnClickListener(this::closeScreen);

        // An ad that is due is shown, and both requests still start.
        if (AdManager.shouldShow()) {
            AdManager.show(activity);
            loadUserId();
            loadProviders();
        } else {
            loadUserId();
            loadProviders();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success from request code 100, an OK result with an empty intent is set and this
        // screen finishes, so its own caller also sees RESULT_OK.
        if(requestCode==100&&resultCode== Activity.RESULT_OK){
            setResult(Activity.RESULT_OK,new Intent());
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, and the banner is only ever hidden here. INVISIBLE keeps the
        // banner's space in the layout.
        if (!AdUtils.isAdEnabled()) {
            findViewById(IdRes.ll_premium_ad).setVisibility(View.INVISIBLE);
        }
    }

    private void loadProviders() {

        // Hidden again after the list is set, or in onFailure.
        progressLayout.setVisibility(View.VISIBLE);
        apiService.getUkProviders().enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Log.e("TAG", "onResponse: " + response.isSuccessful());
                if (response.isSuccessful() && response.body() != null) {
                    // A status of 1 is the only value treated as success. Any other value is shown
                    // raw in a short toast.
                    if (((UkProviderModel) response.body()).getStatus() == 1) {
                        UkProviderModel.Data data = ((UkProviderModel) response.body()).getData();
                        ArrayList<UkProviderModel.Provider> providersList = new ArrayList<>();
                        providersList = data.getProvider();
                        // Region screens opened after this point see the lists from this response.
                        bbcNetwork = data.getBBCNetwork();
                        itvNetwork = data.getITVNetwork();

                        // store an empty selection when none is saved yet
                        if (!PrefsHelper.contains(activity, PrefsHelper.KEY_PROVIDER)) {
                            PrefsHelper.putInt(activity, PrefsHelper.KEY_PROVIDER, -1);
                        }

                        ProviderListAdapter providerAdapter = new ProviderListAdapter(activity, providersList, activity);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(providerAdapter);

                        progressLayout.setVisibility(View.GONE);
                    } else if (((UkProviderModel) response.body()).getStatus() != 1) {
                        // The status is shown as a number.
                        Toast.makeText(activity, String.valueOf(((UkProviderModel) response.body()).getStatus()), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, activity.getString(StringRes.something_went_wrong), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Clears the spinner and any earlier dialog first, so a repeated failure does not
                // stack dialogs.
                progressLayout.setVisibility(View.GONE);
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Matching is done on the throwable's toString text. For example, text with
                // "timeout" gives a non-cancelable dialog with retry. "Handshake failed" gives the
                // server dialog, which has only an OK button. Anything else gives a cancelable
                // offline dialog with retry.
                if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {
                    showBbcDialog(activity.getResources().getString(StringRes.time_out), activity.getResources().getString(StringRes.connect_time_out), "timeout");
                } else if (t.toString().contains("Handshake failed") || t.toString().contains("Failed to connect to remote control")) {
                    // Like the other dialogs, this one is not shown while finishing.
                    if (isFinishing()) return;
                    // This dialog has no retry. Its button only dismisses it.
                    dialog = new AlertDialog.Builder(activity).create();
                    dialog.setTitle(activity.getString(StringRes.server_error));
                    dialog.setCancelable(false);
                    dialog.setMessage(activity.getString(StringRes.server_under_maintenance_try_after_sometime));
                    dialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getResources().getString(StringRes.ok_), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    showBbcDialog(activity.getResources().getString(StringRes.network_error), activity.getResources().getString(StringRes.network_offline), "network");
                }


            }
        });
    }


    private void loadUserId() {

        // The device's ANDROID_ID is sent, and the returned user_id overwrites any value stored
        // under KEY_USER_ID.
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        apiService.getUserId(androidId).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                Log.e("TAG", "onResponse: " + response.isSuccessful());
                if (response.isSuccessful() && response.body() != null) {
                    if (((UkUserIdModel) response.body()).getStatus() == 1) {
                        UkUserIdModel.Data data = ((UkUserIdModel) response.body()).getData();
                        int userId = data.getUser_id();
                        PrefsHelper.putInt(activity, PrefsHelper.KEY_USER_ID, userId);

                        Log.e("userId", "onResponse: userId ===>" + userId);

                    } else if (((UkUserIdModel) response.body()).getStatus() != 1) {
                        Toast.makeText(activity, String.valueOf(((UkUserIdModel) response.body()).getStatus()), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, activity.getString(StringRes.something_went_wrong), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

                // Any previous user-id retry dialog is dismissed before the new failure is
                // classified the same way as in loadProviders.
                if (userIdDialog != null)
                    userIdDialog.dismiss();
                if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {
                    showItvDialog(activity.getResources().getString(StringRes.time_out), activity.getResources().getString(StringRes.connect_time_out), "timeout");
                } else if (t.toString().contains("Handshake failed") || t.toString().contains("Failed to connect to remote control")) {
                    if (activity!=null && !isFinishing()) {
                        // Reuses the shared dialog field, replacing the reference to any provider
                        // dialog still held there.
                        dialog = new AlertDialog.Builder(activity).create();
                        dialog.setTitle(activity.getString(StringRes.server_error));
                        dialog.setCancelable(false);
                        dialog.setMessage(activity.getString(StringRes.server_under_maintenance_try_after_sometime));
                        dialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getResources().getString(StringRes.ok_), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }

                } else {
                    showItvDialog(activity.getResources().getString(StringRes.network_error), activity.getResources().getString(StringRes.network_offline), "network");
                }

            }
        });
    }

    /**
     * A retry goes back through the ad check, so it may show an ad instead of reloading.
     */
    private void onRetryProviders(DialogInterface dialogInterface, int i) {
        // The dialog is closed before the ad check or the reload, so the new request can put up
        // its own dialog.
        dialogInterface.dismiss();
        if (AdManager.shouldShow())
            AdManager.show(activity);
        else
            loadProviders();
    }

    /**
     * Reruns only the user-id request, with no ad check.
     */
    private void onRetryItv(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        loadUserId();
    }

    private void openPremium(View view) {
        AppUtils.showPremiumScreen(this);
    }

    private void closeScreen(View view) {
        finish();
    }

    /**
     * "network" makes the dialog cancelable. For "timeout", the user must press retry to dismiss
     * it. Showing a dialog on a finishing activity can fail with a bad window token, hence the
     * guard.
     */
    private void showBbcDialog(String title, String message, String type) {
        if (activity!=null && !isFinishing()) {
            dialog = new AlertDialog.Builder(activity).create();
            dialog.setTitle(title);
            dialog.setCancelable(type.equals("network"));
            dialog.setMessage(message);
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(StringRes.retry), this::onRetryProviders);
            dialog.show();
        }
    }

    /**
     * Same as showBbcDialog, but it stores into userIdDialog and its retry reruns loadUserId.
     */
    private void showItvDialog(String title, String message, String type) {
        if (activity!=null && !isFinishing()) {
            userIdDialog = new AlertDialog.Builder(activity).create();
            userIdDialog.setTitle(title);
            userIdDialog.setCancelable(type.equals("network"));
            userIdDialog.setMessage(message);
            userIdDialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(StringRes.retry), this::onRetryItv);
            userIdDialog.show();
        }
    }


    /**
     * Clicks on this screen are handled by the method-reference listeners set in onCreate, not
     * here.
     */
    @Override
    public void onClick(View view) {

    }
}
