package app.lists;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixsavo.control.universal.forall.tv.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The smart TV remotes of the WiFi list ("TvListDB"), filled on creation from res/raw/smart_tv_list
 * (id|name|brand|model|category a line). The name is the label DeviceIntentFactory opens.
 */
public class TvListDatabase extends SQLiteOpenHelper {
    private final Context context;

    public TvListDatabase(Context context) {
        super(context, "TvListDB", (SQLiteDatabase.CursorFactory) null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_tv_list ( id TEXT PRIMARY KEY, name TEXT, brand TEXT, model TEXT, category TEXT)");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.smart_tv_list), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] columns = line.split("\\|");
                ContentValues values = new ContentValues();
                values.put("id", columns[0]);
                values.put("name", columns[1]);
                values.put("brand", columns[2]);
                values.put("model", columns[3]);
                values.put("category", columns[4]);
                db.insert("tbl_tv_list", null, values);
            }
        } catch (IOException e) {
            throw new IllegalStateException("smart_tv_list unreadable", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS tbl_tv_list");
        onCreate(db);
    }

    public ArrayList<DeviceItem> findById(String id) {
        return query("SELECT * FROM tbl_tv_list WHERE id = ?", id);
    }

    /**
     * Remotes whose name holds the text, in name order; an empty text gives them all.
     */
    public ArrayList<DeviceItem> searchByModel(String text) {
        return query("SELECT * FROM tbl_tv_list WHERE name LIKE ? ORDER BY name COLLATE NOCASE", "%" + text + "%");
    }

    private ArrayList<DeviceItem> query(String sql, String argument) {
        ArrayList<DeviceItem> items = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{argument})) {
            while (cursor.moveToNext()) {
                DeviceItem item = new DeviceItem();
                item.id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
                item.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                item.brand = cursor.getString(cursor.getColumnIndexOrThrow("brand"));
                item.model = cursor.getString(cursor.getColumnIndexOrThrow("model"));
                item.category = cursor.getString(cursor.getColumnIndexOrThrow("category"));
                items.add(item);
            }
        }
        return items;
    }
}
