package flags

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.Environment
import com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.gallery_new.GallerySettings
import com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.gallery_new.model.Medium
import ui.FolderData
import java.io.File

/** The gallery's settings (default shared preferences). */
fun Context.getSettings(): GallerySettings = GallerySettings.create(this)

/** The gallery's folder list, kept by the scans so a folder screen can show it. */
fun Context.getDatabase(): GalleryFolderDao = GalleryFolderDao(applicationContext)

/** The folder of media found by a scan, with its first item as cover. */
fun createMediaItem(
    context: Context,
    path: String,
    media: ArrayList<Medium>,
    albumCovers: ArrayList<Any>,
    hidden: String,
    includedFolders: Set<String>,
    getProperFileSize: Boolean,
    subDirs: ArrayList<Any>
): FolderData {
    val folder = File(path)
    val name = if (folder.isHidden) "${folder.name} ($hidden)" else folder.name
    return FolderData(path, name, media.firstOrNull()?.path ?: "", media.size, media.firstOrNull()?.type ?: 1)
}

/** The phone's internal storage: the primary external storage directory. */
fun internalStoragePath(context: Context): String =
    Environment.getExternalStorageDirectory().absolutePath.trimEnd('/')

/** The removable card, when the phone has one. */
fun sdCardPath(context: Context): String {
    val internal = internalStoragePath(context)
    return context.getExternalFilesDirs(null).filterNotNull()
        .map { it.absolutePath.substringBefore("/Android/data") }
        .firstOrNull { it != internal } ?: ""
}

/** The gallery folders table; the scans open it one at a time, so it is created once. */
class GalleryFolderDao(context: Context) :
    SQLiteOpenHelper(context, "gallery_folders.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE folders(path TEXT PRIMARY KEY, name TEXT, thumbnail TEXT, item_count INTEGER, type INTEGER)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    fun insert(folder: ContentValues) = synchronized(GalleryFolderDao::class.java) {
        writableDatabase.use { it.insertWithOnConflict("folders", null, folder, SQLiteDatabase.CONFLICT_REPLACE) }
    }

    /** Forgets the folder with this path (a folder with no media left). */
    fun deleteFolder(path: String) = synchronized(GalleryFolderDao::class.java) {
        writableDatabase.use { it.delete("folders", "path = ?", arrayOf(path)) }
    }
}
