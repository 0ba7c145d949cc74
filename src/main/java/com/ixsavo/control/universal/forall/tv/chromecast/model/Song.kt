/*
 * Represents one audio track read from the device's MediaStore and hands its title and path to
 * MediaItem, tagged as audio for casting. The companion builds a Song from the cursor's current
 * row and, separately, loads an image URI into an ImageView through Glide.
 */
package com.ixsavo.control.universal.forall.tv.chromecast.model

import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ixsavo.control.universal.forall.tv.chromecast.core.castfiletyp.ImageTyps
import util.number.ColumnUtils
import util.number.NumberUtils

/**
 * The path property is exposed to Java callers as getSongPath and setSongPath.
 */
data class Song(
    var id: Long = 0L,
    var title: String? = null,
    @get:JvmName("getSongPath") @set:JvmName("setSongPath") var path: String? = null,
    var albumId: Long = 0L,
    var artistId: Long = 0L,
    var artist: String? = null,
    var album: String? = null,
    var duration: Int = 0,
    var trackNumber: Int = 0
) : MediaItem(
    title,
    path,
    null,
    ImageTyps.AUDIO,
    "castingAudio"
) {

    companion object CursorReader {

        fun fromCursor(
            cursor: Cursor,
            defaultAlbumId: Long = -1L,
            defaultArtistId: Long = -1L
        ): Song {
            // The id, duration and track columns use getColumnIndexOrThrow, so a cursor without
            // them throws IllegalArgumentException; album and artist ids may be absent.
            val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID))
            val title = ColumnUtils.getString(cursor, MediaStore.Audio.Media.TITLE)
            val path = ColumnUtils.getString(cursor, MediaStore.Audio.Media.DATA)

            val albumIdIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)
            // getColumnIndex returns -1 for a missing column, which selects defaultAlbumId (-1
            // unless the caller passes another).
            val albumId = if (albumIdIndex != -1) cursor.getLong(albumIdIndex) else defaultAlbumId

            // A missing artist column yields 0 rather than the supplied default.
            val artistIdIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID)
            val artistId =
                if (artistIdIndex != -1) cursor.getLong(artistIdIndex) else 0L

            val artist = ColumnUtils.getString(cursor, MediaStore.Audio.Media.ARTIST)
            val album = ColumnUtils.getString(cursor, MediaStore.Audio.Media.ALBUM)
            // The column is read as a long and narrowed with toInt, which keeps only the low 32
            // bits.
            val duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)).toInt()
            val track = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TRACK)).toInt()

            return Song(
                id = id,
                title = title,
                path = path,
                artistId = artistId,
                artist = artist,
                albumId = albumId,
                album = album,
                duration = duration,
                trackNumber = NumberUtils.modulo1000(track)
            )
        }

        /**
         * JvmStatic lets Java call Song.loadImage without going through the companion instance.
         */
        @JvmStatic
        fun loadImage(view: ImageView, uri: Uri) {
            // DiskCacheStrategy.ALL keeps both the original and the transformed image in Glide's
            // disk cache.
            Glide.with(view.context)
                .load(uri)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view)
        }
    }
}
