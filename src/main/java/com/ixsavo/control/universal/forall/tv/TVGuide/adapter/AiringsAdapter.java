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

import app.prefs.Prefs;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.TVGuide.tvgactivity.ReminderDatabase;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.TVGuide.Service.NotificationRecevier;

import java.util.List;

/**
 * The coming airings of a show in the guides' show screens. Each row's bell shows whether the
 * show has a reminder; tapping it asks the guide server to set or remove the reminder, stores or
 * forgets the reminders of the coming airings with their alarms, and asks the screen to reload.
 * The guides differ only in the call and the shape of an airing.
 */
public abstract class AiringsAdapter<T> extends RecyclerView.Adapter<AiringsAdapter.Holder> {

    protected final Context context;
    protected final int programmeId;
    private final List<T> airings;
    private final int reminderState;
    private final String title;
    private final String channelName;
    private final int channelNumber;
    private final Runnable reload;
    private final int refId;

    protected AiringsAdapter(Context context, List<T> airings, int reminderState, int programmeId, String title,
                             String channelName, int channelNumber, Runnable reload, int refId) {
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

    /** The airing's text for its row. */
    protected abstract String describe(T airing);

    /** Asks the guide server to set or remove the show's reminder for this user. */
    protected abstract void requestToggle(String userId);

    protected abstract int idOf(T airing);

    protected abstract String dateOf(T airing);

    protected abstract String startOf(T airing);

    protected abstract String endOf(T airing);

    /**
     * What the server answered: the programme's reminders are forgotten, and when the reminder was
     * set, the coming airings are reminded.
     */
    protected void onToggled(boolean added, String userId) {
        forget(new ReminderDatabase(context), context, programmeId);
        if (added) {
            ReminderDatabase reminderDb = new ReminderDatabase(context);
            for (T airing : airings) {
                if (Long.parseLong(startOf(airing)) > System.currentTimeMillis()) {
                    remind(reminderDb, context, programmeId, title, dateOf(airing), startOf(airing), endOf(airing),
                            channelName, channelNumber, userId, idOf(airing), String.valueOf(refId));
                }
            }
        }
        reload.run();
    }

    protected void onFailed() {
        Toast.makeText(context, context.getString(R.string.check_ur_internet), Toast.LENGTH_SHORT).show();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.raw_show_series_data, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.time.setText(describe(airings.get(position)));
        holder.reminder.setImageResource(reminderState == 1 ? R.drawable.ic_reminder_selecte : R.drawable.ic_reminders);
        holder.reminder.setOnClickListener(v -> {
            requestToggle(String.valueOf(Prefs.getInt(context, Prefs.USER_ID)));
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
     * time ("before_time", in minutes) before the start.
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
