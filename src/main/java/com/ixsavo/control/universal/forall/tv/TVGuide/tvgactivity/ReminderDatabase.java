package com.ixsavo.control.universal.forall.tv.TVGuide.tvgactivity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The guides' reminders: one row for each airing a reminder was set for. The row id is also the
 * request code of the airing's alarm, so the alarm can be cancelled while its row is kept.
 * Columns in order: 0 id, 1 programme_id, 2 title, 3 date, 4 start (epoch ms), 5 end,
 * 6 channel_name, 7 channel_number, 8 user_id, 9 show_id, 10 ref_id.
 */
public class ReminderDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "tv_guide_reminders.db";
    private static final String TABLE = "reminders";

    public ReminderDatabase(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, programme_id INTEGER, title TEXT,"
                + " date TEXT, start TEXT, end TEXT, channel_name TEXT, channel_number INTEGER, user_id TEXT,"
                + " show_id INTEGER, ref_id TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /** Stores one airing's reminder and returns its row id. */
    public long insertReminder(int programmeId, String title, String date, String start, String end,
                               String channelName, int channelNumber, String userId, int showId, String refId) {
        ContentValues values = new ContentValues();
        values.put("programme_id", programmeId);
        values.put("title", title);
        values.put("date", date);
        values.put("start", start);
        values.put("end", end);
        values.put("channel_name", channelName);
        values.put("channel_number", channelNumber);
        values.put("user_id", userId);
        values.put("show_id", showId);
        values.put("ref_id", refId);
        return getWritableDatabase().insert(TABLE, null, values);
    }

    public long addReminder(int programmeId, String title, String date, String start, String end,
                            String channelName, int channelNumber, String userId, int showId, String refId) {
        return insertReminder(programmeId, title, date, start, end, channelName, channelNumber, userId, showId, refId);
    }

    /** The row ids of a programme's reminders (column 0). */
    public Cursor getReminderIds(int programmeId) {
        return getReadableDatabase().rawQuery("SELECT id FROM " + TABLE + " WHERE programme_id = ?",
                new String[]{String.valueOf(programmeId)});
    }

    public Cursor queryIdsByProgramme(int programmeId) {
        return getReminderIds(programmeId);
    }

    /** Deletes every reminder of a programme. */
    public void deleteReminders(String programmeId) {
        getWritableDatabase().delete(TABLE, "programme_id = ?", new String[]{programmeId});
    }

    public void deleteByProgramme(String programmeId) {
        deleteReminders(programmeId);
    }

    /** The reminder row with this id. */
    public Cursor getReminder(int id) {
        return getReadableDatabase().rawQuery("SELECT * FROM " + TABLE + " WHERE id = ?", new String[]{String.valueOf(id)});
    }

    /** Deletes the reminder row with this id. */
    public void deleteReminder(String id) {
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{id});
    }

    public Cursor getAllReminders() {
        return getReadableDatabase().rawQuery("SELECT * FROM " + TABLE, null);
    }

    public Cursor getReminders() {
        return getAllReminders();
    }

    public Cursor getAllData() {
        return getAllReminders();
    }

    public Cursor getAll() {
        return getAllReminders();
    }

    public Cursor getData() {
        return getAllReminders();
    }

    public void clearReminders() {
        getWritableDatabase().delete(TABLE, null, null);
    }

    public void clearAll() {
        clearReminders();
    }

    public void deleteAllReminders() {
        clearReminders();
    }
}
