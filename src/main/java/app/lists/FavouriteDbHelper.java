/*
 * Keeps favourite devices in a one-table SQLite database, one row per device id holding its model
 * name and its Wi-Fi, IR and favourite flags as text. Saving replaces any row with the same id,
 * deleting removes a row by id, and searching returns the rows whose name matches as DeviceItem
 * objects sorted by name.
 */
package app.lists;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class FavouriteDbHelper extends SQLiteOpenHelper {
    public FavouriteDbHelper(Context context) {
        super(context, "FavouriteDB", (SQLiteDatabase.CursorFactory) null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the INTEGER PRIMARY KEY; every other column, the flags included, is TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_Favourite ( id INTEGER PRIMARY KEY, modal_name TEXT, is_wifi TEXT, is_ir TEXT, is_wifi_favourite TEXT, is_ir_favourite TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops every saved favourite before the table is created again.
        db.execSQL("DROP TABLE IF EXISTS tbl_Favourite");
        onCreate(db);
    }

    /**
     * Deletes any row with this id before inserting, so saving an existing id replaces that row
     * rather than clashing on the primary key; returns true without reading the insert's result.
     */
    public boolean saveFavourite(String id, String modal_name, String is_wifi, String is_ir, String is_wifi_favourite, String is_ir_favourite) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("modal_name", modal_name);
        contentValues.put("is_wifi", is_wifi);
        contentValues.put("is_ir", is_ir);
        contentValues.put("is_wifi_favourite", is_wifi_favourite);
        contentValues.put("is_ir_favourite", is_ir_favourite);
        deleteFavourite(id);
        db.insert("tbl_Favourite", (String) null, contentValues);
        return true;
    }

    public Integer deleteFavourite(String id) {
        // Returns the count of removed rows: 0 when the id is absent and at most 1, since id is
        // the primary key.
        return Integer.valueOf(getWritableDatabase().delete("tbl_Favourite", "id = ?", new String[]{id}));
    }

    public List<DeviceItem> searchByName(String keyword) {
        // The keyword is wrapped as %keyword%, so "sam" matches "Samsung" because SQLite LIKE
        // ignores ASCII case; an empty keyword matches every row whose modal_name is not null, and
        // a null keyword becomes the text "%null%".
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM tbl_Favourite where modal_name like ? ORDER BY  modal_name", new String[]{"%" + keyword + "%"});
        ArrayList arrayList = new ArrayList();
        while (cursor.moveToNext()) {
            DeviceItem pp = new DeviceItem();
            pp.id = cursor.getString(cursor.getColumnIndex("id"));
            pp.modalName = cursor.getString(cursor.getColumnIndex("modal_name"));
            pp.isWifi = cursor.getString(cursor.getColumnIndex("is_wifi"));
            pp.isIr = cursor.getString(cursor.getColumnIndex("is_ir"));
            pp.isWifiFavourite = cursor.getString(cursor.getColumnIndex("is_wifi_favourite"));
            pp.isIrFavourite = cursor.getString(cursor.getColumnIndex("is_ir_favourite"));
            String is_wifi_fav = cursor.getString(cursor.getColumnIndex("is_wifi_favourite"));
            String is_ir_fav = cursor.getString(cursor.getColumnIndex("is_ir_favourite"));
            arrayList.add(pp);
            // The empty branch does nothing, but a null favourite flag here throws a
            // NullPointerException. The cursor is closed after the loop.
            if (is_wifi_fav.matches("true") || is_ir_fav.matches("true")) {
            }
        }
        cursor.close();
        return arrayList;
    }
}
