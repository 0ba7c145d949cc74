/*
 * Holds an album row read from the Cursor's current position by fromCursor; equality and hashing
 * cover id, title and artist.
 */
package util.number

import android.database.Cursor

class Album(
    val id: Long,
    val title: String?,
    val artist: String?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Album) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (artist != other.artist) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // For id 7 with null title and artist: 7, then 31 * 7 + 0 = 217, then 31 * 217 + 0 = 6727.
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (artist?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Album(id=$id, title=$title, artist=$artist)"
    }

    /**
     * fromCursor throws IllegalArgumentException when the _id column is absent, because it uses
     * getColumnIndexOrThrow.
     */
    companion object {

        // A missing "album" or "artist" column reads as null
        fun fromCursor(
            cursor: Cursor,
        ): Album = Album(
            id = cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
            title = cursor.getColumnIndex("album").let { if (it != -1) cursor.getString(it) else null },
            artist = cursor.getColumnIndex("artist").let { if (it != -1) cursor.getString(it) else null },
        )
    }
}
