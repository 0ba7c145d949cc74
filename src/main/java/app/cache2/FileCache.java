/*
 * Declares a file cache: save a stream or a bitmap under a filename, each returning a boolean, and
 * look up a file by name.
 */
package app.cache2;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.imageutil.IoUtils;

public interface FileCache {

    boolean saveStream(String filename, InputStream in, IoUtils.CopyListener l) throws IOException;

    boolean saveBitmap(String filename, Bitmap bitmap) throws IOException;

    File get(String filename);
}
