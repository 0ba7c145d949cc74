/*
 * Drives the US TV guide settings screen. From here the user picks how many minutes before a
 * program a reminder fires, clears all reminders, favourite channels or favourite shows, changes
 * country, and buys ad removal. Each clear action goes through a confirmation dialog and then a
 * Retrofit call chosen by an integer type: 0 for reminders, 1 for favourite channels, 2 for
 * favourite shows. Local effects, such as cancelling alarms and emptying the reminder database,
 * run only after the server reports success. Changing the lead time rewrites the "before_time"
 * preference and then reschedules every stored reminder from it. Ad removal goes through a billing
 * processor, and its purchase callback records "is_ads_removed" and hides the ad views.
 */
package com.ixsavo.control.universal.forall.tv.UsTvGuide.UsActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiClient;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiService;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.TVGuide.Service.NotificationRecevier;
import com.ixsavo.control.universal.forall.tv.TVGuide.common.AdHelper;
import com.ixsavo.control.universal.forall.tv.TVGuide.tvgactivity.ReminderDatabase;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsModel.UsRemoveModel;
import com.ixsavo.control.universal.forall.tv.activity.AdLoader;
import app.util.AppState;
import com.ixsavo.control.universal.forall.tv.activity.CountrySelect;
import app.prefs.Prefs;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for every settings row and as the billing handler that receives
 * purchase callbacks for the processor created in onCreate.
 */
public class UsSettingActivity extends AppCompatActivity implements View.OnClickListener, BillingProcessor.IBillingHandler {

    BillingProcessor billingProcessor;
    /**
     * Both keys are filled from string resources in onCreate.
     */
    String adsProductKey = "";
    String licenseKey = "";

    LinearLayout adLayout;
    ImageView removeAdIcon;
    Animation shakeAnimation;
    ProgressDialog progressDialog;

    private LinearLayout reminderLayout;
    private LinearLayout removeReminderLayout;
    private LinearLayout clearFavChannelLayout;
    private LinearLayout clearFavShowLayout;
    private LinearLayout changeCountryLayout;
    private ImageView backButton;
    private ReminderDatabase reminderDb;
    private TextView reminderTimeText;
    /**
     * Index of the choice in the reminder-time dialog: 0 means 5 minutes and 1 means 30 minutes.
     * The radio callback writes it and the Yes button reads it.
     */
    private int reminderIndex;
    /**
     * Set to this activity in onCreate and used as the Context inside dialog and network
     * callbacks.
     */
    Activity activity;
    private ApiService adApiService;

    @SuppressLint("SetTextI18n")
    private void initViews() {
        clearFavChannelLayout =  findViewById(R.id.ll_clear_fav_channel);
        reminderLayout =  findViewById(R.id.ll_reminder);
        removeReminderLayout =  findViewById(R.id.ll_remove_reminder);
        clearFavShowLayout =  findViewById(R.id.ll_clear_fav_show);
        backButton =  findViewById(R.id.toolbar_back);
        reminderTimeText =  findViewById(R.id.tv_set_time);
        changeCountryLayout = findViewById(R.id.ll_change_country);
        // Shows whatever Prefs returns for "before_time", including its default when nothing has
        // been stored yet.
        reminderTimeText.setText("Reminder Set Before " + Prefs.getInt(getApplicationContext(), "before_time") + " min");
    }

