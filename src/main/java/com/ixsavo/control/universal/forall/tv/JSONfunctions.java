/*
 * Sends a body-less HTTP POST to the given URL, reads the whole response as UTF-8 text and parses
 * it as a JSON object. Each of the three stages swallows its own exception, so any network, read
 * or parse failure ends in a null return rather than a throw. The call blocks on network I/O, so
 * Android callers must run it off the main thread.
 */
package com.ixsavo.control.universal.forall.tv;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONfunctions {
    public static JSONObject getJSONfromURL(String url) {

        //initialize
        InputStream is = null;
        // If the download fails, is stays null and building the reader throws, so result stays ""
        // and the parse below fails, giving null.
        String result = "";
        JSONObject jArray = null;

        // Download JSON data from URL
        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(url);
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity entity = response.getEntity();
            is = entity.getContent();

        } catch (Exception e) {
        }

        // Convert response to string using String Builder
        try {
            // Decodes the body as UTF-8, so multibyte characters arrive intact.
            // The 8 is the buffer size in chars.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                // readLine strips line terminators, so each line gets "\n" back; JSON parsing
                // accepts that whitespace between tokens.
                sb.append(line + "\n");
            }
            is.close();
            result = sb.toString();

        } catch (Exception e) {
        }

        try {
            // A body whose top-level value is an array rather than an object fails here too, and
            // the method returns null.
            jArray = new JSONObject(result);
        } catch (JSONException e) {
        }

        return jArray;
    }
}
