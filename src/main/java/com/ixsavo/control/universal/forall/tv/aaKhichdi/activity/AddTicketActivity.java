/*
 * Collects a request for a missing remote from a form and sends it to a server as a support
 * ticket. initView sets up the screen, registers a connectivity receiver, decides from the
 * launching intent's "show_in_app" extra whether to offer the premium button, and wires the
 * remote-type picker and the submit button. onSubmitClick checks the required fields one after
 * another and only then calls submitTicket, which posts every field through Retrofit. Depending on
 * the reply or the kind of failure, the user then sees a message, a toast or a retry dialog. The
 * chosen remote type is kept both as an index and as the label text, and the label is what gets
 * sent.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.activity;


import com.ixsavo.control.universal.forall.tv.R;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.INModel.AddTicketModel;
import com.ixsavo.control.universal.forall.tv.baseclass.BaseBindingActivity;
import com.ixsavo.control.universal.forall.tv.new_sub.NewMonthlySubscriptionActivity;
import com.ixsavo.control.universal.forall.tv.utilities.AppUtils;
import util.StatusBarHelper;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.util.AppState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;





import app.dialogs.RetryDialog;
import app.dialogs.MessageDialog;

import ads.AdManager;

import app.binding.AddTicketBinding;

import com.ixsavo.control.universal.forall.tv.TVGuide.ApiService;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiClient;

import billing.AdUtils;

import util.NetworkUtils;

/**
 * The binding field is inherited from the base class, so every view reference below goes through
 * it, and it must exist before initView touches any view.
 */
