/*
 * Turns the screen into a remote control for a TV reached over HTTPS. onClick maps each listed
 * button to a key code or an app-launch payload, and sendKeyPress or launchApp sends it as a JSON
 * PUT on a background thread to baseUrl, which onCreate builds from the selected host and a port.
 * Every request carries the static authToken, loaded from default shared preferences at start.
 * When the token is absent, requestPairing asks the TV for a pairing token, a PIN dialog collects
 * the code, and submitPairingPin trades it for an auth token that is saved back; a 403 reply to a
 * key, app-launch or PIN request reopens the dialog. The screen also records the remote in the
 * recent-remotes table, loads a banner ad, and shows or hides a rating panel and a premium button
 * from stored flags.
 */
package com.ixsavo.control.universal.forall.tv.smarttv.tv_vizio;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.ixsavo.control.universal.forall.tv.DrawableIds;
import com.ixsavo.control.universal.forall.tv.activity.IndiaHomeScreen;
import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.db.RecentRemote;
import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.StringIds;
import com.ixsavo.control.universal.forall.tv.adLoading.BannerAdLoader;
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity;
import com.ixsavo.control.universal.forall.tv.utilities.FbEvents;

import app.db.RemoteDao;
import app.dialogs.ExitDialog;
import app.prefs.PrefKeys;
import app.rating.RateDialogHelper;
import app.rating.RatingPrompt;
import app.subscription.SubscriptionUtilsKt;
import billing.PremiumStatus;
import kotlin.Unit;
import util.NetworkUtils;
import util.AppHelper;
import util.FirebaseEventLogger;
import app.util.OnClickCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import kotlin.jvm.functions.Function0;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteActivity_Vizio extends BackBaseActivity implements SharedPreferences.OnSharedPreferenceChangeListener, View.OnClickListener {

    /**
     * Static handle to the default shared preferences, reassigned on every savePreference call.
     */
    public static SharedPreferences savePrefs;
    /**
     * Stays null until loadPreference first runs; savePreference hands it to
     * onSharedPreferenceChanged when a null value is stored.
     */
    public static SharedPreferences loadPrefs = null;
    /**
     * Static pairing token set by requestPairingToken from ITEM.PAIRING_REQ_TOKEN.
     * submitPairingPin inserts it into its body without quotes.
     */
    public static String pairingToken;
    /**
     * Static and shared by every instance of this screen: null means unpaired, and sendKeyPress
     * and launchApp then start pairing instead of sending. A non-null value goes out as the Auth
     * header.
     */
    public static String authToken;
    /**
     * Holds only the scheme until onCreate appends host and port; HostVerifier also matches
     * hostnames against this string.
     */
    static String baseUrl = "https://";
    /**
     * Rebuilt by trustAllCertificates before each request. If SSLContext setup throws, it keeps
     * its previous value, and while it is null, connections keep their default factory.
     */
    private static SSLSocketFactory tvSocketFactory;
    /**
     * Last PIN read from the dialog by submitPairingPin.
     */
    String pinCode;
    /**
     * Set each time buildPairingDialog runs; submitPairingPin reads it, so the dialog must have
     * been built first.
     */
    EditText pinInput;
    /**
     * Replaced with a new Dialog each time the pairing dialog is shown.
     */
    Dialog pairingDialog;
    /**
     * Local play/pause guess toggled by the play button, never read back from the TV; it starts
     * false in onCreate.
     */
    boolean isPlaying;
    private RatingBar ratingBar;
    ConstraintLayout ratingLayout;
    public Button backButton;
    public ImageView channelDownImage;
    public ImageView channelUpImage;
    public Button fastForwardButton;
    public Button huluButton;
    public Button homeButton;
    public Button sourceButton;
    public Button menuButton;
    public Button infoButton;
    public Button youtubeButton;
    public CheckBox muteCheckBox;
    public Button netflixButton;
    public Button okButton;
    public Button powerButton;
    public Button playButton;
    public Button primeVideoButton;
    public Button redboxButton;
    RemoteDao remoteDbHelper;
    public Button rewindButton;
    public ImageView volumeDownImage;
    public ImageView volumeUpImage;
    public Button vuduButton;
    public Button watchFreeButton;
    public Button xumoButton;
    public ImageView okUpImage;
    public ImageView okDownImage;
    public ImageView okLeftImage;
    public ImageView okRightImage;
    public Vibrator vibrator;
    /**
     * Container that loadBannerAd fills with the banner.
     */
    FrameLayout adContainer;
    /**
     * One verifier per activity, set on every connection this class opens.
     */
    final HostnameVerifier hostnameVerifier = new HostVerifier(this);

    /**
     * Submits the PIN on a new thread, because submitPairingPin does blocking network I/O that
     * Android does not allow on the main thread.
     */
    public void startPairing() {
        new Thread(RemoteActivity_Vizio.this::submitPairingPin).start();
    }

    /**
     * Starts the PIN submission first and then closes the dialog; the worker reads the PIN from
     * pinInput, not from an argument.
     */
    private void onPinOkClicked(View view) {
        startPairing();
        pairingDialog.dismiss();
    }

    /**
     * Closing without submitting leaves authToken null, so the next key press or app launch calls
     * requestPairing again.
     */
    private void onPinCancelClicked(View view) {
        pairingDialog.dismiss();
    }

    /**
     * The only work of this thread is posting the dialog build to the UI thread, so
     * showPairingDialog can be called from the network worker threads that detect a failed
     * pairing.
     */
    class PairingThread extends Thread {
        PairingThread() {
        }

        /**
         * Builds a fresh dialog on every call, with a transparent window background, the PIN
         * field, and OK and cancel buttons wired to the handlers above.
         */
        private void buildPairingDialog() {
            pairingDialog = new Dialog(RemoteActivity_Vizio.this);
            pairingDialog.setContentView(LayoutRes.popup_authenticate);
            pairingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            pairingDialog.getWindow().setSoftInputMode(5);
            pinInput = (EditText) pairingDialog.findViewById(ViewIds.pairing_pin);
           pairingDialog.findViewById(ViewIds.pairing_ok).setOnClickListener(view -> onPinOkClicked(view));
            pairingDialog.findViewById(ViewIds.pairing_cancel).setOnClickListener(view -> onPinCancelClicked(view));
            // Back press and outside taps cannot close it; only OK or cancel dismisses it.
            pairingDialog.setCancelable(false);
            pairingDialog.show();
        }

        public void run() {
            // Dialogs must be created on the UI thread, hence the hop.
            runOnUiThread(this::buildPairingDialog);
        }
    }

    public void showPairingDialog() {
        new PairingThread().start();
    }

    /**
     * Fetches a pairing token on a background thread; on success requestPairingToken then opens
     * the PIN dialog.
     */
    public void requestPairing() {
        new Thread(RemoteActivity_Vizio.this::requestPairingToken).start();
    }

    /**
     * Intentionally empty: the direct call from savePreference on a null value therefore has no
     * effect.
     */
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
    }
 /**
  * Sends one key event. For example, volume up (codeSet 5, code 1, "KEYPRESS") becomes {"KEYLIST":
  * [{"CODESET": "5", "CODE":1, "ACTION": "KEYPRESS" }]}, with CODESET as a JSON string and CODE as
  * a number. This is PUT to baseUrl plus keyCommandPath, and it must run off the main thread.
  */
 private  void sendKeyCommand(int codeSet, int code, String action) {
     try {
         String url = String.format("%s%s", new Object[]{baseUrl, keyCommandPath});
         String params = "{\"KEYLIST\": [{\"CODESET\": \"" + codeSet + "\", \"CODE\":" + code + ", \"ACTION\": \"" + action + "\" }]}";
         Log.d("Command", params);
         URL loginUrl = new URL(url);
         // Refreshes tvSocketFactory so the TLS handshake below uses the custom trust manager.
         trustAllCertificates();
         // The Firebase Performance wrapper still returns an HTTPS connection for an https URL,
         // which the cast relies on.
         HttpsURLConnection urlConnection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(loginUrl.openConnection());
         urlConnection.setHostnameVerifier(this.hostnameVerifier);
         if (tvSocketFactory != null) urlConnection.setSSLSocketFactory(tvSocketFactory);
         ((HttpsURLConnection) urlConnection).setRequestMethod("PUT");
         ((HttpsURLConnection) urlConnection).setDoOutput(true);
         urlConnection.addRequestProperty("Content-Type", "application/json");
         ((HttpsURLConnection) urlConnection).setRequestProperty("Accept", "application/json");
         ((HttpsURLConnection) urlConnection).setRequestProperty("Auth", authToken);
         OutputStreamWriter wr = new OutputStreamWriter(((HttpsURLConnection) urlConnection).getOutputStream());
         wr.write(params);
         wr.flush();
         // The body must be written and closed before getResponseCode, because reading the status
         // completes the request.
         wr.close();
         // A 403 reply means the TV rejected the token, so the PIN dialog is shown and the
         // response body is not read.
         if (((HttpsURLConnection) urlConnection).getResponseCode() == 403) {
             showPairingDialog();
             return;
         }
         // Each response line is parsed as a JSON object and printed. A line that is not a
         // complete object raises JSONException, which is caught below.
         BufferedReader rd = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
         while (true) {
             String line = rd.readLine();
             if (line != null) {
                 System.out.println(new JSONObject(line));
             } else {
                 urlConnection.disconnect();
                 return;
             }
         }
     } catch (ProtocolException e) {
         e.printStackTrace();
     } catch (MalformedURLException e2) {
         e2.printStackTrace();
     } catch (IOException e3) {
         e3.printStackTrace();
     } catch (JSONException e4) {
         e4.printStackTrace();
     }

 }

    /**
     * Without a token the key is dropped, not queued; pairing starts, and the user must press
     * again after pairing succeeds.
     */
    public void sendKeyPress(int codeSet, int code, String action) {
        if (authToken != null) {
            new Thread(() -> sendKeyCommand(codeSet, code, action)).start();
        } else {
            requestPairing();
        }
    }
    /**
     * Launches an app on the TV. message is spliced in raw, so callers pass a JSON literal. For
     * example, launchApp("null", 2, "4") sends {"VALUE": {"MESSAGE": null,"NAME_SPACE":2
     * ,"APP_ID": "4"}}, while a quoted string or an object lands as a JSON string or a nested
     * object.
     */
    private void sendAppLaunch(String message, int nameSpace, String appId) {
        try {
            String url = String.format("%s%s", new Object[]{baseUrl, appLaunchPath});
            String params = "{\"VALUE\": {\"MESSAGE\": " + message + ",\"NAME_SPACE\":" + nameSpace + " ,\"APP_ID\": \"" + appId + "\"}}";
            Log.d("Json", params);
            URL loginUrl = new URL(url);
            // Same TLS setup as sendKeyCommand: fresh socket factory, host check, Auth header.
            trustAllCertificates();
            HttpsURLConnection urlConnection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(loginUrl.openConnection());
            urlConnection.setHostnameVerifier(this.hostnameVerifier);
            if (tvSocketFactory != null) urlConnection.setSSLSocketFactory(tvSocketFactory);
            ((HttpsURLConnection) urlConnection).setRequestMethod("PUT");
            ((HttpsURLConnection) urlConnection).setDoOutput(true);
            urlConnection.addRequestProperty("Content-Type", "application/json");
            ((HttpsURLConnection) urlConnection).setRequestProperty("Accept", "application/json");
            ((HttpsURLConnection) urlConnection).setRequestProperty("Auth", authToken);
            OutputStreamWriter wr = new OutputStreamWriter(((HttpsURLConnection) urlConnection).getOutputStream());
            wr.write(params);
            wr.flush();
            wr.close();
            // A rejected token reopens the PIN dialog, as in sendKeyCommand.
            if (((HttpsURLConnection) urlConnection).getResponseCode() == 403) {
                showPairingDialog();
                return;
            }
            // Response lines are parsed and printed until end of stream.
            BufferedReader rd2 = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            while (true) {
                String line2 = rd2.readLine();
                if (line2 != null) {
                    System.out.println(new JSONObject(line2));
                } else {
                    return;
                }
            }
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (MalformedURLException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        } catch (JSONException e4) {
            e4.printStackTrace();
        }
    }

    /**
     * Same gating as sendKeyPress: without a token the launch is dropped and pairing begins.
     */
    public void launchApp(String message, int nameSpace, String appId) {
        if (authToken != null) {
            new Thread(() -> sendAppLaunch(message, nameSpace, appId)).start();
        } else {
            requestPairing();
        }
    }
    /**
     * First pairing step. deviceId is the prefix plus the model, so for a model reported as X1 it
     * is VizMaticsMote(X1). It is sent as DEVICE_NAME, and with 111 appended as DEVICE_ID. No Auth
     * header is sent.
     */
    private void requestPairingToken() {
        try {
            String url = String.format("%s%s", new Object[]{baseUrl, startPairingPath});
            deviceId = deviceModelPrefix + "(" + Build.MODEL + ")";
            URL loginUrl = new URL(url);
            trustAllCertificates();
            HttpsURLConnection urlConnection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(loginUrl.openConnection());
            urlConnection.setHostnameVerifier(this.hostnameVerifier);
            if (tvSocketFactory != null) urlConnection.setSSLSocketFactory(tvSocketFactory);
            ((HttpsURLConnection) urlConnection).setRequestMethod("PUT");
            ((HttpsURLConnection) urlConnection).setDoOutput(true);
            urlConnection.addRequestProperty("Content-Type", "application/json");
            ((HttpsURLConnection) urlConnection).setRequestProperty("Accept", "application/json");
            // submitPairingPin builds the same DEVICE_ID with the same 111 suffix; both requests
            // must keep matching values for the PIN step to refer to this request.
            String line11 = "{\"DEVICE_ID\":\"" + deviceId + "111\",\"DEVICE_NAME\":\"" + deviceId + "\"}";
            OutputStreamWriter wr = new OutputStreamWriter(((HttpsURLConnection) urlConnection).getOutputStream());
            wr.write(line11);
            wr.flush();
            wr.close();
            // A 500 reply ends the attempt silently, with no dialog, and pairingToken keeps
            // whatever value it had before.
            if (((HttpsURLConnection) urlConnection).getResponseCode() == 500) {

                urlConnection.disconnect();

            } else {

                BufferedReader rd = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                while (true) {
                    String line = rd.readLine();
                    if (line != null) {
                        JSONObject json = new JSONObject(line);
                        System.out.println(json);
                        // Only a line containing the token updates the static field and the stored
                        // preference.
                        if (line.contains("PAIRING_REQ_TOKEN")) {
                            pairingToken = json.getJSONObject("ITEM").getString("PAIRING_REQ_TOKEN");
                            savePreference("PAIRING_REQ_TOKEN", pairingToken);
                        }
                        // The PIN dialog is opened for each response line, whether or not that
                        // line carried a token.
                        showPairingDialog();
                    } else {
                        urlConnection.disconnect();
                        return;
                    }
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Second pairing step. The body sends CHALLENGE_TYPE 1, the typed PIN, and pairingToken
     * unquoted; with PIN 1234 and token 55 it ends "RESPONSE_VALUE":
     * "1234","PAIRING_REQ_TOKEN":55}. It relies on requestPairingToken having run, since a null
     * token is written as null.
     */
    private void submitPairingPin() {
        try {
            // pinInput is assigned by buildPairingDialog, so this step assumes the dialog was
            // shown at least once.
            pinCode = pinInput.getText().toString();
            String url = String.format("%s%s", new Object[]{baseUrl, pairPath});

            deviceId = deviceModelPrefix + "(" + Build.MODEL + ")";
            URL loginUrl = new URL(url);
            trustAllCertificates();
            HttpsURLConnection urlConnection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(loginUrl.openConnection());
            urlConnection.setHostnameVerifier(this.hostnameVerifier);
            if (tvSocketFactory != null) urlConnection.setSSLSocketFactory(tvSocketFactory);
            ((HttpsURLConnection) urlConnection).setRequestMethod("PUT");
            ((HttpsURLConnection) urlConnection).setDoOutput(true);
            urlConnection.addRequestProperty("Content-Type", "application/json");
            ((HttpsURLConnection) urlConnection).setRequestProperty("Accept", "application/json");
            String line11 = "{\"DEVICE_ID\": \"" + deviceId + "111\",\"CHALLENGE_TYPE\": 1,\"RESPONSE_VALUE\": \"" + pinCode + "\",\"PAIRING_REQ_TOKEN\":" + pairingToken + "}";
            OutputStreamWriter wr = new OutputStreamWriter(((HttpsURLConnection) urlConnection).getOutputStream());
            wr.write(line11);
            wr.flush();
            wr.close();
            // 403 on the PIN step reopens the dialog so the user can enter the code again.
            if (((HttpsURLConnection) urlConnection).getResponseCode() == 403) {
                showPairingDialog();
                return;
            }
            BufferedReader rd = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            while (true) {
                String line = rd.readLine();
                if (line == null) {
                    break;
                }
                JSONObject json = new JSONObject(line);
                // On success the token is kept in the static field for the current session and in
                // preferences so that onCreate reloads it next time.
                if (line.contains("AUTH_TOKEN")) {
                    authToken = json.getJSONObject("ITEM").getString("AUTH_TOKEN");
                    savePreference("AUTH_TOKEN", authToken);
                    // Writes 5 under vizio_rate_us_id in the vizio_rate_us file; commit writes
                    // synchronously on this worker thread.
                    SharedPreferences sharedPreferences = getSharedPreferences("vizio_rate_us", 0);
                    SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
                    prefsEditor.putInt("vizio_rate_us_id", 5);
                    prefsEditor.commit();
                }
                // A denial reopens the PIN dialog for another try with the same pairing token.
                if (line.contains("Pairing request denied")) {
                    showPairingDialog();
                }
                // This reply restarts the whole handshake, fetching a fresh pairing token before a
                // new PIN prompt.
                if (line.contains("Invalid parameter")) {
                    requestPairing();
                }
            }
            urlConnection.disconnect();

        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (MalformedURLException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        } catch (JSONException e4) {
            e4.printStackTrace();
        }
    }

    // Accepts only hosts that are part of the TV's base URL
    class HostVerifier implements HostnameVerifier {
        /**
         * The activity argument is ignored; verify reads the static baseUrl.
         */
        HostVerifier(RemoteActivity_Vizio remoteActivity2) {
        }

        public boolean verify(String hostname, SSLSession session) {
            if (RemoteActivity_Vizio.baseUrl.contains(hostname)) {
                Log.d("Host Name", hostname);
                return true;
            }
            Log.d("Host Name", RemoteActivity_Vizio.baseUrl);
            return false;
        }
    }

    // The TV serves a self-signed certificate, so only the auth type and the certificate's validity period are checked
    public static void trustAllCertificates() {
        // checkServerTrusted rejects a null or empty chain and a null or empty auth type with
        // IllegalArgumentException. It accepts only the four listed auth types, compared
        // case-insensitively; for example DHE_RSA throws CertificateException. Only the first
        // certificate's validity dates are checked, so an expired or not-yet-valid leaf fails.
        TrustManager[] trustAllCerts = {new X509TrustManager() {
            // Left empty because this app only acts as the TLS client.
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            // Returns an empty array rather than null.
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }

            public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
                if (x509Certificates == null || x509Certificates.length == 0) {
                    throw new IllegalArgumentException("Certificate is null or empty");
                } else if (s == null || s.length() == 0) {
                    throw new IllegalArgumentException("Authtype is null or empty");
                } else {
                    if (s.equalsIgnoreCase("ECDHE_RSA") || s.equalsIgnoreCase("ECDHE_ECDSA") || s.equalsIgnoreCase("RSA") || s.equalsIgnoreCase("ECDSA")) {
                        try {
                            x509Certificates[0].checkValidity();
                        } catch (Exception e) {
                            throw new CertificateException("Certificate is not valid or trusted");
                        }
                    } else {
                        throw new CertificateException("Certificate is not trust");
                    }
                }
            }
        }};
        try {
            // Each call builds a new context with a fresh SecureRandom and replaces the shared
            // static factory. If this throws, the error is printed and the previous factory stays.
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, trustAllCerts, new SecureRandom());
            tvSocketFactory = sc.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches by view id. Key buttons call sendKeyPress with a fixed code set and code, and app
     * buttons call launchApp with a fixed message, namespace and app id. Each handled branch ends
     * with a 5 ms vibration; an unmatched id does nothing.
     */
    public void onClick(View v) {
        // z becomes the new isPlaying value; only the pause branch of the play button clears it.
        boolean z = true;
        if (v.getId() == ViewIds.power_off_vizio) {
            sendKeyPress(11, 2, "KEYPRESS");
            vibrator.vibrate(5);
        } else if (v.getId() == ViewIds.mute_vizio) {
            // The mute key is sent only when PremiumStatus.isPremium() returns false; otherwise
            // the premium dialog is shown and nothing is sent.
            if (PremiumStatus.isPremium()) {
                AppHelper.showPremiumDialog(this);
            } else {
                sendKeyPress(5, 4, "KEYPRESS");
                vibrator.vibrate(5);
            }
        } else if (v.getId() == ViewIds.iv_volume_up_vizio) {
            sendKeyPress(5, 1, "KEYPRESS");
            vibrator.vibrate(5);
        } else if (v.getId() == ViewIds.iv_volume_down_vizio) {
            sendKeyPress(5, 0, "KEYPRESS");
            vibrator.vibrate(5);
        } else if (v.getId() == ViewIds.iv_channel_up_vizio) {
            sendKeyPress(8, 1, "KEYPRESS");
            vibrator.vibrate(5);
        } else if (v.getId() == ViewIds.iv_channel_down_vizio) {
            sendKeyPress(8, 0, "KEYPRESS");
            vibrator.vibrate(5);
        } else if (v.getId() == ViewIds.iv_ok_up) {
            sendKeyPress(3, 8, "KEYPRESS");
            vibrator.vibrate(5);
        } else if (v.getId() == ViewIds.iv_ok_down) {
            sendKeyPress(3, 0, "KEYPRESS");
            vibrator.vibrate(5);
        } else if (v.getId() == ViewIds.iv_ok_left) {
            sendKeyPress(3, 1, "KEYPRESS");
            vibrator.vibrate(5);
        } else if (v.getId() == ViewIds.iv_ok_right) {
            sendKeyPress(3, 7, "KEYPRESS");
            vibrator.vibrate(5);
        } else if (v.getId() == ViewIds.ok_button) {
            sendKeyPress(3, 2, "KEYPRESS");
            vibrator.vibrate(5);
        } else if (v.getId() == ViewIds.back_button) {
            sendKeyPress(4, 0, "KEYPRESS");
            vibrator.vibrate(5);
        } else if (v.getId() == ViewIds.button_source) {
            sendKeyPress(7, 1, "KEYPRESS");
            vibrator.vibrate(5);
        } else if (v.getId() == ViewIds.info_button) {
            sendKeyPress(4, 6, "KEYPRESS");
            vibrator.vibrate(5);
        } else if (v.getId() == ViewIds.button_menu) {
            sendKeyPress(4, 8, "KEYPRESS");
            vibrator.vibrate(5);
        } else if (v.getId() == ViewIds.buttonhome) {
            sendKeyPress(4, 3, "KEYPRESS");
            vibrator.vibrate(5);
        } else if (v.getId() == ViewIds.play_button) {
            // Toggle: while isPlaying, it shows the play icon, sends code 3 and clears the flag;
            // otherwise it shows the pause icon, sends code 2 and sets it. Because the flag starts
            // false, the first tap after opening always sends code 2.
            if (this.isPlaying) {
                playButton.setBackground(getResources().getDrawable(DrawableIds.ic_play_android_tv));
                sendKeyPress(2, 3, "KEYPRESS");
                vibrator.vibrate(5);
                z = false;
            } else {
                playButton.setBackground(getResources().getDrawable(DrawableIds.ic_pause_android_tv));
                sendKeyPress(2, 2, "KEYPRESS");
                vibrator.vibrate(5);
            }
            this.isPlaying = z;
        } else if (v.getId() == ViewIds.freverse) {
            sendKeyPress(2, 1, "KEYPRESS");
            vibrator.vibrate(5);
        } else if (v.getId() == ViewIds.fforward) {
            sendKeyPress(2, 0, "KEYPRESS");
            vibrator.vibrate(5);
        } else if (v.getId() == ViewIds.youtube_vizio) {
            // The string "null" is spliced unquoted, so the payload carries a JSON null MESSAGE.
            String message = "null";
            int nameSpace = 5;
            String appId = "1";
            launchApp(message, nameSpace, appId);
            vibrator.vibrate(5);
        } else if (v.getId() == ViewIds.vudu_vizio) {
            // The message already includes its own quotes so it lands as a JSON string value.
            launchApp("\"https://my.vudu.com/castReceiver/index.html?launch-source=app-icon\"", 2, "31");
            vibrator.vibrate(5);
        } else if (v.getId() == ViewIds.netflix_vizio) {
            launchApp("null", 3, "1");
            vibrator.vibrate(5);
        } else if (v.getId() == ViewIds.primevideo_vizio) {
            launchApp("null", 2, "4");
            vibrator.vibrate(5);
        } else if (v.getId() == ViewIds.xumo_vizio) {
            // This message is a JSON object and is embedded as a nested object in VALUE.MESSAGE.
            String message2 = "{\"CAST_NAMESPACE\":\"urn:x-cast:com.google.cast.media\",\"CAST_MESSAGE\":{\"type\":\"LOAD\",\"media\":{},\"autoplay\":true,\"currentTime\":0,\"customData\":{}}}";
            int nameSpace2 = 0;
            String appId2 = "36E1EA1F";
            launchApp(message2, nameSpace2, appId2);
            vibrator.vibrate(5);
        } else if (v.getId() == ViewIds.hulu_vizio) {
            int nameSpace3 = 2;
            String appId3 = "3";
            launchApp("null", nameSpace3, appId3);
            vibrator.vibrate(5);
        } else if (v.getId() == ViewIds.redbox_vizio) {
            launchApp("null", 2, "41");
            vibrator.vibrate(5);
        } else if (v.getId() == ViewIds.watchfree_vizio) {
            launchApp("null", 2, "22");
            vibrator.vibrate(5);
        }
    }
    /**
     * Overwritten by both pairing requests before use.
     */
    String deviceId = "";
    /**
     * Prefix for the device id and device name sent during pairing.
     */
    String deviceModelPrefix = "VizMaticsMote";
    /**
     * Request paths appended directly to baseUrl; only the key path has a trailing slash.
     */
    String startPairingPath = "/pairing/start";
    String pairPath = "/pairing/pair";
    String keyCommandPath = "/key_command/";
    String appLaunchPath = "/app/launch";


    /**
     * Sets up the connection target, loads the stored token, records the remote, wires every
     * button to onClick, and starts pairing when no token is stored.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.vizio_remote);
        String selectedTVBrand = getIntent().getStringExtra("selected_device");
        Log.e("TAG", "onCreate: selectedDevice -- > "+selectedTVBrand);
        // If the selected_device extra is absent, the logged event name contains the text null.
        FirebaseEventLogger.logEventByName(this, "RTV_"+selectedTVBrand+"_SUCCESS");
        // baseUrl is static, so it is reset to the scheme before appending; otherwise reopening
        // the screen would append host and port twice.
        baseUrl = "https://";
        // A null result means no stored token, which triggers requestPairing below.
        authToken = loadPreference("AUTH_TOKEN");
        Log.d("AUTH_TOKEN", "hello" + (authToken != null));
        baseUrl += MainActivity_Vizio.selectedUrl + ":" + Integer.getInteger("vizio.port", 7345);
        Log.d("CONNECTIONPATH", baseUrl);
        getWindow().addFlags(128);

        FirebaseEventLogger.logEvent(RemoteActivity_Vizio.this,FbEvents.REMOTE_SMART_TV_REMOTE_OPEN_VIZIO.name());
        // The connected event fires one second after opening and does not depend on any reply from
        // the TV.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                FirebaseEventLogger.logEvent(RemoteActivity_Vizio.this,FbEvents.REMOTE_SMART_TV_CONNECTED_VIZIO.name());
            }
        },1000);


        this.remoteDbHelper = new RemoteDao(this);
        updatePremiumAdVisibility();
        PrefKeys.putBoolean(this, PrefKeys.isFirstTimeConnected,true);
        AppHelper.setScreen("RemoteActivity_Vizio");
        AppHelper.logEvent("RemoteActivity_Vizio", "RemoteActivity_Vizio");
        AppHelper.logMessage("openRemoteActivity_Vizio");
        // The same extra fills every field of RecentRemote; the hasRemote check keeps reopening
        // the screen from adding duplicates.
        String remoteName = getIntent().getStringExtra("remote_data");
        AppHelper.logMessage("Connect_Device"+remoteName);
        RecentRemote remote = new RecentRemote();
        remote.remoteId = remoteName;
        remote.remoteIndex = remoteName;
        remote.remoteName = remoteName;
        remote.remoteCompanyName = remoteName;
        remote.remoteCategory = remoteName;
        if (!this.remoteDbHelper.hasRemote(remote)) {
            this.remoteDbHelper.insertRemote(remote);
        }
        // Used for the 5 ms feedback pulse in onClick.
        this.vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        this.isPlaying = false;
        // Each cast assumes the layout declares that view with the matching widget type; a
        // mismatch throws ClassCastException here.
        this.powerButton = (Button) findViewById(ViewIds.power_off_vizio);
        this.muteCheckBox = (CheckBox) findViewById(ViewIds.mute_vizio);
        this.volumeUpImage = (ImageView) findViewById(ViewIds.iv_volume_up_vizio);
        this.volumeDownImage = (ImageView) findViewById(ViewIds.iv_volume_down_vizio);
        this.channelUpImage = (ImageView) findViewById(ViewIds.iv_channel_up_vizio);
        this.channelDownImage = (ImageView) findViewById(ViewIds.iv_channel_down_vizio);
        this.okUpImage = (ImageView) findViewById(ViewIds.iv_ok_up);
        this.okDownImage = (ImageView) findViewById(ViewIds.iv_ok_down);
        this.okLeftImage = (ImageView) findViewById(ViewIds.iv_ok_left);
        this.okRightImage = (ImageView) findViewById(ViewIds.iv_ok_right);
        this.okButton = (Button) findViewById(ViewIds.ok_button);
        this.backButton = (Button) findViewById(ViewIds.back_button);
        this.sourceButton = (Button) findViewById(ViewIds.button_source);
        this.infoButton = (Button) findViewById(ViewIds.info_button);
        this.menuButton = (Button) findViewById(ViewIds.button_menu);
        this.homeButton = (Button) findViewById(ViewIds.buttonhome);
        this.playButton = (Button) findViewById(ViewIds.play_button);
        this.rewindButton = (Button) findViewById(ViewIds.freverse);
        this.fastForwardButton = (Button) findViewById(ViewIds.fforward);
        this.youtubeButton = (Button) findViewById(ViewIds.youtube_vizio);
        this.vuduButton = (Button) findViewById(ViewIds.vudu_vizio);
        this.netflixButton = (Button) findViewById(ViewIds.netflix_vizio);
        this.primeVideoButton = (Button) findViewById(ViewIds.primevideo_vizio);
        this.xumoButton = (Button) findViewById(ViewIds.xumo_vizio);
        this.huluButton = (Button) findViewById(ViewIds.hulu_vizio);
        this.redboxButton = (Button) findViewById(ViewIds.redbox_vizio);
        this.watchFreeButton = (Button) findViewById(ViewIds.watchfree_vizio);
        ratingBar = findViewById(ViewIds.ratingBar);
        ratingLayout = findViewById(ViewIds.cl_rating);
        this.powerButton.setOnClickListener(this);
        this.volumeUpImage.setOnClickListener(this);
        this.volumeDownImage.setOnClickListener(this);
        this.muteCheckBox.setOnClickListener(this);
        this.channelUpImage.setOnClickListener(this);
        this.channelDownImage.setOnClickListener(this);
        this.okUpImage.setOnClickListener(this);
        this.okDownImage.setOnClickListener(this);
        this.okLeftImage.setOnClickListener(this);
        this.okRightImage.setOnClickListener(this);
        this.okButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.sourceButton.setOnClickListener(this);
        this.infoButton.setOnClickListener(this);
        this.menuButton.setOnClickListener(this);
        this.homeButton.setOnClickListener(this);
        this.youtubeButton.setOnClickListener(this);
        this.vuduButton.setOnClickListener(this);
        this.netflixButton.setOnClickListener(this);
        this.primeVideoButton.setOnClickListener(this);
        this.xumoButton.setOnClickListener(this);
        this.huluButton.setOnClickListener(this);
        this.redboxButton.setOnClickListener(this);
        this.watchFreeButton.setOnClickListener(this);
        this.playButton.setOnClickListener(this);
        this.fastForwardButton.setOnClickListener(this);
        this.rewindButton.setOnClickListener(this);
        // Pairing starts immediately on open when no token is stored, rather than waiting for the
        // first key press.
        if (authToken == null) {
            requestPairing();
        }
        adContainer = findViewById(ViewIds.collapse_ad);
        loadBannerAd();
        // Once APP_RATED is stored, the rating panel stays hidden from the start.
        if (PrefKeys.getBoolean(this, "APP_RATED", false)) {
            PremiumStatus.isPremium();
            ratingLayout.setVisibility(View.GONE);
        }
        // Opens the subscription flow, tagged with REMOTE_VIZIO as its source.
        findViewById(ViewIds.iv_premium_ad).setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View view) {
                SubscriptionUtilsKt.launchSubscription(RemoteActivity_Vizio.this,"REMOTE_VIZIO");
            }
        });
        // APP_RATED is stored on any rating change, even one not made by the user. Only user
        // changes hide the panel and branch on the rounded score: 4.5 rounds to 5 and opens the
        // rate dialog, while 3.4 rounds to 3 and shows a thank-you toast. Afterwards the premium
        // button stays visible only if isPremium is true and the device is online.
        ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            PrefKeys.putBoolean(this, "APP_RATED", true);
            if (fromUser) {
                ratingLayout.setVisibility(View.GONE);
                new RatingPrompt(this).markRated();
                int vizio_rating = Math.round(rating);
                if (vizio_rating >= 4) {
                    RateDialogHelper.show(this);
                } else {
                    Toast.makeText(this, getString(StringIds.thanks_for_your_valuable_feedback), Toast.LENGTH_SHORT).show();
                }
                if (!PremiumStatus.isPremium() || !NetworkUtils.isOnline(getApplicationContext())){
                    setPremiumAdHidden(true);
                } else setPremiumAdHidden(false);
            }
        });
        registerKeyboardListener();
    }


    /**
     * Shows or hides the premium button.
     */
    private void setPremiumAdHidden(boolean hidden) {
        if (hidden)
            findViewById(ViewIds.iv_premium_ad).setVisibility(View.GONE);
        else findViewById(ViewIds.iv_premium_ad).setVisibility(View.VISIBLE);
    }
    /**
     * Shows the premium button only when PremiumStatus.isPremium() returns true; it must run after
     * setContentView so the view exists.
     */
    private void updatePremiumAdVisibility() {
        if (PremiumStatus.isPremium())
            findViewById(ViewIds.iv_premium_ad).setVisibility(View.VISIBLE);
        else findViewById(ViewIds.iv_premium_ad).setVisibility(View.GONE);
    }
    /**
     * Reads a string from the default shared preferences, returning null when the key is missing.
     */
    public String loadPreference(String name) {
        loadPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        return loadPrefs.getString(name, null);
    }

    /**
     * apply writes asynchronously, but the in-memory preferences see the new value at once, so a
     * later loadPreference returns it.
     */
    public void savePreference(String name, String value) {
        savePrefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor edit = savePrefs.edit();
        edit.putString(name, value);
        edit.apply();
        if (value == null) {
            onSharedPreferenceChanged(loadPrefs, (String) null);
        }
    }

    /**
     * Runs each time the screen returns to the foreground, including right after onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshAdsAndRating();
    }
    // Hides the rating panel whenever the visible window height changes noticeably (soft keyboard shown or hidden)
    private void registerKeyboardListener() {
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Reused on every layout pass to avoid allocating a new Rect each time.
            private final Rect visibleFrame = new Rect();
            private int lastHeight = 0;

            @Override
            public void onGlobalLayout() {
                decorView.getWindowVisibleDisplayFrame(visibleFrame);
                int currentHeight = visibleFrame.height();
                // A lastHeight of 0 marks the first pass, which only records the baseline height.
                if(lastHeight != 0){
                    // A drop of more than 150 pixels counts as the keyboard appearing; for
                    // example, 2000 to 1200 hides the panel. A rise of more than 150 also hides
                    // it, so either change leaves the panel gone.
                    if(lastHeight > currentHeight + 150) {
                        Log.d("Pasha", "SHOW");
                        ratingLayout.setVisibility(View.GONE);

                    } else if(lastHeight + 150 < currentHeight) {
                        Log.d("Pasha", "HIDE");
                        PremiumStatus.isPremium();
                        ratingLayout.setVisibility(View.GONE);

                    }
                }
                // The baseline is updated on every pass, so changes are measured against the
                // previous layout only.
                lastHeight = currentHeight;
            }
        });
    }
    /**
     * Does nothing until the user has rated, as reported by RatingPrompt or the APP_RATED flag.
     * After that it hides the rating panel and shows the premium button only when isPremium is
     * true and the device is online.
     */
    private void refreshAdsAndRating() {
        boolean ratingDone = new RatingPrompt(this).isRated();
        if (!ratingDone && !PrefKeys.getBoolean(this, "APP_RATED", false)) {
            return;
        }
        ratingLayout.setVisibility(View.GONE);
        if (PremiumStatus.isPremium() && NetworkUtils.isOnline(getApplicationContext()))
            setPremiumAdHidden(false);
        else setPremiumAdHidden(true);
    }
    /**
     * Loads the banner into adContainer, which onCreate must have looked up first, under the
     * collap_banner_all placement key.
     */
    private void loadBannerAd(){
        BannerAdLoader.loadBanner(this,adContainer, "collap_banner_all",true);
    }

    /**
     * Shows an exit dialog with two callbacks: the first does nothing, while the second marks the
     * home screen as returned-to from a remote, stores vizioAndroid as 1 in Vizio_prefs, and
     * closes the remote.
     */
    @Override
    public void goBack() {
        new ExitDialog(this, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                IndiaHomeScreen.Companion.setReturnedFromRemote(true);
                AppHelper.logEvent("onBackPressed RemoteActivity_VIZIO", "RemoteActivity_VIZIO");
                SharedPreferences.Editor editor = getSharedPreferences("Vizio_prefs", MODE_PRIVATE).edit();
                editor.putInt("vizioAndroid", 1); // Storing integer
                editor.apply();
                AppHelper.closeRemote(RemoteActivity_Vizio.this);
                return null;
            }
        }
        ).show();
    }
}
