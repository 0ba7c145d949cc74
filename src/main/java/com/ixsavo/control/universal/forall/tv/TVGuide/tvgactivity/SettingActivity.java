/*
 * Settings screen for the TV guide: it clears server-side reminders and favourites, sets how many
 * minutes before a show reminders fire, opens country selection, and sells ad removal through an
 * in-app billing processor. Each clear action goes through showConfirmDialog and then clearItems,
 * which sends the Retrofit call built by callRemoveApi and, when the returned status is 1, reacts
 * by type. For reminders that reaction also cancels local alarms and wipes the reminder database.
 * The reminder offset is kept in preferences as "before_time", and rescheduleReminders re-arms
 * every stored reminder with it. The clearType codes 0, 1 and 2 mean reminders, favourite channels
 * and favourite shows, and onClick, clearItems and callRemoveApi share them.
 */
package com.ixsavo.control.universal.forall.tv.TVGuide.tvgactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.ixsavo.control.universal.forall.tv.R;
import app.prefs.Prefs;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiClient;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiService;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.TVGuide.Service.NotificationRecevier;
import com.ixsavo.control.universal.forall.tv.model.RemoveModel;
import com.ixsavo.control.universal.forall.tv.activity.AdLoader;
import com.ixsavo.control.universal.forall.tv.activity.CountrySelect;
import app.util.AppState;
import util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener, BillingProcessor.IBillingHandler {

    private LinearLayout clearFavChannelLayout, reminderLayout, removeReminderLayout, clearFavShowLayout,changeCountryLayout;
    private ImageView backIcon,removeAdIcon;
    /**
     * Index into the reminder-time dialog, where 0 means 5 minutes and 1 means 30 minutes; taps
     * update it and the OK button reads it.
     */
    private int selectedReminderIndex;
    private TextView reminderTimeText;
    private ReminderDatabase reminderDatabase;
     /**
      * Set to this in onCreate and used as the context for preferences, dialogs and alarms.
      */
     Activity activity;
    private ApiService apiService;

    LinearLayout removeAdLayout;
    Animation shakeAnimation;
    BillingProcessor billPr;
    ProgressDialog progressDialog;

    /**
     * Both keys are filled from string resources in onCreate; adProductKey is the product id
     * passed to purchase.
     */
    String adProductKey = "";
    String licenseKey = "";
    /**
     * Asks for confirmation before starting the purchase flow for the ad-removal product, or shows
     * a generic error alert when there is no billing processor. The purchase result comes back
     * through onActivityResult and then onProductPurchased.
     */
    private void showRemoveAdDialog() {

        if (billPr != null) {

            AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this,
                    R.style.AppCompatAlertDialogStyle);
            builder.setTitle(R.string.app_name)
                    .setMessage(getString(R.string.remove_ad_msg))
                    .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            progressDialog = ProgressDialog.show(SettingActivity.this, "Please wait", "", true);

                            billPr.purchase(SettingActivity.this, adProductKey, "");
                            progressDialog.dismiss();

                        }
                    }).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // User cancelled the dialog
                    dialog.cancel();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }).setCancelable(false);
            // Create the AlertDialog object and show it
            builder.create().show();
        } else {
            Log.d("TAG", "onClick: billPr == null");
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            AppState.showAlert( SettingActivity.this, getString(R.string.app_name), getString(R.string.something_wrong));
        }
    }

    /**
     * Hides both the remove-ad row and the banner container; fl_adplaceholder must exist in
     * activity_setting or the setVisibility call throws.
     */
    private void hideAds() {

        removeAdLayout.setVisibility(View.GONE);

        View adView = findViewById(R.id.fl_adplaceholder);
        adView.setVisibility(View.GONE);

    }

    /**
     * Reads every reminder row, taking column 0 as the id and column 4 as the show time in
     * wall-clock milliseconds stored as a string, then registers its alarm at show time minus the
     * before_time offset. Each PendingIntent uses the reminder id as its request code with
     * FLAG_UPDATE_CURRENT, so it replaces the one already scheduled for that reminder.
     */
    private void rescheduleReminders() {
        List<Integer> listOfID = new ArrayList<>();
        List<String> t1 = new ArrayList<>();
        Cursor data = reminderDatabase.getReminders();
        if(data.getCount()==0){

        }else{
            // get all the data and append to a list
            while (data.moveToNext()) {
                listOfID.add(data.getInt(0));
                t1.add(data.getString(4));
            }
            for (int i=0;i<listOfID.size();i++){
                Intent myIntent = new Intent(SettingActivity.this, NotificationRecevier.class);
                myIntent.putExtra("id",(long)listOfID.get(i));
                myIntent.putExtra("programeName","");
                PendingIntent pendingIntent = PendingIntent.getBroadcast(SettingActivity.this,
                        listOfID.get(i), myIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                AlarmManager alarmManager =(AlarmManager) getSystemService(ALARM_SERVICE);
                // Converts minutes to milliseconds; with before_time 30 this gives 30*60*1000 =
                // 1,800,000 ms, so a show at T fires at T-1,800,000.
                long beforeMinute = Prefs.getInt(activity,"before_time") * 60 * 1000;
                if (alarmManager!= null){
                    // The alarm repeats daily from the computed time; on Android 6.0 and later the
                    // same PendingIntent is also set with setExactAndAllowWhileIdle so it can fire
                    // while the device is idle.
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,  Long.parseLong(t1.get(i))-beforeMinute, AlarmManager.INTERVAL_DAY,
                            pendingIntent);

                    if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, Long.parseLong(t1.get(i))-beforeMinute, pendingIntent);
                    }


                }
            }
        }


    }

    /**
     * Shows a blocking spinner, sends the remove request for clearType, and handles the reply in
     * Retrofit's enqueue callbacks. Both onResponse and onFailure dismiss the spinner.
     */
    private void clearItems(int clearType) {
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading....");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();

        Call<RemoveModel> call = callRemoveApi(clearType);
        call.enqueue(new Callback<RemoveModel>() {
            @Override
            public void onResponse(Call<RemoveModel> call, Response<RemoveModel> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (response.isSuccessful()){
                    if (response.body() != null ){
                        // Success is read from the nested data status, and only a value of 1 leads
                        // to the per-type handling; for the two favourite types that handling is
                        // just a toast.
                        if (response.body().getData().getStatus()==1){
                            if (clearType == 0){
                                // An alarm is cancelled only through a matching PendingIntent,
                                // meaning the same receiver class and request code, which is the
                                // reminder id; extras are not compared, so this bare intent
                                // matches the one rescheduleReminders made.
                                List<Integer> listOfID = new ArrayList<>();
                                Cursor data = reminderDatabase.getReminders();
                                if(data.getCount()==0){

                                }else{
                                    // get all the data and append to a list
                                    while (data.moveToNext()) {
                                        listOfID.add(data.getInt(0));
                                    }
                                    for (int i=0;i<listOfID.size();i++){
                                        Log.e("ListOfId", "onClick: listOfID setting ======>>>> " + listOfID.get(i));
                                        Intent myIntent = new Intent(activity, NotificationRecevier.class);
                                        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity,
                                                listOfID.get(i), myIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                                        AlarmManager alarmManager = (AlarmManager) Objects.requireNonNull(activity.getSystemService(ALARM_SERVICE));
                                        alarmManager.cancel(pendingIntent);
                                    }
                                }

                                // The rows are deleted only after their alarms are cancelled,
                                // because the alarm ids are read from these rows.
                                reminderDatabase.clearReminders();
                                Toast.makeText(getApplicationContext(), "Clear All Reminders", Toast.LENGTH_SHORT).show();

                            }else if (clearType == 1){
                                Log.e("ListOfId", "onClick: listOfID setting ======>>>> Favourites Channel ");
                                Toast.makeText(getApplicationContext(), "Clear All Favourites Channel", Toast.LENGTH_SHORT).show();
                            }else if (clearType == 2){
                                Toast.makeText(getApplicationContext(), "Clear All Favourites Show", Toast.LENGTH_SHORT).show();
                            }

                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }




                        }else {
                            if (response.body().getStatus()!=1){
                                Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                            }else{
                                Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_LONG).show();
                            }

                        }

                    }

                }


            }

            @Override
            public void onFailure(Call<RemoveModel> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Every control is routed to onClick, which switches on view id; this must run after initViews
     * has assigned the fields.
     */
    private void setClickListeners() {
        clearFavChannelLayout.setOnClickListener(this);
        reminderLayout.setOnClickListener(this);
        removeReminderLayout.setOnClickListener(this);
        clearFavShowLayout.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        changeCountryLayout.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    private void initViews() {
        clearFavChannelLayout = findViewById(R.id.ll_clear_fav_channel);
        reminderLayout = findViewById(R.id.ll_reminder);
        removeReminderLayout = findViewById(R.id.ll_remove_reminder);
        clearFavShowLayout = findViewById(R.id.ll_clear_fav_show);
        backIcon = findViewById(R.id.toolbar_back);
        reminderTimeText = findViewById(R.id.tv_set_time);
        changeCountryLayout = findViewById(R.id.ll_change_country);
        reminderTimeText.setText("Reminder Set Before "+ Prefs.getInt(getApplicationContext(),"before_time")+" min");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results the billing processor did not handle are passed on once more
        if (billPr != null && !billPr.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Each clear row passes its clearType through the confirm dialog: favourite channels 1,
        // favourite shows 2, reminders 0.
        switch (v.getId()){
            case R.id.ll_clear_fav_channel:
                showConfirmDialog("Do you want to remove all favourite channel!!" ,1);
                break;

            case R.id.ll_clear_fav_show:
                showConfirmDialog("Do you want to remove all favourite show!!",2);
                break;

            case R.id.ll_remove_reminder:
                showConfirmDialog("Do you want to remove all reminders!!" ,0);
                break;

            case R.id.ll_reminder:
                int beforeTime = Prefs.getInt(SettingActivity.this,"before_time");
                // Any stored value other than 5, including one never saved, preselects the "30
                // Min" choice.
                selectedReminderIndex = (beforeTime == 5) ? 0 : 1;

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(SettingActivity.this);
                builder.setTitle("Choose Reminder Time");
                builder.setSingleChoiceItems(
                        new String[] {"5 Min", "30 Min"},selectedReminderIndex,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                selectedReminderIndex = which;
                            }
                        });
                builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @SuppressLint("SetTextI18n")
                    public void onClick(DialogInterface dialog, int which) {

                        Log.e("which", "onClick: which==> "+selectedReminderIndex );

                        // The new offset is saved and shown only when OK is pressed;
                        // rescheduleReminders then re-arms every alarm with whatever offset is
                        // stored.
                        if (selectedReminderIndex == 1) {
                            Prefs.putInt(SettingActivity.this,"before_time",30);
                            reminderTimeText.setText("Reminder Set Before "+ Prefs.getInt(activity,"before_time")+" min");

                        }else if(selectedReminderIndex == 0){
                            Prefs.putInt(SettingActivity.this,"before_time",5);
                            reminderTimeText.setText("Reminder Set Before "+ Prefs.getInt(activity,"before_time")+" min");

                        }
                        rescheduleReminders();
                        dialog.cancel();
                    }
                });
                builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.create().show();


                break;

            case R.id.toolbar_back:
                onBackPressed();
                break;

            case R.id.ll_change_country:
                Intent intent = new Intent(SettingActivity.this, CountrySelect.class);
                // Passes "is_setting" as the string "1" to CountrySelect.
                intent.putExtra("is_setting", "1");
                startActivity(intent);

                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Assigned before the database, preferences and ad loading, which all use it as their
        // context.
        activity = this;

        reminderDatabase = new ReminderDatabase(activity);
        // The processor reports back through this activity's IBillingHandler methods.
        billPr = new BillingProcessor(this,licenseKey,this);
        billPr.initialize();


        adProductKey =   getString(R.string.ads_product_key);
        licenseKey =  getString(R.string.licenseKey);


        // The banner goes into fl_adplaceholder, the same container hideAds later hides.
        AdLoader.loadBanner(activity, (FrameLayout) findViewById(R.id.fl_adplaceholder));
        removeAdIcon = findViewById(R.id.iv_remove_ad);
        removeAdLayout = findViewById(R.id.ll_remove_ad);
        // The shake on the remove-ad icon plays once, and only if the device is online when the
        // screen is created.
        if (NetworkUtils.isOnline(getApplicationContext())){

            shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
            shakeAnimation.setRepeatCount(0);
            removeAdIcon.startAnimation(shakeAnimation);
        }

        removeAdIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRemoveAdDialog();
            }
        });

        initViews();
        setClickListeners();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // This is checked on every resume, so if the device went offline while the screen was in
        // the background, the ads section is hidden on return.
        if (!NetworkUtils.isOnline(getApplicationContext())) {
            hideAds();
        }
    }

    /**
     * Builds the request without sending it, using the user id from preferences. Type 0 selects
     * the reminders endpoint, type 1 favourite channels, and any other value favourite shows.
     */
    private Call<RemoveModel> callRemoveApi(final int clearType) {
        int userId = Prefs.getInt(activity, Prefs.userIdKey);
        apiService = ApiClient.buildDefaultApi().create(ApiService.class);
        Call<RemoveModel> call;
        Log.e("callRemoveApi", "callRemoveApi: " +userId );
        if (clearType == 0) {
            Log.e("Dana", "callRemoveApi: 0" );
            call = apiService.removeReminders(userId);
        } else if (clearType == 1) {
            Log.e("Dana", "callRemoveApi: 1" );
            call = apiService.removeFavChannels(userId);
        } else {
            Log.e("Dana", "callRemoveApi: 2" );
            call = apiService.removeFavShows(userId);
        }

        return call;
    }


    /**
     * Dismisses any spinner and stores "is_ads_removed" in preferences so the purchase persists
     * across launches. It then hides the ad views and confirms with an alert.
     */
    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        Log.d("onProductPurchased", "Purchased");
        Prefs.putBoolean(this, "is_ads_removed", true);
        hideAds();

        AppState.showAlert(SettingActivity.this, getString(R.string.app_name), getString(R.string.remove_ads_msg));

    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {


    }

    @Override
    public void onBillingInitialized() {

    }

    /**
     * Shows a Yes/No dialog that cannot be dismissed another way; only Yes calls clearItems with
     * the given clearType, so no request is sent without confirmation.
     */
    private void showConfirmDialog(String message, final int clearType){
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(SettingActivity.this);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                       clearItems(clearType);
                        dialog.cancel();
                    }
                });

        builder.setNegativeButton("No",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        androidx.appcompat.app.AlertDialog alert = builder.create();
        alert.setTitle("Alert");
        alert.show();

    }
}
