/*
 * Settings screen for the UK guide that sets the reminder lead time and clears reminders,
 * favourite channels or favourite shows. A lead time of 5 or 30 minutes is stored under
 * "before_time" and every stored reminder alarm is rescheduled from it. A clear action goes from
 * showConfirmDialog to onConfirmRemove, then performRemove and callRemoveApi, with remove type 0
 * for reminders, 1 for favourite channels and any other value for favourite shows. When reminders
 * are cleared on the server, their alarms are cancelled and the local ReminderDatabase is emptied.
 * onCreate must set activity and database before any click, because the remove and schedule paths
 * use both.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.UkTvGuide.UkActivity;

import com.ixsavo.control.universal.forall.tv.R;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import util.NetworkUtils;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.TVGuide.Service.NotificationRecevier;
import com.ixsavo.control.universal.forall.tv.model.RemoveModel;
import com.ixsavo.control.universal.forall.tv.activity.CountrySelect;
import com.ixsavo.control.universal.forall.tv.new_sub.NewMonthlySubscriptionActivity;

import com.ixsavo.control.universal.forall.tv.TVGuide.ApiClient;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiService;

import billing.AdUtils;

import app.prefs.PrefsHelper;

import com.ixsavo.control.universal.forall.tv.TVGuide.tvgactivity.ReminderDatabase;

import app.util.AppState;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ads.AdManager;

import java.util.ArrayList;
import java.util.Objects;

public class UkSettingActivity extends AppCompatActivity implements View.OnClickListener {


    private LinearLayout clearFavChannelLayout, reminderLayout, removeReminderLayout, clearFavShowLayout, changeCountryLayout;
    private ImageView backButton;
    ImageView premiumAdImage;
    Animation shakeAnimation;
    private TextView reminderTimeText;
    private ReminderDatabase database;
    /**
     * Set to this activity in onCreate and used as the Context for prefs, dialogs, intents and
     * system services.
     */
    Activity activity;
    /**
     * Index of the choice in the reminder-time dialog: 0 means 5 minutes and 1 means 30 minutes.
     * It is only written to prefs when the dialog is confirmed.
     */
    private int selectedOption;
    private ApiService apiService;


    /**
     * Resets AppState.isSettingConfirm to false before asking; only the Yes path sets it back to
     * true. The dialog cannot be dismissed without choosing Yes or No.
     */
    private void showConfirmDialog(String message, int removeType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AppState.isSettingConfirm = false;
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.yes), (dialog, which) -> onConfirmRemove(removeType, dialog, which))
                .setNegativeButton(getString(R.string.no), (dialog, which) -> dialog.cancel());

        AlertDialog alert = builder.create();
        alert.setTitle("Alert");
        alert.show();
    }

    /**
     * Builds a fresh ApiService on each call and picks the endpoint by remove type: 0 removes
     * reminders, 1 removes favourite channels, and any other value removes favourite shows. The
     * Call is returned unexecuted, so the caller enqueues it.
     */
    private Call callRemoveApi(int removeType) {
        int userId = PrefsHelper.getInt(activity, PrefsHelper.USER_ID);
        apiService = ApiClient.buildUkApi().create(ApiService.class);
        Log.e("callRemoveApi", "callRemoveApi: " + userId);
        if (removeType == 0) {
            Log.e("TAG", "callRemoveApi: 0");
            return apiService.removeReminders(userId);
        }
        if (removeType == 1) {
            Log.e("TAG", "callRemoveApi: 1");
            return apiService.removeFavChannels(userId);
        } else {
            Log.e("TAG", "callRemoveApi: 2");
            return apiService.removeFavShows(userId);
        }
    }

    /**
     * Runs one server-side removal behind a spinner that cannot be cancelled. Local cleanup
     * happens only for reminders, and only after the server reports success.
     */
    private void performRemove(int removeType) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
        Call call = callRemoveApi(removeType);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                // An unsuccessful or empty response ends here quietly, with the spinner already
                // closed and no toast.
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                // Success is read from the nested data status, and the value 1 means the server
                // cleared the items.
                if (((RemoveModel) response.body()).getData().getStatus() == 1) {
                    if (removeType == 0) {
                        ArrayList<Integer> listOfID1 = new ArrayList<>();
                        // Reminder ids are read from column 0 before the table is cleared. Each
                        // alarm is cancelled through a PendingIntent with the same target and
                        // request code (the id) as in scheduleReminders. Intent matching ignores
                        // extras, so this bare intent still finds the scheduled alarm.
                        Cursor result1 = database.getAllReminders();
                        if (result1.getCount() != 0) {
                            while (result1.moveToNext()) {
                                listOfID1.add(result1.getInt(0));
                            }
                            for (int i = 0; i < listOfID1.size(); i++) {
                                Log.e("ListOfId", "onClick: listOfID setting ======>>>> " + listOfID1.get(i));
                                Intent notifyIntent = new Intent(activity, NotificationRecevier.class);
                                PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, listOfID1.get(i), notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                AlarmManager alarmManager1 = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
                                Objects.requireNonNull(alarmManager1).cancel(pendingIntent);

                            }
                        }
                        // This must run after the alarms are cancelled, because the ids come from
                        // this table; clearing it first would leave the alarms set.
                        database.clearAll();
                        Toast.makeText(getApplicationContext(), getString(R.string.clear_all_reminder), Toast.LENGTH_SHORT).show();
                    } else if (removeType == 1) {
                        Log.e("ListOfId", "onClick: listOfID setting ======>>>> Favourites Channel ");
                        Toast.makeText(getApplicationContext(), getString(R.string.clear_all_fav_channel), Toast.LENGTH_SHORT).show();
                    } else if (removeType == 2) {
                        Toast.makeText(getApplicationContext(), getString(R.string.clear_all_fav_show), Toast.LENGTH_SHORT).show();
                    }
                    // The spinner is already dismissed when the response arrives, so this check
                    // normally finds it closed.
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                } else if (((RemoveModel) response.body()).getStatus() == 1) {
                    // Reached when the nested status is not 1 but the top-level status is 1; it
                    // shows the same message as the last branch, only for longer.
                    Toast.makeText(getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                // A transport failure only closes the spinner and shows a retry hint; nothing is
                // retried automatically.
                Toast.makeText(getApplicationContext(), getString(R.string.retry), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Dispatches every row click in the layout by view id; the premium image uses its own
     * listener.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.toolbar_back) {
            onBackPressed();
        } else if (view.getId() == R.id.ll_change_country) {
            Intent in = new Intent(UkSettingActivity.this, CountrySelect.class);
            in.putExtra("is_setting", "1");
            // Opens country selection for a result with request code 999, passing "is_setting" as
            // "1".
            startActivityForResult(in, 999);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        } else if (view.getId() == R.id.ll_reminder) {
            // Preselects the dialog from the stored lead time: a value of 5 selects index 0, and
            // any other stored value selects index 1.
            selectedOption = PrefsHelper.getInt(this, "before_time") == 5 ? 0 : 1;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.choose_reminder_time));

            final CharSequence[] items = {getString(R.string._five_min), getString(R.string._thirty_min)};
            // Tapping an option only updates selectedOption; prefs change when Yes is pressed, and
            // No leaves them as they were.
            builder.setSingleChoiceItems(items, selectedOption, (dialog, which) -> onReminderOptionSelected(dialog, which));

            builder.setPositiveButton(android.R.string.yes, (dialog, which) -> onReminderConfirmed(dialog, which));

            builder.setNegativeButton(android.R.string.no, (dialog, which) -> dialog.cancel());

            AlertDialog dialog = builder.create();
            dialog.show();
        } else if (view.getId() == R.id.ll_remove_reminder) {
            showConfirmDialog(getString(R.string.remove_all_reminders), 0);

        } else if (view.getId() == R.id.ll_clear_fav_channel) {
            showConfirmDialog(getString(R.string.do_you_want_remove_all_fav_channel), 1);

        } else if (view.getId() == R.id.ll_clear_fav_show) {
            showConfirmDialog(getString(R.string.do_you_want_remove_all_fav_show), 2);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity and database are assigned before initViews and the listeners, so no click can
        // reach them while they are null.
        setContentView(R.layout.activity_setting);
        activity = UkSettingActivity.this;
        database = new ReminderDatabase(activity);
        initViews();
        setClickListeners();
        premiumAdImage = findViewById(R.id.iv_premium_ad);


        // The shake plays once, and only when ads are enabled; the premium click listener is
        // attached in every case.
        if (AdUtils.isAdEnabled()) {
            shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
            shakeAnimation.setRepeatCount(0);
            premiumAdImage.startAnimation(shakeAnimation);
        }

        premiumAdImage.setOnClickListener(this::onPremiumAdClick);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void setClickListeners() {
        clearFavChannelLayout.setOnClickListener(this);
        reminderLayout.setOnClickListener(this);
        removeReminderLayout.setOnClickListener(this);
        clearFavShowLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        changeCountryLayout.setOnClickListener(this);
    }

    private void initViews() {
        clearFavChannelLayout = findViewById(R.id.ll_clear_fav_channel);
        reminderLayout = findViewById(R.id.ll_reminder);
        removeReminderLayout = findViewById(R.id.ll_remove_reminder);
        clearFavShowLayout = findViewById(R.id.ll_clear_fav_show);
        backButton = findViewById(R.id.toolbar_back);
        reminderTimeText = findViewById(R.id.tv_set_time);

        changeCountryLayout = findViewById(R.id.ll_change_country);
        // Builds the label from the prefix, the stored minutes and the suffix; for example, 30
        // gives the prefix, then "30", then the minutes suffix.
        reminderTimeText.setText(getString(R.string.reminder_set_before_) + PrefsHelper.getInt(getApplicationContext(), "before_time") + getString(R.string._min));
    }

    /**
     * When an ad is due, the ad is shown and the removal still runs.
     */
    private void onConfirmRemove(int removeType, DialogInterface dialog, int which) {
        AppState.isSettingConfirm = true;
        // *** Ad Display Start ***
        if (AdManager.shouldShowAd()) {
            AdManager.showAd(activity);
            performRemove(removeType);
        } else {
            // Ad nahi dikhana — seedha API call karo
            performRemove(removeType);
        }

        // *** Ad Display End ***

        dialog.cancel();
    }

    private void onReminderOptionSelected(DialogInterface dialog, int which) {
        selectedOption = which;
    }

    /**
     * Saves 30 for index 1 or 5 for index 0, refreshes the label from prefs, and then reschedules
     * every stored reminder with the new lead time. The reschedule runs even when the choice did
     * not change.
     */
    private void onReminderConfirmed(DialogInterface dialog, int which) {
        Log.e("which", "onClick: which==> " + selectedOption);

        if (selectedOption == 1) {
            PrefsHelper.putInt(this, "before_time", 30);
            reminderTimeText.setText(getString(R.string.reminder_set_before_) + PrefsHelper.getInt(activity, "before_time") + getString(R.string._min));

        } else if (selectedOption == 0) {
            PrefsHelper.putInt(this, "before_time", 5);
            reminderTimeText.setText(getString(R.string.reminder_set_before_) + PrefsHelper.getInt(activity, "before_time") + getString(R.string._min));

        }
        scheduleReminders();
        dialog.cancel();
    }

    /**
     * Opens the subscription screen with "isfrom" set to "preum" only when a network is available;
     * otherwise it shows a connection toast.
     */
    private void onPremiumAdClick(View view) {
        if (NetworkUtils.isOnline(this)) {
            Intent intent = new Intent(this, NewMonthlySubscriptionActivity.class)
                    .putExtra("isfrom", "preum");
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            Toast.makeText(this, getString(R.string.check_ur_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Re-arms one alarm per stored reminder so that it fires "before_time" minutes before the
     * programme time in column 4.
     */
    private void scheduleReminders() {

        ArrayList<Integer> listOfID = new ArrayList<>();
        ArrayList<String> timeMillisList = new ArrayList<>();
        Cursor result = database.getAllReminders();
        if (result.getCount() != 0) {
            while (result.moveToNext()) {
                listOfID.add(result.getInt(0));
                // The programme time is kept as text in epoch milliseconds and is parsed below; a
                // non-numeric value makes Long.parseLong throw.
                timeMillisList.add(result.getString(4));

            }
            for (int i = 0; i < listOfID.size(); i++) {
                Intent notifyIntent = new Intent(UkSettingActivity.this, NotificationRecevier.class);
                notifyIntent.putExtra("id", (long) listOfID.get(i));
                notifyIntent.putExtra("programeName", "");

                // The reminder id is the request code and FLAG_UPDATE_CURRENT is set, so each
                // reminder keeps a single PendingIntent that the remove path can match.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(UkSettingActivity.this, listOfID.get(i), notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                // Converts minutes to milliseconds; for example, 5 gives 5 × 60 × 1000 = 300,000
                // ms and 30 gives 1,800,000 ms.
                long beforeTimeInMillis = PrefsHelper.getInt(activity, "before_time") * 60 * 1000;
                if (alarmManager != null) {
                    // The trigger time is the programme time minus the lead time; for example,
                    // 1,700,000,000,000 with a 5-minute lead fires at 1,699,999,700,000.
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, Long.parseLong(timeMillisList.get(i)) - beforeTimeInMillis, AlarmManager.INTERVAL_DAY, pendingIntent);
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, Long.parseLong(timeMillisList.get(i)) - beforeTimeInMillis, pendingIntent);

                }
            }
        }
    }


}