    private void setClickListeners() {
        clearFavChannelLayout.setOnClickListener(this);
        reminderLayout.setOnClickListener(this);
        removeReminderLayout.setOnClickListener(this);
        clearFavShowLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        changeCountryLayout.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Views whose id has no case here are ignored.
        switch (v.getId()) {
            case R.id.toolbar_back:
                onBackPressed();
                break;
            case R.id.ll_change_country:
                Intent intent = new Intent(UsSettingActivity.this, CountrySelect.class);
                intent.putExtra("is_setting","1");
                startActivity(intent);
                break;
            case R.id.ll_remove_reminder:
                // The second argument is forwarded unchanged as the type for removeItems and
                // getRemoveCall, where 0 means reminders.
                showConfirmDialog("Do you want to remove all reminders!!", 0);
                break;
            case R.id.ll_reminder:
                // Preselects the current setting. A stored 5 gives index 0, and any other value,
                // such as 30, gives index 1.
                reminderIndex = (Prefs.getInt(this, "before_time")) != 5 ? 1 : 0;
                androidx.appcompat.app.AlertDialog.Builder reminderDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
                reminderDialogBuilder.setTitle("Choose Reminder Time");
                // Only records the choice. Nothing is saved until the Yes button is pressed.
                reminderDialogBuilder.setSingleChoiceItems(new CharSequence[]{"5 Min", "30 Min"}, reminderIndex, (dialog, which) -> {
                    reminderIndex = which;
                });
                reminderDialogBuilder.setPositiveButton(android.R.string.yes, (dialog, which) -> {
                    Log.e("which", "onClick: which==> " + reminderIndex);
                    // Index 1 stores 30 and index 0 stores 5. The label is then re-read from
                    // Prefs, so it shows the stored value.
                    if (reminderIndex == 1) {
                        Prefs.putInt(UsSettingActivity.this, "before_time", 30);
                        reminderTimeText.setText("Reminder Set Before " + Prefs.getInt(activity, "before_time") + " min");
                    } else if (reminderIndex == 0) {
                        Prefs.putInt(UsSettingActivity.this, "before_time", 5);
                        reminderTimeText.setText("Reminder Set Before " + Prefs.getInt(activity, "before_time") + " min");
                    }
                    // Runs after the preference is written because scheduleReminders reads
                    // "before_time" itself. It also runs when the value did not change.
                    scheduleReminders();
                    dialog.cancel();
                });
                reminderDialogBuilder.setNegativeButton(android.R.string.no, (dialog, which) -> {
                    dialog.cancel();
                });
                reminderDialogBuilder.create().show();
                break;
            case R.id.ll_clear_fav_show:
                showConfirmDialog("Do you want to remove all favourite show!!", 2);
                break;
            case R.id.ll_clear_fav_channel:
                showConfirmDialog("Do you want to remove all favourite channel!!", 1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        activity = UsSettingActivity.this;
        reminderDb = new ReminderDatabase(activity);
        initViews();
        setClickListeners();
        // This activity is passed as both the Context and the IBillingHandler, so purchase results
        // arrive at onProductPurchased below.
        billingProcessor = new BillingProcessor(this, licenseKey, this);
        billingProcessor.initialize();

        adsProductKey = getString(R.string.ads_product_key);
        licenseKey = getString(R.string.licenseKey);
        // The native ad goes into fl_adplaceholder, the same container that hideAds hides.
        AdLoader.loadNativeAd(activity, findViewById(R.id.fl_adplaceholder));
        removeAdIcon = findViewById(R.id.iv_remove_ad);
        adLayout = findViewById(R.id.ll_remove_ad);

        // The shake plays once, and only while ads are still needed.
        if (AppState.isNeedToAdShow(getApplicationContext())) {
            //*************** shake animation of remove ad icon ***************************//
            shakeAnimation = AnimationUtils.loadAnimation(UsSettingActivity.this, R.anim.shake_anim);
            shakeAnimation.setRepeatCount(0);
            removeAdIcon.startAnimation(shakeAnimation);
        }
        removeAdIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRemoveAdsDialog();
            }
        });

    }

    /**
     * Asks for confirmation before starting the purchase of adsProductKey. The result comes back
     * later through onActivityResult and onProductPurchased. If the processor is null, only an
     * error alert is shown.
     */
    private void showRemoveAdsDialog() {
        if (billingProcessor != null) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
            alertDialog.setTitle(R.string.app_name)
                    .setMessage(getString(R.string.remove_ad_msg))
                    .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            progressDialog = ProgressDialog.show(activity ,"Please wait","",true);
                            billingProcessor.purchase(UsSettingActivity.this,adsProductKey, "");
                            progressDialog.dismiss();
                        }
                    })
                    .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }).setCancelable(false);
            alertDialog.create().show();

        } else {
            Log.d("TAG", "onClick: billPr == null");
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            AppState.showAlert(UsSettingActivity.this,getString(R.string.app_name),getString(R.string.something_wrong));
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // While ads are needed, the resume is handed to AppState. Otherwise the ad views are
        // hidden again each time the screen returns.
        if (AppState.isNeedToAdShow(getApplicationContext())) {
            AppState.onActivityResumed(activity, "");
        }else {
            hideAds();
        }
    }

    @Override
    public void onBillingInitialized() {

    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Log.d("onProductPurchased", "Purchased");
        Prefs.putBoolean(UsSettingActivity.this, "is_ads_removed", true);
        hideAds();
        AppState.showAlert(UsSettingActivity.this,getString(R.string.app_name),getString(R.string.remove_ads_msg));
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {

    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    private void hideAds() {
        // GONE removes both views from the layout instead of only making them invisible.
        adLayout.setVisibility(View.GONE);
        findViewById(R.id.fl_adplaceholder).setVisibility(View.GONE);
    }

    /**
     * Shows a non-cancellable spinner and sends the removal request. Every branch of both
     * callbacks dismisses the spinner. This local dialog shadows the field, so the billing dialog
     * is not affected.
     */
    private void removeItems(int type) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading....");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
        Call<UsRemoveModel> call = getRemoveCall(type);
        call.enqueue(new Callback<UsRemoveModel>() {
            @Override
            public void onResponse(Call<UsRemoveModel> call, Response<UsRemoveModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Success means the nested data status equals "1", compared ignoring case.
                    // Only type 0 changes local state. Types 1 and 2 just show a toast.
                    if (response.body().getData().getStatus().equalsIgnoreCase("1")) {
                        if (type == 0) {
                            ArrayList<Integer> listOfId = new ArrayList<>();
                            Cursor res = reminderDb.getAllReminders();
                            // Reminder ids from column 0 are collected before anything is deleted,
                            // because the database is the only source of the alarm request codes.
                            if (res.getCount() != 0) {
                                while (res.moveToNext()) {
                                    listOfId.add(res.getInt(0));
                                }
                                for (int i = 0; i < listOfId.size(); i++) {
                                    Log.e("ListOfId", "onClick: listOfID setting ======>>>> " + listOfId.get(i));
                                    Intent intent = new Intent(activity, NotificationRecevier.class);
                                    // This rebuilds the PendingIntent that scheduleReminders
                                    // registered: same receiver class, and the reminder id as
                                    // request code. Extras take no part in PendingIntent matching,
                                    // so the bare intent is enough for cancel to find the alarm.
                                    PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, (listOfId.get(i)), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                    AlarmManager am = (AlarmManager) Objects.requireNonNull(activity.getSystemService(Context.ALARM_SERVICE));
                                    am.cancel(pendingIntent);
                                }
                            }
                            // Rows are deleted only after their alarms are cancelled, since the
                            // ids were read from these rows.
                            reminderDb.deleteAllReminders();
                            Toast.makeText(getApplicationContext(), "Clear All Reminders", Toast.LENGTH_SHORT).show();
                        } else if (type == 1) {
                            Log.e("ListOfId", "onClick: listOfID setting ======>>>> Favourites Channel ");
                            Toast.makeText(getApplicationContext(), "Clear All Favourites Channel", Toast.LENGTH_SHORT).show();
                        } else if (type == 2) {
                            Toast.makeText(getApplicationContext(), "Clear All Favourites Show", Toast.LENGTH_SHORT).show();
                        }
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else if (!response.body().getStatus().equalsIgnoreCase("1")) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    } else {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UsRemoveModel> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a new service from ApiClient.buildUsApi on every call and sends the user id stored
     * under Prefs.USER_ID. Type 0 clears reminders, 1 clears favourite channels, and any other
     * value clears favourite shows.
     */
    private Call<UsRemoveModel> getRemoveCall(int type) {
        int userId = Prefs.getInt(activity, Prefs.USER_ID);
        adApiService = ApiClient.buildUsApi().create(ApiService.class);
        Log.e("callRemoveApi", "callRemoveApi: " + userId);
        Call<UsRemoveModel> call;
        if (type == 0) {
            Log.e("Robin", "callRemoveApi: 0");
            call = adApiService.removeAllReminders(userId);
        } else if (type == 1) {
            Log.e("Robin", "callRemoveApi: 1");
            call = adApiService.removeAllFavouriteChannels(userId);
        } else {
            Log.e("Robin", "callRemoveApi: 2");
            call = adApiService.removeAllFavouriteShows(userId);
        }
        return call;
    }

    /**
     * Reads every reminder: column 0 is its id and column 4 is its start time as a string of epoch
     * milliseconds. An empty cursor schedules nothing. A non-numeric time makes Long.parseLong
     * throw.
     */
    private void scheduleReminders() {
        ArrayList<Integer> arrOfId = new ArrayList<>();
        ArrayList<String> milliDate = new ArrayList<>();
        Cursor res = reminderDb.getAllReminders();
        if (res.getCount() == 0) {
        } else {
            for (int i = 0; res.moveToNext(); i++) {
                arrOfId.add(res.getInt(0));
                milliDate.add(res.getString(4));
            }
            for (int i = 0; i < arrOfId.size(); i++) {
                Intent intent = new Intent(this, NotificationRecevier.class);
                intent.putExtra("id", (arrOfId.get(i)).longValue());
                intent.putExtra("programeName", "");
                // The reminder id is the request code, and FLAG_UPDATE_CURRENT reuses the matching
                // PendingIntent. The alarm set below therefore replaces the one already held for
                // that reminder.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, arrOfId.get(i), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                int beforeTime = Prefs.getInt(activity, "before_time");
                // The lead time converted to milliseconds. For example, 30 gives 30*60*1000 =
                // 1,800,000, so a start of 1,000,000,000 fires at 998,200,000.
                long millis = beforeTime * 60 * 1000;
                if (alarmManager != null) {
                    // Repeats every 86,400,000 ms, which is one day.
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, (Long.parseLong(milliDate.get(i)) - millis), 24 * 60 * 60 * 1000, pendingIntent);
                    // On API 23 and above, the same PendingIntent is registered again as an exact
                    // alarm allowed during Doze. AlarmManager replaces an alarm already set for an
                    // equal PendingIntent.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, (Long.parseLong(milliDate.get(i)) - millis), pendingIntent);
                    }
                }
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the billing processor so a finished purchase can reach
        // onProductPurchased.
        if (billingProcessor != null) {
            if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Non-cancellable confirmation. On Yes, an interstitial may be shown when AdHelper.isAdDue()
     * is true, and the removal request is sent right after either way.
     */
    private void showConfirmDialog(String msg, int pos) {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(UsSettingActivity.this);
        alertDialogBuilder.setMessage(msg);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Yes",
                (dialog, id) -> {
                    if (AdHelper.isAdDue()) {
                        AdHelper.showAd(activity);
                    }
                    removeItems(pos);
                    dialog.cancel();
                });
        alertDialogBuilder.setNegativeButton("No",
                (dialog, id) -> dialog.cancel());
        androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setTitle("Alert");
        alertDialog.show();
    }
}
