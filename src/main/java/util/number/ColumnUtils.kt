package util.number

import android.database.Cursor

/** Reads media store columns that a query may leave out. */
object ColumnUtils {
    /** The column's text, or null when the cursor has no such column. */
    @JvmStatic
    fun getString(cursor: Cursor, column: String): String? {
        val index = cursor.getColumnIndex(column)
        return if (index != -1) cursor.getString(index) else null
    }
}
