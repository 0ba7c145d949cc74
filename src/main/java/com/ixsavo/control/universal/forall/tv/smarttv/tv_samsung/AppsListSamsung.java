package com.ixsavo.control.universal.forall.tv.smarttv.tv_samsung;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.devices.AppItem;
import app.devices.ItemAdapter;

import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.net.Socket;
import java.net.URI;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the apps installed on the Samsung TV of RemoteActivity_Samsung (ed.installedApp.get over
 * its remote-control websocket, with the saved token) and launches the one tapped (ed.apps.launch).
 */
public class AppsListSamsung extends Activity {
    ItemAdapter appAdapter;
    ListView appListView;
    TextView noAppsText;
    WebSocketClient appsClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_apps_list_samsung);
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
        appListView = findViewById(ViewIds.appListView);
        noAppsText = findViewById(ViewIds.txtNoApps);
        findViewById(ViewIds.id_back).setOnClickListener(view -> finish());
        appAdapter = new ItemAdapter(this, LayoutRes.app_item_samsung);
        appListView.setAdapter(appAdapter);
        appListView.setOnItemClickListener((parent, view, position, id) ->
                launchApp(((AppItem) parent.getItemAtPosition(position)).getId()));
        new Thread(this::connect).start();
    }

    private void connect() {
        try {
            String token = PreferenceManager.getDefaultSharedPreferences(this).getString("token", null);
            appsClient = new AppsClient(new URI(RemoteActivity_Samsung.websocketUrl + "&token=" + token));
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{new X509TrustManager() {
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }}, null);
            Socket socket = context.getSocketFactory().createSocket(appsClient.getURI().getHost(), appsClient.getURI().getPort());
            appsClient.setSocket(socket);
            appsClient.connect();
        } catch (Exception e) {
            Log.e("AppsListSamsung", "connect: " + e.getMessage());
        }
    }

    public void launchApp(String appId) {
        if (appsClient != null && appsClient.isOpen()) {
            appsClient.send("{\"method\":\"ms.channel.emit\",\"params\":{\"event\":\"ed.apps.launch\",\"to\":\"host\"," +
                    "\"data\":{\"appId\":\"" + appId + "\",\"action_type\":\"DEEP_LINK\"}}}");
        }
    }

    private void showApps(JSONArray apps) throws JSONException {
        for (int i = 0; i < apps.length(); i++) {
            JSONObject app = apps.getJSONObject(i);
            AppItem item = new AppItem();
            item.setId(app.getString("appId"));
            item.setName(app.getString("name"));
            item.setVersion(app.optString("app_type"));
            runOnUiThread(() -> appAdapter.add(item));
        }
        runOnUiThread(() -> {
            noAppsText.setVisibility(apps.length() == 0 ? View.VISIBLE : View.GONE);
            appListView.setVisibility(apps.length() == 0 ? View.GONE : View.VISIBLE);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (appsClient != null) {
            appsClient.close();
        }
    }

    class AppsClient extends WebSocketClient {
        AppsClient(URI uri) {
            super(uri);
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            send("{\"method\":\"ms.channel.emit\",\"params\":{\"event\":\"ed.installedApp.get\",\"to\":\"host\"}}");
        }

        @Override
        public void onMessage(String message) {
            try {
                JSONObject json = new JSONObject(message);
                if (json.getString("event").equals("ed.installedApp.get")) {
                    showApps(json.getJSONObject("data").getJSONArray("data"));
                }
            } catch (JSONException e) {
                Log.e("AppsListSamsung", "message: " + e.getMessage());
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
            Log.e("AppsListSamsung", "error: " + ex);
        }
    }
}
