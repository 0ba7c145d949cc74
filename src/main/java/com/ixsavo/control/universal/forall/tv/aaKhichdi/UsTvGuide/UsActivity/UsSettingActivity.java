/*
 * Settings screen for the TV guide, where the user changes country, picks how many minutes before
 * a show a reminder fires, and clears reminders, favourite channels or favourite shows. Every row
 * click goes through onClick, which opens the country picker, a single-choice time dialog or a
 * confirm dialog. A confirmed time is saved under "before_time", and every alarm in the local
 * reminder database is then registered again at the new offset. A confirmed clear passes through
 * onClearConfirmed to removeItems, which calls the remote API chosen by type code 0, 1 or 2. For
 * reminders it cancels local alarms and empties the database only after the server reports status
 * "1".
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.UsTvGuide.UsActivity;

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

import com.ixsavo.control.universal.forall.tv.aaKhichdi.TVGuide.Service.NotificationRecevier;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.UsModel.UsRemoveModel;
import com.ixsavo.control.universal.forall.tv.activity.SelectCountryActivity;
import com.ixsavo.control.universal.forall.tv.new_sub.NewMonthlySubscriptionActivity;

import java.util.ArrayList;
import java.util.Objects;

import ni.AppState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sh.R;

import yi.PrefsHelper;

import th.ApiClient;
import th.ApiService;

import ri.ReminderDatabase;

import wh.AdManager;

import mk.AdUtils;

import com.example.appcenter.utilities.NetworkUtils;

public class UsSettingActivity extends AppCompatActivity implements View.OnClickListener {

    Activity activity;
    private TextView reminderTimeText;
    private LinearLayout changeCountryLayout, clearFavChannelLayout, reminderLayout, removeReminderLayout, clearFavShowLayout;
    private ImageView backButton;
    /**
     * Index of the item chosen in the reminder-time dialog: 0 means five minutes and 1 means
     * thirty. The dialog's selection listener writes it and its confirm button reads it.
     */
    private int reminderOption;
    /**
     * Local store of reminders. It is read when alarms are rescheduled and when they are
     * cancelled, and it is emptied after a successful server-side clear.
     */
    private ReminderDatabase reminderDatabase;
    private ApiService apiService;
    ImageView premiumAdImage;
    Animation shakeAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        activity = UsSettingActivity.this;

        // Created before any click listener is attached, because the reminder paths started from
        // onClick read from it.
        reminderDatabase = new ReminderDatabase(activity);
        initViews();
        setClickListeners();

        premiumAdImage = findViewById(R.id.iv_premium_ad);
        // The shake animation plays once, and only when ads are enabled. The tap listener below is
        // attached in every case.
        if (AdUtils.isAdEnabled()){
            shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
            shakeAnimation.setRepeatCount(0);
            premiumAdImage.startAnimation(shakeAnimation);
        }
        premiumAdImage.setOnClickListener(v -> {
            // The subscription screen opens only while a connection is available. Otherwise the
            // user gets a toast and stays on this screen.
            if (NetworkUtils.isConnected(this)){
                startActivity(new Intent(this, NewMonthlySubscriptionActivity.class).putExtra("isfrom", "preum"));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }else{
                Toast.makeText(this, getString(R.string.check_ur_internet), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_back) {
            onBackPressed();

        } else if (v.getId() == R.id.ll_change_country) {
            Intent selectIntent = new Intent(this, SelectCountryActivity.class);
            selectIntent.putExtra("is_setting", "1");
            // Opened for a result with request code 999, and passes "is_setting" with the value
            // "1".
            startActivityForResult(selectIntent, 999);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        } else if (v.getId() == R.id.ll_reminder) {
            // Preselects the dialog item from the saved offset: a stored 5 selects item 0, and any
            // other stored value selects the thirty-minute item 1.
            reminderOption = PrefsHelper.getInt(this, "before_time") == 5 ? 0 : 1;

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.choose_reminder_time));
            // Tapping an item only updates reminderOption. Nothing is saved until the positive
            // button runs onReminderTimeConfirmed.
            builder.setSingleChoiceItems(new String[]{getString(R.string._five_min), getString(R.string._thirty_min)}, reminderOption, (dialog, which) -> onReminderOptionSelected(dialog, which));

            builder.setPositiveButton(android.R.string.yes, (dialog, which) -> onReminderTimeConfirmed(dialog, which));
            // Cancelling leaves the saved offset and all scheduled alarms as they were.
            builder.setNegativeButton(android.R.string.no, (dialog, which) -> dialog.cancel());

            AlertDialog dialog = builder.create();
            dialog.show();

        } else if (v.getId() == R.id.ll_remove_reminder) {
            // Type codes 0, 1 and 2 pass unchanged through onClearConfirmed and removeItems into
            // createRemoveCall, which picks the API call from them.
            showConfirmDialog(getString(R.string.do_you_want_remove_all_reminder), 0);

        }else if (v.getId() == R.id.ll_clear_fav_channel) {
            showConfirmDialog(getString(R.string.do_you_want_remove_all_fav_channel), 1);

        } else if (v.getId() == R.id.ll_clear_fav_show) {
            showConfirmDialog(getString(R.string.do_you_want_remove_all_fav_show), 2);

        }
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

        // The label is built as prefix, saved minutes, suffix. For example, a stored 30 gives
        // reminder_set_before_ + "30" + _min.
        reminderTimeText.setText(getString(R.string.reminder_set_before_) + PrefsHelper.getInt(getApplicationContext(), "before_time") + getString(R.string._min));
    }

    private void showConfirmDialog(String msg, int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The flag is false while the confirm dialog is open. The "no" handler and
        // onClearConfirmed each set it back to true.
        AppState.dialogDismissed = false;
        builder.g(msg)
                .b(false)
                .k(getString(R.string.yes), (dialog, id) -> onClearConfirmed(type, dialog, id))
                .h(getString(R.string.no), (dialog, id) -> {
                    AppState.dialogDismissed = true;
                    dialog.cancel();
                });

        AlertDialog alert = builder.create();
        alert.setTitle("Alert");
        alert.show();
    }

    /**
     * When an ad is ready it is shown and the request still runs.
     */
    private void onClearConfirmed(int type, DialogInterface dialog, int id) {
        // The shared flag is reset before the ad or the request, so it is true again whichever
        // button closed the dialog.
        AppState.dialogDismissed = true;

        if (AdManager.isReady()) {
            AdManager.show(activity);
            removeItems(type);
        } else {
            removeItems(type);
        }
        dialog.cancel();
    }

    private void onReminderOptionSelected(DialogInterface dialog, int which) {
        reminderOption = which;
    }

    private void onReminderTimeConfirmed(DialogInterface dialog, int id) {
        Log.e("which", "onClick: which==> " + reminderOption);

        // Only options 0 and 1 write a value. The label is then rebuilt from the value read back
        // from preferences, so it shows what was actually stored.
        if (reminderOption == 1) {
            PrefsHelper.putInt(this, "before_time", 30);

            reminderTimeText.setText(getString(R.string.reminder_set_before_) + PrefsHelper.getInt(activity, "before_time") + getString(R.string._min));

        } else if (reminderOption == 0) {
            PrefsHelper.putInt(this, "before_time", 5);
            reminderTimeText.setText(getString(R.string.reminder_set_before_) + PrefsHelper.getInt(activity, "before_time") + getString(R.string._min));
        }

        // Runs after either branch, so every existing alarm moves to the newly saved offset.
        rescheduleReminders();
        dialog.cancel();
    }

    /**
     * Reads every reminder row, taking the id from column 0 and the show time in epoch
     * milliseconds as a string from column 4. It then registers one broadcast alarm per row at
     * show time minus the saved offset. If the cursor is empty, nothing is scheduled.
     */
    private void rescheduleReminders() {
        ArrayList<Integer> listOfID = new ArrayList<>();
        ArrayList<String> listOfTime = new ArrayList<>();

        Cursor reminderCursor = reminderDatabase.getReminders();
        if (reminderCursor.getCount() != 0) {
            while (reminderCursor.moveToNext()) {
                listOfID.add(reminderCursor.getInt(0));
                listOfTime.add(reminderCursor.getString(4));
            }

            for (int i = 0; i < listOfID.size(); i++) {
                Intent notifyIntent = new Intent(this, NotificationRecevier.class);
                notifyIntent.putExtra("id", (long) listOfID.get(i));
                notifyIntent.putExtra("programeName", "");

                // The reminder id is the request code, so each reminder has its own PendingIntent.
                // FLAG_UPDATE_CURRENT makes an existing one for the same id take the new extras,
                // so a reminder is rescheduled rather than duplicated.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, listOfID.get(i), notifyIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

                // Minutes become milliseconds in int arithmetic. For example, 30 × 60 × 1000 =
                // 1,800,000, which fits easily in an int before it widens to long.
                long beforeTime = PrefsHelper.getInt(activity, "before_time") * 60 * 1000;
                if (alarmManager != null) {
                    // Trigger time is the stored show time minus the offset. For example,
                    // "1700000000000" with 30 minutes gives 1699998200000. A time string that is
                    // not numeric makes Long.parseLong throw NumberFormatException.
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, Long.parseLong(listOfTime.get(i)) - beforeTime, AlarmManager.INTERVAL_DAY, pendingIntent);
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, Long.parseLong(listOfTime.get(i)) - beforeTime, pendingIntent);
                }
            }
        }
    }

    /**
     * Returns a Retrofit call for the signed-in user's id from preferences. Type 0 clears
     * reminders and 1 clears favourite channels, and any other value falls through to clearing
     * favourite shows.
     */
    private Call createRemoveCall(int type) {
        //type = 0, reminder remove
        //type = 1, fav channel remove
        //type = 2, fav show remove
        int userId = PrefsHelper.getInt(activity, PrefsHelper.KEY_USER_ID);
        apiService = ApiClient.getInstance().create(ApiService.class);
        Log.e("callRemoveApi", "callRemoveApi: " + userId);

        if (type == 0) {
            Log.e("TAG", "callRemoveApi: 0");
            return apiService.clearReminders(userId);
        } else if (type == 1) {
            Log.e("TAG", "callRemoveApi: 1");
            return apiService.clearFavChannels(userId);
        } else {
            Log.e("TAG", "callRemoveApi: 2");
            return apiService.clearFavShows(userId);
        }
    }

    /**
     * Shows a non-cancelable spinner, then enqueues the call built by createRemoveCall. Every path
     * in both callbacks dismisses the spinner, and local reminder data changes only in the success
     * branch for type 0.
     */
    private void removeItems(int type) {

        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(getString(R.string.loading));
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCancelable(false);
        dialog.show();

        // type = 0, reminder remove
        // type = 1, fav channel remove
        // type = 2, fav show remove

        createRemoveCall(type).enqueue(new Callback<UsRemoveModel>() {
            @Override
            public void onResponse(Call<UsRemoveModel> call, Response<UsRemoveModel> response) {

                // When this check fails, the spinner is dismissed and the method returns with no
                // toast and no local change.
                if (!response.e() || response.a() == null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    return;
                }

                if (response.a().getData().getStatus().equalsIgnoreCase("1")) {
                    if (type == 0) {
                        // The ids are collected before the database is cleared, because they are
                        // needed to rebuild each alarm's PendingIntent for cancellation.
                        ArrayList<Integer> listOfID = new ArrayList<>();
                        Cursor reminderCursor = reminderDatabase.getReminders();

                        if (reminderCursor.getCount() != 0) {
                            while (reminderCursor.moveToNext()) {
                                listOfID.add(reminderCursor.getInt(0));
                            }

                            for (int i = 0; i < listOfID.size(); i++) {
                                Log.e("ListOfId", "onClick: listOfID setting ======>>>> " + listOfID.get(i));
                                Intent intent = new Intent(activity, NotificationRecevier.class);
                                // This intent carries no extras, but it still matches the alarm
                                // set in rescheduleReminders. PendingIntent matching ignores
                                // extras and compares the component and the request code, which is
                                // the reminder id.
                                PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, listOfID.get(i), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                                AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
                                Objects.requireNonNull(alarmManager).cancel(pendingIntent);
                            }
                        }

                        // The local rows are removed only after their alarms are cancelled and
                        // only when the server reported success.
                        reminderDatabase.clearAll();
                        Toast.makeText(getApplicationContext(), getString(R.string.clear_all_reminder), Toast.LENGTH_SHORT).show();

                    } else if (type == 1) {
                        Log.e("ListOfId", "onClick: listOfID setting ======>>>> Favourites Channel ");
                        Toast.makeText(getApplicationContext(), getString(R.string.clear_all_fav_channel), Toast.LENGTH_SHORT).show();

                    } else if (type == 2) {
                        Toast.makeText(getApplicationContext(), getString(R.string.clear_all_fav_show), Toast.LENGTH_SHORT).show();
                    }

                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }

                }else if (response.a().getStatus().equalsIgnoreCase("1")){
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();

                }else{
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UsRemoveModel> call, Throwable t) {

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // A transport failure only shows a retry toast; the request is not sent again
                // automatically.
                Toast.makeText(getApplicationContext(), getString(R.string.retry), Toast.LENGTH_SHORT).show();

            }
        });
    }

}
