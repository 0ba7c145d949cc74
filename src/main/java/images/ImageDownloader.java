package images;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Fetches the images Universal Image Loader shows (the Roku app icons) straight from their URL.
 */
public class ImageDownloader implements com.nostra13.universalimageloader.core.download.ImageDownloader {
    @Override
    public InputStream getStream(String imageUri, Object extra) throws IOException {
        URLConnection connection = new URL(imageUri).openConnection();
        connection.setConnectTimeout(6000);
        connection.setReadTimeout(6000);
        return connection.getInputStream();
    }
}
