/*
 * Stores saved remotes, their code data and IPTV channels in a local SQLite database named
 * remote_db, which holds three tables. A nested SQLiteOpenHelper creates the schema and adds the
 * channel table on upgrade. Each public method first fetches a database from that helper into the
 * shared database field, then runs one insert, delete, query or existence check. Inserts return
 * the new row id, checks return whether any row matched, and the list readers map every row into
 * model objects.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ixsavo.control.universal.forall.tv.chromecast.newmodels.getcategorydata.Data;
import com.ixsavo.control.universal.forall.tv.db.RecentRemote;

import java.util.ArrayList;

public class RemoteDao {
    /**
     * Reassigned at the start of every public method, so it only holds whichever handle the last
     * call fetched; nothing here closes it.
     */
    SQLiteDatabase database;
    DbHelper helper;
    String tag = "DatabaseHelper";

    /**
     * Inner rather than static so its error logging can read the outer tag field.
     */
    class DbHelper extends SQLiteOpenHelper {
        private final Context context;

        public DbHelper(Context context) {
            // Schema version 3; raising it makes onUpgrade run on devices that already hold an
            // older database.
            super(context, "remote_db", (SQLiteDatabase.CursorFactory) null, 3);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase sQLiteDatabase) {
            try {
                // remote_tabel holds one row per saved remote, remote_data pairs a remote_id with
                // its data string, and table_iptv holds channels; every value column is TEXT.
                sQLiteDatabase.execSQL("CREATE TABLE remote_tabel(_id INTEGER PRIMARY KEY AUTOINCREMENT,remote_id TEXT,remote_index TEXT,remote_name TEXT,remote_company_name TEXT,remote_parent_name TEXT )");
                sQLiteDatabase.execSQL("CREATE TABLE remote_data(_data_id INTEGER PRIMARY KEY AUTOINCREMENT,remote_id TEXT,data_remote_id TEXT )");
                sQLiteDatabase.execSQL("CREATE TABLE table_iptv(iptv_id INTEGER PRIMARY KEY AUTOINCREMENT,iptv_channel_name TEXT,iptv_channel_url TEXT,iptv_channel_img TEXT )");
            } catch (SQLException e) {
                // A failing statement is only logged, so the statements after it in the block are
                // not run.
                Log.i(RemoteDao.this.tag, e.getMessage());
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
            try {
                // When the new version is above the old one, only table_iptv is created, so
                // remote_tabel and remote_data keep their rows across the upgrade.
                if (i2 > i) {
                    sQLiteDatabase.execSQL("CREATE TABLE table_iptv(iptv_id INTEGER PRIMARY KEY AUTOINCREMENT,iptv_channel_name TEXT,iptv_channel_url TEXT,iptv_channel_img TEXT )");
                } else {
                    onCreate(sQLiteDatabase);
                }
            } catch (SQLException e) {
                Log.i(RemoteDao.this.tag, e.getMessage());
            }
        }

    }

    public RemoteDao(Context context) {
        this.helper = new DbHelper(context);
    }

    /**
     * Stores a channel's title, URL and image URL and returns the new row id, or -1 when SQLite
     * rejects the insert; nothing here stops a channel being stored twice, so callers can check
     * hasChannel first.
     */
    public long insertChannel(Data data) {
        this.database = this.helper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("iptv_channel_name", data.getChannel_title());
        contentValues.put("iptv_channel_url", data.getChannel_url());
        contentValues.put("iptv_channel_img", data.getImage_url());
        return this.database.insert("table_iptv", (String) null, contentValues);
    }

    /**
     * Copies the five RecentRemote fields into remote_tabel, with remoteCategory going into the
     * remote_parent_name column.
     */
    public long insertRemote(RecentRemote remoteTable) {
        this.database = this.helper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("remote_id", remoteTable.remoteId);
        contentValues.put("remote_index", remoteTable.remoteIndex);
        contentValues.put("remote_name", remoteTable.remoteName);
        contentValues.put("remote_company_name", remoteTable.remoteCompanyName);
        contentValues.put("remote_parent_name", remoteTable.remoteCategory);
        return this.database.insert("remote_tabel", (String) null, contentValues);
    }

    /**
     * Adds one remote_id and data pair; several rows may share the same remote_id.
     */
    public long insertRemoteData(String remoteId, String data_remote_id) {
        this.database = this.helper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("remote_id", remoteId);
        contentValues.put("data_remote_id", data_remote_id);
        return this.database.insert("remote_data", (String) null, contentValues);
    }

    /**
     * Matches on title alone, so every channel row with that title is removed, whatever its URL or
     * image.
     */
    public void deleteChannel(Data data) {
        this.database = this.helper.getWritableDatabase();
        this.database.delete("table_iptv", "iptv_channel_name =? ", new String[]{data.getChannel_title()});
    }

    /**
     * Both id and name must match, the same pair that hasRemote checks.
     */
    public void deleteRemote(RecentRemote remoteTable) {
        this.database = this.helper.getWritableDatabase();
        this.database.delete("remote_tabel", "remote_id =? AND remote_name =? ", new String[]{remoteTable.remoteId, remoteTable.remoteName});
    }

    /**
     * Rebuilds each row as a Data object with 0 as the fourth constructor argument; unlike
     * getRemotes, a read error reaches the caller, though the finally block still closes the
     * cursor.
     */
    public ArrayList getChannels() {
        this.database = this.helper.getWritableDatabase();
        Cursor query = this.database.query("table_iptv", new String[]{"iptv_id", "iptv_channel_name", "iptv_channel_url", "iptv_channel_img"}, null, null, null, null, null);
        ArrayList channelTableArrayList = new ArrayList();
        try {
            while (query.moveToNext()) {
                channelTableArrayList.add(new Data(query.getString(query.getColumnIndex("iptv_channel_name")), query.getString(query.getColumnIndex("iptv_channel_url")), query.getString(query.getColumnIndex("iptv_channel_img")), 0));
            }
            return channelTableArrayList;
        } finally {
            query.close();
        }
    }

    /**
     * Any error during reading ends the loop early and returns the rows read so far. The cursor is
     * always closed before returning.
     */
    public ArrayList getRemotes() {
        this.database = this.helper.getWritableDatabase();
        Cursor query = this.database.query("remote_tabel", new String[]{"remote_id", "remote_index", "remote_name", "remote_company_name", "remote_parent_name"}, null, null, null, null, null);
        ArrayList remoteTableArrayList = new ArrayList();
        try {
            while (query.moveToNext()) {
                RecentRemote remoteTable = new RecentRemote();
                remoteTable.remoteId = query.getString(query.getColumnIndex("remote_id"));
                remoteTable.remoteIndex = query.getString(query.getColumnIndex("remote_index"));
                remoteTable.remoteName = query.getString(query.getColumnIndex("remote_name"));
                remoteTable.remoteCompanyName = query.getString(query.getColumnIndex("remote_company_name"));
                remoteTable.remoteCategory = query.getString(query.getColumnIndex("remote_parent_name"));
                remoteTableArrayList.add(remoteTable);
            }
        } catch (Exception ignored) {
        } finally {
            query.close();
        }
        return remoteTableArrayList;
    }

    /**
     * True only when one row has both the same image URL and the same title, so a channel stored
     * under that title with another image reads as absent even though deleteChannel would remove
     * it.
     */
    public boolean hasChannel(Data data) {
        this.database = this.helper.getReadableDatabase();
        Cursor query = this.database.query(true, "table_iptv", new String[]{"iptv_channel_img", "iptv_channel_name"}, "iptv_channel_img =? AND iptv_channel_name =? ", new String[]{data.getImage_url(), data.getChannel_title()}, (String) null, (String) null, (String) null, (String) null);
        try {
            return query.getCount() > 0;
        } finally {
            query.close();
        }
    }

    /**
     * A distinct query on remote_id alone; any count above zero means data was saved for that id.
     */
    public boolean hasRemoteData(String remoteId) {
        this.database = this.helper.getReadableDatabase();
        Cursor query = this.database.query(true, "remote_data", new String[]{"remote_id"}, "remote_id =? ", new String[]{remoteId}, (String) null, (String) null, (String) null, (String) null);
        try {
            return query.getCount() > 0;
        } finally {
            query.close();
        }
    }

    /** hasRemoteData under the name the saved-remote screen (RemotesActivity) gives it. */
    public boolean isRemoteExist(String remoteId) {
        return hasRemoteData(remoteId);
    }

    /** The codes saved for a remote id (its brand's whole remote array), or null when none are saved. */
    public String getRemoteJson(String remoteId) {
        this.database = this.helper.getReadableDatabase();
        // With no ORDER BY, which row comes first among several saved for the same id is left to
        // SQLite.
        Cursor query = this.database.query("remote_data", new String[]{"data_remote_id"}, "remote_id =? ", new String[]{remoteId}, null, null, null);
        try {
            return query.moveToFirst() ? query.getString(0) : null;
        } finally {
            query.close();
        }
    }

    /**
     * Uses the same id and name pair as deleteRemote, so a remote found here is one deleteRemote
     * would remove.
     */
    public boolean hasRemote(RecentRemote remoteTable) {
        this.database = this.helper.getReadableDatabase();
        Cursor query = this.database.query(true, "remote_tabel", new String[]{"remote_id", "remote_name"}, "remote_id =? AND remote_name =? ", new String[]{remoteTable.remoteId, remoteTable.remoteName}, (String) null, (String) null, (String) null, (String) null);
        try {
            return query.getCount() > 0;
        } finally {
            query.close();
        }
    }
}
