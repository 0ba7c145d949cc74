/*
 * Loads the device's audio albums from MediaStore on a background thread and hands the list to a
 * BooleanCallback on the main thread. doInBackground queries the album id, album and artist
 * columns, whose names come from MediaColumns, ordered by album key; onPostExecute logs the count
 * and invokes the callback.
 */
package mediaload;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;

import cast.MediaColumns;
import functions.BooleanCallback;
import util.number.Album;

public final class ImageOptions extends AsyncTask<Void, Void, ArrayList> {

    public final BooleanCallback callback;
    public final Context context;

    public final MediaColumns query;

    public ImageOptions(Context context, BooleanCallback callback) {
        this.context = context;
        this.callback = callback;
        this.query = new MediaColumns(context);
    }

    protected ArrayList queryAlbums(Void... params) {
        ArrayList albums = new ArrayList();
        MediaColumns mediaStoreQuery = this.query;
        Cursor cursor = mediaStoreQuery.context.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI
            , new String[]{(String) mediaStoreQuery.audioIdColumn.getValue(), (String) mediaStoreQuery.albumColumn.getValue(), (String) mediaStoreQuery.artistColumn.getValue()}
            , null
            , null
            , MediaStore.Audio.AudioColumns.ALBUM_KEY);

        HashSet seenIds = new HashSet();
        // A null cursor yields an empty list instead of an error.
        if (cursor != null) {
            // Walks the cursor from last to first, so the list comes out in descending album-key
            // order.
            if (cursor.moveToLast()) {
                do {
                    Album album = Album.Companion.fromCursor(cursor);
                    Long id = album.getId();
                    // Keeps only the first album seen for each id; a repeated id met later in the
                    // backward walk is dropped.
                    if (!seenIds.contains(id)) {
                        seenIds.add(id);
                        albums.add(album);
                    }
                } while (cursor.moveToPrevious());
            }
            cursor.close();
        }
        return albums;
    }

    protected void deliverResult(ArrayList albums) {
        Log.e("TAG", "onPostExecute:Album  " + albums.size());
        super.onPostExecute(albums);
        this.callback.invoke(albums);
    }

    @Override
    protected ArrayList doInBackground(Void[] params) {
        return queryAlbums(params);
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        deliverResult(result);
    }
}
