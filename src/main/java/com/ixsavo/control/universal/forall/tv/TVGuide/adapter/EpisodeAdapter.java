package com.ixsavo.control.universal.forall.tv.TVGuide.adapter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavo.control.universal.forall.tv.Prefs;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiClient;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiService;
import com.ixsavo.control.universal.forall.tv.TVGuide.model.ReminderModel;
import com.ixsavo.control.universal.forall.tv.TVGuide.model.ShowSeriesModel;
import com.ixsavo.control.universal.forall.tv.TVGuide.tvgactivity.ReminderDatabase;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.TVGuide.Service.NotificationRecevier;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The coming airings of an India guide show. Each row's bell shows whether the show has a
 * reminder and sets or removes it (with its alarms); the screen is then told to reload.
 */
public class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.Holder> {

    public interface ReloadListener {
        void onReload();
    }

    private final Context context;
    private final ArrayList<ShowSeriesModel.List> airings;
    private final int reminderState;
    private final int programmeId;
    private final String title;
    private final String channelName;
    private final int channelNumber;
    private final Runnable reload;
    private final int refId;

    public EpisodeAdapter(Context context, ArrayList<ShowSeriesModel.List> airings, int reminderState, int programmeId,
                          String title, String channelName, int channelNumber, ReloadListener listener, int refId) {
        this(context, airings, reminderState, programmeId, title, channelName, channelNumber, (Runnable) listener::onReload, refId);
    }

    EpisodeAdapter(Context context, ArrayList<ShowSeriesModel.List> airings, int reminderState, int programmeId,
                   String title, String channelName, int channelNumber, Runnable reload, int refId) {
        this.context = context;
        this.airings = airings;
        this.reminderState = reminderState;
        this.programmeId = programmeId;
        this.title = title;
        this.channelName = channelName;
        this.channelNumber = channelNumber;
        this.reload = reload;
        this.refId = refId;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.raw_show_series_data, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ShowSeriesModel.List airing = airings.get(position);
        holder.time.setText(airing.getDate() + "  " + airing.getStart_at() + " - " + airing.getEnd_at());
        holder.reminder.setImageResource(reminderState == 1 ? R.drawable.ic_reminder_selecte : R.drawable.ic_reminders);
        holder.reminder.setOnClickListener(v -> toggleReminder());
    }

    private void toggleReminder() {
        ReminderDatabase reminderDb = new ReminderDatabase(context);
        forget(reminderDb, context, programmeId);
        String userId = String.valueOf(Prefs.getInt(context, Prefs.USER_ID));
        String remoteId = Prefs.getString(context, Prefs.REMOTE_ID);
        ApiService apiService = ApiClient.buildDefaultApi().create(ApiService.class);
        apiService.setReminder(remoteId, String.valueOf(programmeId), userId).enqueue(new Callback<ReminderModel>() {
            @Override
            public void onResponse(Call<ReminderModel> call, Response<ReminderModel> response) {
                if (!response.isSuccessful() || response.body() == null || response.body().getStatus() != 1) {
                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (response.body().getMessage().equalsIgnoreCase("Added")) {
                    for (ShowSeriesModel.List airing : response.body().getData().getList()) {
                        if (Long.parseLong(airing.getStart()) > System.currentTimeMillis()) {
                            remind(reminderDb, context, programmeId, title, airing.getDate(), airing.getStart(), airing.getEnd(),
                                    channelName, channelNumber, remoteId, airing.getId(), String.valueOf(refId));
                        }
                    }
                }
                reload.run();
            }

            @Override
            public void onFailure(Call<ReminderModel> call, Throwable t) {
                Toast.makeText(context, context.getString(R.string.check_ur_internet), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return airings.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView time;
        final ImageView reminder;

        Holder(View view) {
            super(view);
            time = view.findViewById(R.id.tv_show_time);
            reminder = view.findViewById(R.id.iv_reminder_series);
        }
    }

    /**
     * Stores the reminder of one airing and sets its alarm: NotificationRecevier fires the lead
     * time ("before_time", in minutes) before the start. Used by the airing rows of
     * the guides' show screens.
     */
    public static void remind(ReminderDatabase reminderDb, Context context, int programmeId, String title, String date, String start, String end,
                              String channelName, int channelNumber, String userId, int showId, String refId) {
        long id = reminderDb.insertReminder(programmeId, title, date, start, end, channelName, channelNumber, userId, showId, refId);
        Intent intent = new Intent(context, NotificationRecevier.class);
        intent.putExtra("id", id);
        intent.putExtra("programeName", title);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int) id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        long leadTime = Prefs.getInt(context, "before_time") * 60 * 1000L;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, Long.parseLong(start) - leadTime, pendingIntent);
    }

    /** Cancels the alarms of a programme's reminders, then deletes them. */
    public static void forget(ReminderDatabase reminderDb, Context context, int programmeId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        try (Cursor cursor = reminderDb.getReminderIds(programmeId)) {
            while (cursor.moveToNext()) {
                Intent intent = new Intent(context, NotificationRecevier.class);
                alarmManager.cancel(PendingIntent.getBroadcast(context, cursor.getInt(0), intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            }
        }
        reminderDb.deleteReminders(String.valueOf(programmeId));
    }
}
