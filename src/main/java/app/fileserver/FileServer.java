/*
 * Embedded NanoHTTPD server whose request handling ignores the URI, method and parameters.
 * serve(session) parses PUT or POST bodies and records the query string, then the five-argument
 * serve converts the static mediaType into a MIME type and passes a File built from the static
 * mediaPath to serveFile. serveFile derives an ETag and answers 206 or 416 when a Range header is
 * present, 304 when If-None-Match equals the ETag, and otherwise 200 with the whole file. The
 * static fields are shared by every instance.
 */
package app.fileserver;

import android.util.Log;

import com.ixsavo.control.universal.forall.tv.chromecast.core.castfiletyp.ImageTyps;
import fi.iki.elonen.NanoHTTPD;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

    /**
     * Serves the one file at mediaPath for every request, with the MIME type picked from
     * mediaType.
     */
    public class FileServer extends NanoHTTPD {
        /**
         * Must be set before a request arrives, since serve builds a File from it.
         */
        public static String mediaPath;
        /**
         * Shared by all instances; serve throws for anything but IMAGE, VIDEO or AUDIO, null
         * included.
         */
        public static ImageTyps mediaType = ImageTyps.IMAGE;

        public FileServer(int port) {
            super(port);
        }

        public FileServer() {
            // Uses port 8086 when none is given.
            super(8086);
        }

        /**
         * Fixed-length text response that also advertises byte-range support; used for the 416,
         * 304 and 403 answers.
         */
        public static final NanoHTTPD.Response newAcceptRangesResponse(NanoHTTPD.Response.IStatus status, String mimeType,
                                                                       String txt) {
            NanoHTTPD.Response r = NanoHTTPD.newFixedLengthResponse(status, mimeType, txt);
            r.addHeader("Accept-Ranges", "bytes");
            return r;
        }

        /**
         * Uses only the request headers; an IOException while opening or skipping the file becomes
         * a 403.
         */
        public final NanoHTTPD.Response serveFile(final Map<?, ?> header, final File targetFile, String mime) {
            Response res = null;
            Log.e("TAG", "mime: " + mime);
            try {

                // Calculate etag
                String etag = Integer.toHexString((targetFile.getAbsolutePath() +
                        targetFile.lastModified() + "" + targetFile.length()).hashCode());

                // Support (simple) skipping:
                long startFrom = 0;
                long endAt = -1;
                String range = (String) header.get("range");
                if (range != null) {
                    if (range.startsWith("bytes=")) {
                        range = range.substring("bytes=".length());
                        int minus = range.indexOf('-');
                        try {
                            // The dash must sit past index 0, so a suffix form such as bytes=-500
                            // parses nothing and the range stays 0 to end of file. Example:
                            // bytes=200-499 gives startFrom 200 and endAt 499.
                            if (minus > 0) {
                                startFrom = Long.parseLong(range.substring(0, minus));
                                endAt = Long.parseLong(range.substring(minus + 1));
                            }
                        } catch (NumberFormatException ex) {
                            // A missing or malformed end keeps the parsed start and serves to the end of the file
                        }
                    }
                }

                boolean headerIfNoneMatchPresentAndMatching = etag.equals(header.get("if-none-match"));

                // Change return code and add Content-Range header when skipping is requested
                long fileLen = targetFile.length();

                // Any Range header, even one not starting with bytes=, takes this branch, so a 304
                // is sent only when no Range header was given.
                if (range != null && startFrom >= 0) {
                    // Example: on a 1000-byte file, bytes=1000-1200 starts past the last byte and
                    // gets a 416 naming the real length.
                    if (startFrom >= fileLen) {
                        Log.e("TAG", "serve: 123");
                        res = newAcceptRangesResponse(NanoHTTPD.Response.Status.RANGE_NOT_SATISFIABLE, "text/plain", "");
                        res.addHeader("Content-Range", "bytes 0-0/" + fileLen);
                        res.addHeader("ETag", etag);
                    } else {
                        // An absent end (-1) or one past the file is clamped to the last byte:
                        // bytes=200-5000 on 1000 bytes becomes 200-999, which is 800 bytes.
                        if (endAt < 0 || endAt >= fileLen) {
                            endAt = fileLen - 1;
                        }
                        long newLen = endAt - startFrom + 1;
                        // A reversed range such as bytes=500-100 gives 100-500+1 = -399, which is
                        // clamped to an empty body.
                        if (newLen < 0) {
                            newLen = 0;
                        }

                        final long dataLen = newLen;
                        // available() reports the slice length instead of the bytes left in the
                        // file.
                        FileInputStream fis = new FileInputStream(targetFile) {
                            @Override
                            public int available() throws IOException {
                                return (int) dataLen;
                            }
                        };
                        // Moves the stream to the first requested byte; dataLen then bounds the
                        // body.
                        fis.skip(startFrom);

                        res = NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.PARTIAL_CONTENT, mime, fis, dataLen);
                        res.addHeader("Content-Length", "" + dataLen);
                        res.addHeader("Content-Range", "bytes " + startFrom + "-" + endAt + "/" + fileLen);
                        res.addHeader("ETag", etag);

                        Log.d("Server", "serveFile --1--: Start:" + startFrom + " End:" + endAt);

                    }
                } else {
                    if (headerIfNoneMatchPresentAndMatching) {
                        res = newAcceptRangesResponse(NanoHTTPD.Response.Status.NOT_MODIFIED, mime, "");

                        Log.d("Server", "serveFile --2--: Start:" + startFrom + " End:" + endAt);
                    } else {
                        // The stream is handed to the response, which sends the whole file with
                        // 200.
                        FileInputStream fis = new FileInputStream(targetFile);
                        res = NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, mime, fis, targetFile.length());

                        res.addHeader("Content-Length", "" + fileLen);
                        res.addHeader("ETag", etag);

                        Log.d("Server", "serveFile --3--: Start:" + startFrom + " End:" + endAt);
                    }
                }
            } catch (IOException ioe) {
                Log.e("TAG", "serve:catch data called   ");
                res = newAcceptRangesResponse(NanoHTTPD.Response.Status.FORBIDDEN, "text/plain", "Forbidden: Reading file failed");
            }

            return res;
        }

        @Override
        public NanoHTTPD.Response serve(NanoHTTPD.IHTTPSession session) {
            Log.e("TAG", "serve: =--=-=-=-=-=-=-=-=-=-==--==-=--=-=-============================== ");
            Map<String, String> files = new HashMap<String, String>();
            Method method = session.getMethod();
            // Only PUT and POST bodies are parsed; uploaded parts land in files, which the later
            // serve ignores.
            if (Method.PUT.equals(method) || Method.POST.equals(method)) {
                try {
                    session.parseBody(files);
                } catch (IOException ioe) {
                    return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.INTERNAL_ERROR, "text/plain", "SERVER INTERNAL ERROR: IOException: " + ioe.getMessage());
                } catch (ResponseException re) {
                    return NanoHTTPD.newFixedLengthResponse(re.getStatus(), "text/plain", re.getMessage());
                }
            }

            Map<String, String> parms = session.getParms();
            parms.put("NanoHttpd.QUERY_STRING", session.getQueryParameterString());

            return serve(session.getUri(), method, session.getHeaders(), parms, files);

        }

        @Override
        public Response serve(String uri, Method method, Map<String, String> header, Map<String, String> parms, Map<String, String> files) {
            String mime = "";
            if (mediaType == ImageTyps.IMAGE) {
                mime = "image/jpeg";
            } else if (mediaType == ImageTyps.VIDEO) {
                mime = "video/mp4";
            } else if (mediaType == ImageTyps.AUDIO) {
                mime = "audio/mp3";
            } else {
                throw new RuntimeException();
            }
            return serveFile(header, new File(mediaPath), mime);
        }

    }
