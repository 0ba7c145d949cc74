/*
 * Loads music tracks from MediaStore on a background thread, optionally limited to one album or
 * one artist, and passes the list to a BooleanCallback on the main thread. querySongs builds the
 * projection from MediaColumns names, assembles the selection, reads rows from the most recently
 * added backwards and drops repeated ids; onPostExecute logs the size and invokes the callback.
 */
package mediaload;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;

import com.ixsavo.control.universal.forall.tv.chromecast.model.Song;

import java.util.ArrayList;
import java.util.HashSet;

import cast.MediaColumns;
import functions.BooleanCallback;
import util.TimeFormatter;

public final class TimeRange extends AsyncTask<Void, Void, ArrayList<Song>> {
    /**
     * -1 means no album filter; any other value, including other negatives, filters by this album
     * id.
     */
    public final long albumId;
    /**
     * Consulted only when albumId is -1; -1 here means no artist filter.
     */
    public final long artistId;
    public final Context context;
    public final BooleanCallback callback;

    public final MediaColumns query;


    public TimeRange(Context context, long albumId, long artistId, BooleanCallback callback) {
        this.context = context;
        this.albumId = albumId;
        this.artistId = artistId;
        this.callback = callback;
        this.query = new MediaColumns(context);
    }


    protected ArrayList querySongs(Void... params) {
        long albumId = this.albumId;
        long artistId = this.artistId;
        String[] projection = {(String) this.query.idColumn.getValue()
            , (String) this.query.titleColumn.getValue()
            , (String) this.query.dataColumn.getValue()
            , (String) this.query.albumIdColumn.getValue()
            , (String) this.query.albumNameColumn.getValue()
            , (String) this.query.artistIdColumn.getValue()
            , (String) this.query.artistNameColumn.getValue()
            , (String) this.query.durationColumn.getValue()
            , (String) this.query.trackColumn.getValue()};

        // Base filter: music rows with a non-empty title only; an album or artist clause is
        // appended below.
        StringBuilder selection = new StringBuilder("is_music=1 AND title != ''");
        String[] selectionArgs = new String[1];
        // Three-way comparison of albumId with -1; only the 0 result (albumId == -1) skips the
        // album clause.
        int albumSign = albumId > -1 ? 1 : albumId == -1 ? 0 : -1;
        Log.e("TAG", "doInBackground:r12 " + albumSign);
        Log.e("TAG", "doInBackground:this.albumId " + this.albumId);
        if (albumSign == 0) {
            // No album given: filter by artist, or not at all when no artist is given either
            int artistSign = artistId > -1 ? 1 : artistId == -1 ? 0 : -1;
            Log.e("TAG", "doInBackground:i2 " + artistSign);
            Log.e("TAG", "doInBackground:this.mediaStoreQuery.songsArtistIdColumn.getValue() " + this.query.artistIdColumn.getValue());
            Log.e("TAG", "doInBackground:" + ("r10") + " =?");
            if (artistSign != 0) {
                selection.append(TimeFormatter.builderOf(" AND ") + ((String) this.query.artistIdColumn.getValue()) + " =?");
                selectionArgs[0] = String.valueOf(artistId);
            } else {
                // No placeholder is appended in this branch, so no selection argument is passed.
                selectionArgs = null;
            }
        } else {
            // Example: albumId 7 keeps only rows whose album-id column equals the argument "7".
            selection.append(TimeFormatter.builderOf(" AND ") + ((String) this.query.albumIdColumn.getValue()) + ("") + " =?");
            selectionArgs[0] = String.valueOf(albumId);
        }
        ContentResolver contentResolver = this.query.context.getContentResolver();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String selectionText = selection.toString();
        Log.e("TAG", "doInBackground:cursor.strArrays=> " + selectionArgs);
        // Sorted by date added ascending, so the backward walk below yields the newest rows first.
        Cursor cursor = contentResolver.query(uri, projection, selectionText, selectionArgs, MediaStore.Audio.AudioColumns.DATE_ADDED);
        Log.e("TAG", "doInBackground:cursor.getCount() ==> " + cursor.getCount());
        ArrayList songs = new ArrayList();
        HashSet seenIds = new HashSet();
        if (cursor.moveToLast()) {
            // Stops early if the worker thread is interrupted, returning whatever was collected so
            // far.
            while (!Thread.interrupted()) {
                Song song = Song.CursorReader.fromCursor(cursor, -1L, -1L);
                // Deduplicates by song id, keeping the most recently added row of each.
                if (!seenIds.contains(song.getId())) {
                    seenIds.add(song.getId());
                    songs.add(song);
                }
                if (!cursor.moveToPrevious()) {
                    break;
                }
            }
        }
        cursor.close();
        return songs;
    }


    public void deliverResult(ArrayList songs) {
        Log.e("TAG", "onPostExecute: song list size" + songs.size());
        super.onPostExecute(songs);
        this.callback.invoke(songs);
    }

    @Override
    protected ArrayList doInBackground(Void[] params) {
        return querySongs(params);
    }

    @Override
    public void onPostExecute(ArrayList<Song> result) {
        deliverResult(result);
    }
}
