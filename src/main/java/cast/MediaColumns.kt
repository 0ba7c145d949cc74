package cast

import android.content.Context
import android.provider.MediaStore

/** The media store columns the song and album loaders read. */
class MediaColumns(@JvmField val context: Context) {
    @JvmField val idColumn: Lazy<String> = lazy { MediaStore.Audio.Media._ID }
    @JvmField val titleColumn: Lazy<String> = lazy { MediaStore.Audio.Media.TITLE }
    @JvmField val dataColumn: Lazy<String> = lazy { MediaStore.Audio.Media.DATA }
    @JvmField val albumIdColumn: Lazy<String> = lazy { MediaStore.Audio.Media.ALBUM_ID }
    @JvmField val albumNameColumn: Lazy<String> = lazy { MediaStore.Audio.Media.ALBUM }
    @JvmField val artistIdColumn: Lazy<String> = lazy { MediaStore.Audio.Media.ARTIST_ID }
    @JvmField val artistNameColumn: Lazy<String> = lazy { MediaStore.Audio.Media.ARTIST }
    @JvmField val durationColumn: Lazy<String> = lazy { MediaStore.Audio.Media.DURATION }
    @JvmField val trackColumn: Lazy<String> = lazy { MediaStore.Audio.Media.TRACK }
    @JvmField val audioIdColumn: Lazy<String> = lazy { MediaStore.Audio.Albums._ID }
    @JvmField val albumColumn: Lazy<String> = lazy { MediaStore.Audio.Albums.ALBUM }
    @JvmField val artistColumn: Lazy<String> = lazy { MediaStore.Audio.Albums.ARTIST }
}