public class AddTicketActivity extends BaseBindingActivity<AddTicketBinding> {
    Activity currentActivity;
    MessageDialog messageDialog;
    /**
     * Minus one means no row is pre-checked the first time the picker opens. Afterwards it holds
     * the index of the last pick, so reopening the dialog shows that row checked.
     */
    int selectedRemoteType = -1;
    /**
     * Order matters: each index here matches a case in showRemoteTypeDialog, which writes its own
     * label text into the form.
     */
    String[] remoteTypes = {"TV Remote", "Set-Top Box Remote", "AC Remote", "Camera Remote", "Projector Remote", "AV Receiver Remote", "DVD Remote"};
    Boolean isInternetAvailable = true;
    /**
     * Stays false when the activity is started without extras, which keeps the premium area
     * hidden.
     */
    boolean show_in_app_purchase = false;
    Animation shakeAnimation;
    private final String TAG = AddTicketActivity.class
            .getSimpleName();
    /**
     * Registered in initView for the legacy connectivity broadcast and unregistered in onDestroy.
     */
    BroadcastReceiver networkChangeReceiverr = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isNetworkConnected(AddTicketActivity.this)) {
                isInternetAvailable = true;
            }

        }
    };

    /**
     * Android keeps the typed or pasted text when a filter returns null and drops it when the
     * filter returns an empty string. Only the first inserted character decides the outcome:
     * typing "7" is kept, while pasting "a5" is dropped entirely. Deletions have start equal to
     * end, so they fall through to null and are always allowed.
     */
    InputFilter numbersOnly = (source, start, end, dest, dstart, dend) -> {
        if (start < end) {
            if (Character.isDigit(source.charAt(start))) {
                return source; // Allow characters
            } else {
                return ""; // Ignore characters
            }
        }

        return null; // No changes
    };

    @Override
    public FragmentActivity getBaseActivity() {
        return this;
    }

    @Override
    public void initView() {
        super.initView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarHelper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarHelper.setLightStatusBar(this, true);

        // With an empty key the app is restarted and the method returns at once. The receiver is
        // then never registered and none of the listeners below are attached.
        if (AppState.isKeyEmpty()) {
            AppState.restartApp(AddTicketActivity.this);
            return;
        } else {
            IntentFilter internetFilter = new IntentFilter();
            internetFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            // From Android 14 the registration passes an explicit exported flag; older versions
            // use the two-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                registerReceiver(networkChangeReceiverr, internetFilter, Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(networkChangeReceiverr, internetFilter);
            }
        }

        currentActivity = AddTicketActivity.this;

        AppUtils.logScreen("AddTicketActivity");
        AppUtils.logEvent("openAddTicketActivity");

        // While a finger is down on the multi-line description, the parent is told not to
        // intercept touches, so the field can scroll its own text inside a scrolling layout. The
        // block is lifted on ACTION_UP. Masking with ACTION_MASK strips the pointer-index bits, so
        // multi-touch events compare correctly. Returning false lets the EditText still handle the
        // event normally.
        binding.etDescription.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });

        if (getIntent().getExtras() != null) {
            show_in_app_purchase = getIntent().getExtras().getBoolean("show_in_app", false);
        }
        Log.e("TAG", "onCreate: show_in_app_purchase >>> " + show_in_app_purchase);

        // The premium button appears only when the extra is true and AdUtils.shouldShowPremium
        // also agrees. In every other case the layout is made INVISIBLE, so it keeps its space,
        // while the button is made GONE.
        if (show_in_app_purchase) {
            if (AdUtils.shouldShowPremium()) {
                binding.layoutPremium.setVisibility(View.VISIBLE);
                binding.btnPremium.setVisibility(View.VISIBLE);

                shakeAnimation = AnimationUtils.loadAnimation(AddTicketActivity.this, R.anim.shake_anim);
                // A repeat count of zero plays the shake once when the screen opens.
                shakeAnimation.setRepeatCount(0);
                binding.btnPremium.startAnimation(shakeAnimation);

                binding.btnPremium.setOnClickListener(this::openSubscription);
            } else {
                binding.btnPremium.setVisibility(View.GONE);
                binding.layoutPremium.setVisibility(View.INVISIBLE);
            }
        } else {
            binding.layoutPremium.setVisibility(View.INVISIBLE);
            binding.btnPremium.setVisibility(View.GONE);
        }

        binding.ivBack.setOnClickListener(this::onBackClick);

        binding.tvRemoteType.setOnClickListener(this::showRemoteTypeDialog);

        // The numeric keyboard only suggests digits; the filter is what actually rejects other
        // characters, including pasted ones.
        binding.etNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        binding.etNumber.setFilters(new InputFilter[]{numbersOnly});

        binding.btnSubmit.setOnClickListener(this::onSubmitClick);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * getCurrentFocus returns null when no view has focus. The catch absorbs the resulting
     * exception, so callers carry on whether or not a keyboard was showing.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (networkChangeReceiverr != null) {
            // Register first so the unregister call below never fails for an unregistered receiver
            IntentFilter internetFilter = new IntentFilter();
            internetFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                registerReceiver(networkChangeReceiverr, internetFilter, Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(networkChangeReceiverr, internetFilter);
            }
            unregisterReceiver(networkChangeReceiverr);

        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Returns true only when an active network exists and reports itself connected. A null active
     * network counts as offline.
     */
    public boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    @Override
    public AddTicketBinding inflateBinding() {
        return AddTicketBinding.inflate(getLayoutInflater());
    }

    /**
     * Used only by the premium button. When online it opens the subscription screen with a fade
     * transition and the "isfrom" extra set to "preum"; when offline it only shows a toast.
     */
    private void openSubscription(View v) {
        if (isNetworkConnected(this)) {
            startActivity(new Intent(AddTicketActivity.this, NewMonthlySubscriptionActivity.class)
                    .putExtra("isfrom", "preum"));
            overridePendingTransition(android.R.anim.fade_in,
                    android.R.anim.fade_out);
        } else {
            Toast.makeText(AddTicketActivity.this, getString(R.string.check_ur_internet), Toast.LENGTH_SHORT).show();
        }
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * The keyboard is hidden first so the dialog is not covered by it. Picking a row stores its
     * index, writes that row's label into tvRemoteType and closes the dialog. Validation and
     * submitTicket later read that text, not the index.
     */
    private void showRemoteTypeDialog(View v) {
        hideKeyboard();
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this);
        alert.setTitle(R.string.select_subject_);

        alert.setSingleChoiceItems(remoteTypes, selectedRemoteType, (dialog, item) -> {
            switch (item) {
                case 0:
                    selectedRemoteType = 0;
                    binding.tvRemoteType.setText("TV Remote");
                    dialog.dismiss();
                    break;
                case 1:
                    selectedRemoteType = 1;
                    binding.tvRemoteType.setText("Set-Top-Box Remote");
                    dialog.dismiss();
                    break;
                case 2:
                    selectedRemoteType = 2;
                    binding.tvRemoteType.setText("AC Remote");
                    dialog.dismiss();
                    break;
                case 3:
                    selectedRemoteType = 3;
                    binding.tvRemoteType.setText("Camera Remote");
                    dialog.dismiss();
                    break;
                case 4:
                    selectedRemoteType = 4;
                    binding.tvRemoteType.setText("Projector Remote");
                    dialog.dismiss();
                    break;
                case 5:
                    selectedRemoteType = 5;
                    binding.tvRemoteType.setText("AV Receiver Remote");
                    dialog.dismiss();
                    break;
                case 6:
                    selectedRemoteType = 6;
                    binding.tvRemoteType.setText("DVD Remote");
                    dialog.dismiss();
                    break;
            }
        });
        android.app.AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    /**
     * When the device is offline the tap does nothing. Otherwise fields are checked in this order:
     * name, country, remote type, brand, model, description. Only the first blank one gets a
     * toast. Trimming means a field holding only spaces counts as blank, so "  " in the brand
     * field stops the submit with the brand message. If all six pass, submitTicket runs.
     */
    private void onSubmitClick(View v) {
        hideKeyboard();
        if (NetworkUtils.isOnline(this)) {
            if (binding.etName.getText().toString().trim().length() == 0) {
                Toast.makeText(AddTicketActivity.this, getString(R.string.please_enter_name), Toast.LENGTH_SHORT).show();
            } else if (binding.etCountryName.getText().toString().trim().length() == 0) {
                Toast.makeText(AddTicketActivity.this, getString(R.string.please_enter_country_name), Toast.LENGTH_SHORT).show();
            } else if (binding.tvRemoteType.getText().toString().trim().length() == 0) {
                Toast.makeText(AddTicketActivity.this, getString(R.string.please_select_remote_type), Toast.LENGTH_SHORT).show();
            } else if (binding.etBrandName.getText().toString().trim().length() == 0) {
                Toast.makeText(AddTicketActivity.this, getString(R.string.please_enter_brand_name), Toast.LENGTH_SHORT).show();
            } else if (binding.etModelName.getText().toString().trim().length() == 0) {
                Toast.makeText(AddTicketActivity.this, getString(R.string.please_enter_model_name), Toast.LENGTH_SHORT).show();
            } else if (binding.etDescription.getText().toString().trim().length() == 0) {
                Toast.makeText(AddTicketActivity.this, getString(R.string.please_enter_description), Toast.LENGTH_SHORT).show();
            } else {
                submitTicket();
            }
        }
    }

    /**
     * Opens a progress dialog that each callback below dismisses before doing anything else.
     * Values are read untrimmed, so a name entered as " Ann " is sent with its spaces. Device id,
     * app name and the fixed os fields come from the app rather than the form. The call is
     * asynchronous, and Retrofit delivers these callbacks on the Android main thread, so they may
     * touch views directly.
     */
    private void submitTicket() {
        showProgressDialog(AddTicketActivity.this, getString(R.string.please_wait___));
        String name = binding.etName.getText().toString();
        String brand_name = binding.etBrandName.getText().toString();
        String model_name = binding.etModelName.getText().toString();
        String description = binding.etDescription.getText().toString();
        String country_name = binding.etCountryName.getText().toString();
        String remote_type = binding.tvRemoteType.getText().toString();
        String device_id = AppUtils.getDeviceId();
        String app_name = getString(R.string.app_name);
        String app_version_name = getString(R.string.filter_view_example_gizmos);
        String os_type = "android";
        String os_version = "10.04";

        ApiService services = ApiClient.getClient().create(ApiService.class);
        Call<AddTicketModel> call = services.addTicket(name, brand_name,
                model_name, description, country_name, remote_type, device_id, app_name, app_version_name, os_type, os_version);
        call.enqueue(new Callback<AddTicketModel>() {
            @Override
            public void onResponse(Call<AddTicketModel> call, Response<AddTicketModel> response) {
                // Dismissing first keeps the spinner from staying up over whatever dialog or toast
                // follows.
                dismissProgressDialog();
                Log.d("addTicket", "response: " + response.body());
                Log.d("addTicket", "response: " + new Gson().toJson(response.body()));
                // isSuccessful covers HTTP 2xx replies only. Any other status shows the generic
                // toast. A 2xx reply with a null body shows nothing after the spinner closes.
                if (response.isSuccessful()) {
                    AddTicketModel addTicketModel = response.body();
                    if (response.body() != null) {
                        Log.d("Ticket submitted", "response: " + addTicketModel.getResponseMessage());
                        // Only a response code of "1" leads to a dialog; any other code in a
                        // successful reply gets the generic toast instead.
                        if (response.body().getResponseCode().equals("1")) {
                            if (addTicketModel.getResponseCode().equalsIgnoreCase("0")) {
                                // Showing a dialog for an activity that is finishing can fail
                                // because its window is going away, so each dialog branch checks
                                // isFinishing first.
                                if (!isFinishing()) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(AddTicketActivity.this);
                                    AlertDialog alertDialog = builder.create();
                                    alertDialog.setTitle(getString(R.string.app_name));

                                    alertDialog.setMessage(addTicketModel.getResponseMessage());
                                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok_), (dialog, which) -> dialog.dismiss());

                                    // The MessageDialog is what appears on screen here. Its
                                    // callback does nothing, so the form stays open after it is
                                    // dismissed.
                                    messageDialog = new MessageDialog(AddTicketActivity.this, addTicketModel.getResponseMessage(), new Function0<Unit>() {
                                        @Override
                                        public Unit invoke() {
                                            return null;
                                        }
                                    });

                                    messageDialog.show();
                                }
                            } else {
                                // This branch shows the server's data text rather than its
                                // message, and confirming the dialog calls finish, so the user
                                // leaves the form once the ticket is accepted.
                                if (!isFinishing()) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(AddTicketActivity.this);
                                    AlertDialog alertDialog = builder.create();
                                    alertDialog.setTitle(getString(R.string.app_name));
                                    alertDialog.setMessage(addTicketModel.getData());
                                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok_), (dialog, which) -> {
                                        finish();
                                        dialog.dismiss();
                                    });

                                    messageDialog = new MessageDialog(AddTicketActivity.this, addTicketModel.getData(), new Function0<Unit>() {
                                        @Override
                                        public Unit invoke() {
                                            finish();
                                            return null;
                                        }
                                    });

                                    messageDialog.show();
                                }
                            }

                        } else {
                            // currentActivity is assigned in initView, so the toasts in these
                            // callbacks assume initView ran to the end.
                            Toast.makeText(currentActivity.getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                        }

                    }

                } else {
                    Toast.makeText(currentActivity.getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<AddTicketModel> call, final Throwable t) {
                dismissProgressDialog();
                Log.e(TAG, "onFailure: " + "failure");

                // Failures are sorted by the text of the throwable. A message containing "connect
                // timed out" or "timeout", such as a socket timeout, gets a non-cancelable retry
                // dialog. Handshake or connect-to-server messages get a maintenance notice with
                // only an OK button. Everything else gets the RetryDialog.
                if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {

                    if (!isFinishing()) {
                        AlertDialog alertDialog = new AlertDialog.Builder(AddTicketActivity.this.currentActivity).create();
                        alertDialog.setTitle(AddTicketActivity.this.getString(R.string.time_out));
                        alertDialog.setCancelable(false);
                        alertDialog.setMessage(getString(R.string.connect_time_out));
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, currentActivity.getString(R.string.retry), (dialog, which) -> {
                            dialog.dismiss();
                            // Retry first checks for a ready ad. If one is ready the ad is shown
                            // and submitTicket is not called from here. Otherwise submitTicket
                            // runs again, which reopens the progress dialog and sends the same
                            // form values.
                            if (AdManager.isAdReady()) {
                                AdManager.showAd(currentActivity);
                            } else {
                                submitTicket();
                            }
                        });
                        alertDialog.show();
                    }
                } else if (t.toString().contains("Handshake failed") || t.toString().contains("Failed to connect to remote control")) {
                    // This case offers no retry; dismissing the dialog leaves the form open with
                    // its text intact, so the user can submit again later.
                    if (!isFinishing()) {
                        AlertDialog alertDialog = new AlertDialog.Builder(currentActivity).create();
                        alertDialog.setTitle(getString(R.string.server_error));
                        alertDialog.setCancelable(false);
                        alertDialog.setMessage(getString(R.string.server_under_maintenance_try_after_sometime));
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok_), (dialog, which) -> {
                            dialog.dismiss();
                        });
                        alertDialog.show();
                    }
                } else {
                    // The generic network branch covers anything not matched above, including
                    // offline errors that are not timeouts.
                    if (!isFinishing()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);

                        builder.setTitle(getResources().getString(R.string.network_error));

                        builder.setCancelable(true);

                        builder.setMessage(getResources().getString(R.string.network_offline));
                        builder.setPositiveButton(getString(R.string.retry), (dialog, which) -> {
                            dialog.dismiss();
                            if (AdManager.isAdReady()) {
                                AdManager.showAd(currentActivity);
                            } else {
                                submitTicket();
                            }

                        });

                        // The RetryDialog is the one actually shown. Its callback applies the same
                        // ad-or-resubmit rule as the timeout dialog, and it returns null because
                        // Kotlin's Function0 expects a Unit result.
                        RetryDialog retryDialog = new RetryDialog(AddTicketActivity.this, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                if (AdManager.isAdReady()) {
                                    AdManager.showAd(currentActivity);
                                } else {
                                    submitTicket();
                                }
                                return null;
                            }
                        });

                        retryDialog.show();

                    }
                }

            }
        });
    }
}
