/*
 * Collects a support request about a remote type from form fields, checks them in a fixed order,
 * posts them as a key-value map to a web endpoint from an AsyncTask, and shows the server's reply
 * in a dialog. It also offers an in-app purchase to remove ads through a BillingProcessor, whose
 * flow comes back through onActivityResult and then onProductPurchased. onCreate builds the screen
 * only when Share.isKeyNUll() returns false; otherwise it calls Share.RestartApp. A connectivity
 * receiver registered in onCreate sets is_closed when the device goes offline, and onResume either
 * asks MainApplication to load ads or hides the remove-ad row.
 */
package com.ixsavo.control.universal.forall.tv.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.ixsavo.control.universal.forall.tv.BaseActivity;
import com.ixsavo.control.universal.forall.tv.MainApplication;
import com.ixsavo.control.universal.forall.tv.NetworkManager;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.SharedPrefs;
import com.ixsavo.control.universal.forall.tv.Webservice;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AddTicketActivity extends BaseActivity implements BillingProcessor.IBillingHandler {

    static final int RC_REQUEST = 1;

    String blockCharacterSet = "0π!ŸŒœ~`€@\\\"$%^&*()_#-+=|\\\\ \\';:,.?/<>[]{}¢£¤¥¦§¨`©ª«¬®ˉ°±²³´µ¶¸¹º»¼½½¿ÀÁÂÃÄÅÆÇÈÉÊËÌÍÎÏÐÑÒÓÔÕÖ×ØÙÚÛÜÝÞßäåæçèéêëìíîïðñòóôõö÷øùúûüýþÿ";
    EditText id_name, id_brand_name, id_model_name, id_discription, id_email, id_mobile, id_country_name;
    TextView id_subject;
    LinearLayout submit_ticket, ll_remove_ad;
    Activity activity;

    /**
     * Labels for the subject picker. The picked position is stored in idex, and the text put into
     * id_subject comes from the switch in the picker's click handler, not from this array.
     */
    String[] fileList = new String[]{"TV Remote", "Set-Top Box Remote", "AC Remote", "Camera Remote", "Projector Remote", "AV Receiver Remote","DVD Remote"};
    /**
     * Selected subject position. Starting at -1 leaves no item checked the first time the picker
     * opens; after that, the last choice is preselected.
     */
    int idex = -1;
    ImageView iv_blast, iv_remove_ad;
    Animation rotation;
    Boolean is_closed = true;

    /**
     * getActiveNetworkInfo returns null when no network is active, so that case counts as offline,
     * as does a network that exists but is not connected.
     */
    public boolean isOnline(Context con) {
        ConnectivityManager connectivityManager = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * Runs on each connectivity broadcast and only reacts when isOnline reports no connection.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            if (isOnline(AddTicketActivity.this) == false) {
                is_closed = true;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        billingProcessor = new BillingProcessor(this, LicenseKey, this);
        billingProcessor.initialize();
        // Both keys are read from string resources; ProductKey is the item id that purchaseItem
        // passes to billingProcessor.purchase.
        ProductKey = getString(R.string.ads_product_key);
        LicenseKey = getString(R.string.licenseKey);
        // When Share.isKeyNUll() is true, the layout is never set and none of the view fields
        // below are assigned.
        if (Share.isKeyNUll())
            Share.RestartApp(this);
        else {
            setContentView(R.layout.activity_add_ticket);
            // Registered only on this branch; onDestroy pairs it with unregisterReceiver.
            IntentFilter filters = new IntentFilter();
            filters.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(broadcastReceiver, filters);

            activity = this;
            id_name = (EditText) findViewById(R.id.id_name);
            id_brand_name = (EditText) findViewById(R.id.id_brand_name);
            id_model_name = (EditText) findViewById(R.id.id_model_name);
            id_discription = (EditText) findViewById(R.id.id_discription);
            id_country_name = (EditText) findViewById(R.id.id_country_name);
            id_email = (EditText) findViewById(R.id.id_email);
            id_subject = (TextView) findViewById(R.id.id_subject);
            id_mobile = (EditText) findViewById(R.id.id_mobile);
            ll_remove_ad = findViewById(R.id.ll_remove_ad);
            iv_remove_ad = findViewById(R.id.iv_remove_ad);
            iv_remove_ad = findViewById(R.id.iv_remove_ad);
            // The "show_in_app" extra defaults to false, so callers that send no extras never see
            // the remove-ad controls.
            if (getIntent().getExtras() != null)
                show_in_app_purchase = getIntent().getExtras().getBoolean("show_in_app", false);
            Log.e("TAG", "onCreate: show_in_app_purchase >>> " + show_in_app_purchase);
            // The remove-ad row and icon become visible only when both the extra and
            // Share.isNeedToAdShow are true; every other combination hides both.
            if (show_in_app_purchase) {
                if (Share.isNeedToAdShow(getApplicationContext())) {
                    ll_remove_ad.setVisibility(View.VISIBLE);
                    iv_remove_ad.setVisibility(View.VISIBLE);
                    // A repeat count of 0 makes the shake animation play a single time when the
                    // screen opens.
                    rotation = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
                    rotation.setRepeatCount(0);
                    iv_remove_ad.startAnimation(rotation);
                    iv_remove_ad.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            purchaseItem();
                        }
                    });
                } else {
                    iv_remove_ad.setVisibility(View.GONE);
                    ll_remove_ad.setVisibility(View.GONE);
                }
            } else {
                ll_remove_ad.setVisibility(View.GONE);
                iv_remove_ad.setVisibility(View.GONE);
            }
            submit_ticket = (LinearLayout) findViewById(R.id.submit_ticket);

            ImageView ImgBack = (ImageView) findViewById(R.id.id_back);
            ImgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // Opens a single-choice dialog of remote types after hiding the keyboard, so the
            // dialog is not covered by it.
            id_subject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hidekeyboad();
                    AlertDialog.Builder builder = new AlertDialog.Builder(AddTicketActivity.this);
                    builder.setTitle("Select Subject:");
                    builder.setSingleChoiceItems(fileList, idex, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Each case stores the index, writes a fixed label into id_subject and
                            // closes the dialog, so one tap both selects and confirms.
                            switch (which) {
                                case 0:
                                    idex = 0;
                                    id_subject.setText("TV Remote");
                                    dialog.dismiss();
                                    break;
                                case 1:
                                    idex = 1;
                                    id_subject.setText("Set-Top-Box Remote");
                                    dialog.dismiss();
                                    break;
                                case 2:
                                    idex = 2;
                                    id_subject.setText("AC Remote");
                                    dialog.dismiss();
                                    break;
                                case 3:
                                    idex = 3;
                                    id_subject.setText("Camera Remote");
                                    dialog.dismiss();
                                    break;
                                case 4:
                                    idex = 4;
                                    id_subject.setText("Projector Remote");
                                    dialog.dismiss();
                                    break;
                                case 5:
                                    idex = 5;
                                    id_subject.setText("AV Receiver Remote");
                                    dialog.dismiss();
                                    break;
                                case 6:
                                    idex = 6;
                                    id_subject.setText("DVD Remote");
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    });
                    builder.create().show();
                }
            });
            // The number keyboard, combined with the filter field, limits typed input to digits.
            id_mobile.setInputType(InputType.TYPE_CLASS_NUMBER);
            id_mobile.setFilters(new InputFilter[]{filter});
            submit_ticket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hidekeyboad();
                    // The form is only checked and sent when this connectivity helper returns
                    // true.
                    if (NetworkManager.isInternetConnectedDailog(AddTicketActivity.this)) {
                        // The checks run top to bottom and stop at the first failure, so only one
                        // toast appears. For example, with both name and email empty, only "Please
                        // enter name" is shown. sendData starts only when every check passes.
                        if (id_name.getText().length() == 0) {
                            Toast.makeText(AddTicketActivity.this, "Please enter name", Toast.LENGTH_SHORT).show();
                        } else if (id_country_name.getText().length() == 0) {
                            Toast.makeText(AddTicketActivity.this, "Please enter country name", Toast.LENGTH_SHORT).show();
                        } else if (id_subject.getText().length() == 0) {
                            Toast.makeText(AddTicketActivity.this, "Please select remote type", Toast.LENGTH_SHORT).show();
                        } else if (id_brand_name.getText().length() == 0) {
                            Toast.makeText(AddTicketActivity.this, "Please enter brand name", Toast.LENGTH_SHORT).show();
                        } else if (id_model_name.getText().length() == 0) {
                            Toast.makeText(AddTicketActivity.this, "Please enter model name", Toast.LENGTH_SHORT).show();
                        } else if (id_discription.getText().length() == 0) {
                            Toast.makeText(AddTicketActivity.this, "Please enter description", Toast.LENGTH_SHORT).show();
                        } else if (id_email.getText().length() == 0) {
                            Toast.makeText(AddTicketActivity.this, "Please enter email", Toast.LENGTH_SHORT).show();
                        } else if (!isValidEmail(id_email.getText().toString())) {
                            Toast.makeText(AddTicketActivity.this, "Please enter proper email", Toast.LENGTH_SHORT).show();
                        } else if (id_mobile.getText().length() == 0) {
                            Toast.makeText(AddTicketActivity.this, "Please enter mobile number", Toast.LENGTH_SHORT).show();
                        } else {
                            // A new task is created on each submit, because an AsyncTask instance
                            // can be executed only once.
                            new sendData().execute();
                        }
                    }
                }
            });
        }
    }

    // Keeps the inserted text only when its first character is a digit
    InputFilter filter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // When start equals end, nothing is being inserted (for example, a deletion), and
            // returning null accepts the change unchanged. Only the first inserted character is
            // tested: pasting "5a" keeps "5a", while "a5" is dropped whole by returning "".
            if (start < end) {
                if (Character.isDigit(source.charAt(start))) {
                    return source;
                }
                return "";
            }
            return null;
        }
    };

    BillingProcessor billingProcessor;


    String ProductKey = "";
    String LicenseKey = "";
    /**
     * Set from the launching intent's extras in onCreate; it decides whether the remove-ad
     * controls may appear.
     */
    boolean show_in_app_purchase = false;

    ProgressDialog upgradeDialog;

    /**
     * Asks for confirmation before starting the purchase. If billingProcessor is null, it closes
     * any open progress dialog and shows an error alert instead.
     */
    private void purchaseItem() {
        if (billingProcessor != null) {

            AlertDialog.Builder builder = new AlertDialog.Builder(AddTicketActivity.this, R.style.AppCompatAlertDialogStyle);
            builder.setTitle(R.string.app_name)
                    .setMessage(getString(R.string.remove_ad_msg))
                    .setPositiveButton(getString(R.string.yes),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The progress dialog is dismissed as soon as purchase()
                                    // returns, so it covers only the launch of the billing flow.
                                    // The result arrives later through onActivityResult and
                                    // onProductPurchased.
                                    upgradeDialog = ProgressDialog.show(AddTicketActivity.this, "Please wait", "", true);
                                    billingProcessor.purchase(AddTicketActivity.this, ProductKey, "");
                                    upgradeDialog.dismiss();
                                }
                            })
                    .setNegativeButton(getString(R.string.no),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.cancel();
                                    // Declining closes the confirmation and any progress dialog
                                    // that may still be showing.
                                    if (upgradeDialog != null && upgradeDialog.isShowing())
                                        upgradeDialog.dismiss();
                                }
                            })
                    .setCancelable(false);

            AlertDialog alert = builder.create();
            alert.show();


        } else {
            Log.e("TAG", "onClick: billPr == null");
            if (upgradeDialog!= null && upgradeDialog.isShowing())
                upgradeDialog.dismiss();

            Share.showAlert(AddTicketActivity.this, getString(R.string.app_name), getString(R.string.something_wrong));

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The billing processor gets the result first. super is called a second time only when the
        // processor reports that it did not handle this request.
        if (!(billingProcessor == null)) {
            if (!billingProcessor.handleActivityResult(requestCode, resultCode, data))
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Hides only the row container. iv_remove_ad keeps whatever visibility it was given in
     * onCreate.
     */
    private void removeAds() {
        ll_remove_ad.setVisibility(View.GONE);
    }

    private void loadInterstialAd() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The class's simple name is passed to LoadAds. Ads are requested only when they are
        // needed and not yet loaded; when ads are not needed, the remove-ad row is hidden on every
        // resume.
        if (Share.isNeedToAdShow(getApplicationContext())) {
            if (!MainApplication.getInstance().isLoaded()) {
                MainApplication.getInstance().LoadAds(this.getClass().getSimpleName());
            }
        } else {
            removeAds();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (broadcastReceiver != null) {
            // Registers first so the unregister call cannot fail when onCreate skipped registration
            IntentFilter filters = new IntentFilter();
            filters.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(broadcastReceiver, filters);
            unregisterReceiver(broadcastReceiver);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * getCurrentFocus() returns null when no view has focus. The resulting exception is caught and
     * ignored, so the call does nothing in that case.
     */
    public void hidekeyboad() {
        try {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * Rejects null or empty input before applying the platform EMAIL_ADDRESS pattern, which must
     * match the whole string.
     */
    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Sends the ticket in three stages: the fields are read on the UI thread, the request runs on
     * a background thread, and the reply is shown back on the UI thread.
     */
    private class sendData extends AsyncTask<Void, Void, Void> {
        /**
         * response starts empty, so a failed request leaves it empty and onPostExecute shows
         * nothing beyond closing the progress dialog.
         */
        String namedata = "", email = "", brand_name = "", model_name = "", discription = "", con_no = "", response = "",country = "",type = "";
        HashMap<String, String> valueMap = new HashMap<>();

        /**
         * The view text is copied into the map here, on the UI thread, so doInBackground never
         * touches the EditTexts.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ShowProgressDialog(AddTicketActivity.this, "Please Wait...");
            namedata = id_name.getText().toString();
            brand_name = id_brand_name.getText().toString();
            model_name = id_model_name.getText().toString();
            discription = id_discription.getText().toString();
            email = id_email.getText().toString();
            con_no = id_mobile.getText().toString();
            country = id_country_name.getText().toString();
            type = id_subject.getText().toString();
            valueMap.put("name", namedata);
            valueMap.put("brand", brand_name);
            valueMap.put("model_name", model_name);
            valueMap.put("description", discription);
            valueMap.put("co_no", con_no);
            valueMap.put("email", email);
            valueMap.put("country",country);
            valueMap.put("type",type);
            // The app name is a fixed value sent with every ticket, unlike the other keys, which
            // come from the form.
            valueMap.put("app_name", "TV Remote Control");
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Sends the map to the endpoint and keeps the raw reply text for onPostExecute to
                // parse.
                response = Webservice.Send_data(valueMap, "http://203.0.113.10/DatingApp/public/api/addRemoteData");
            } catch (Exception e) {
                e.printStackTrace();
                // Dialogs must be shown on the UI thread, so the connectivity dialog is posted
                // there from the background thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NetworkManager.isInternetConnectedDailog(AddTicketActivity.this);
                    }
                });
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            hideProgressDialog();
            // An empty reply, from a failed request or an empty body, skips parsing and shows no
            // result dialog.
            if (!response.equalsIgnoreCase("")) {
                try {
                    JSONObject jobj = new JSONObject(response);
                    // A ResponseCode of "0" shows ResponseMessage, and OK only dismisses the
                    // dialog, so the user stays on the filled-in form.
                    if (jobj.getString("ResponseCode").equalsIgnoreCase("0")) {

                        AlertDialog adb = new AlertDialog.Builder(AddTicketActivity.this).create();
                        adb.setTitle("Remote Control");
                        adb.setMessage(jobj.getString("ResponseMessage"));

                        adb.setButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        });
                        adb.show();
                    } else {
                        // Any other code shows the "data" field, and pressing OK closes this
                        // activity.
                        AlertDialog adb = new AlertDialog.Builder(AddTicketActivity.this).create();
                        adb.setTitle("Remote Control");
                        adb.setMessage(jobj.getString("data"));
                        adb.setButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                                dialog.dismiss();
                            }
                        });
                        adb.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    NetworkManager.isInternetConnectedDailog(AddTicketActivity.this);
                }
            }
        }
    }


    @Override
    public void onProductPurchased(@NonNull String productID, @Nullable TransactionDetails details) {
        if (upgradeDialog != null && upgradeDialog.isShowing())
            upgradeDialog.dismiss();

        Log.e("onProductPurchased", "Purchased");
        // Stores the "is_ads_removed" flag in shared preferences so the purchase survives restarts
        // of the activity.
        SharedPrefs.savePref(this, "is_ads_removed", true);
        removeAds();
        Share.showAlert(this, getString(R.string.app_name), getString(R.string.remove_ads_msg));
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {

    }

    @Override
    public void onBillingInitialized() {

    }
}
