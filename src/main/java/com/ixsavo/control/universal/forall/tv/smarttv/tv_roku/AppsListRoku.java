/*
 * Lists the apps installed on a networked TV device and launches one when it is tapped, using the
 * device's HTTP control port. onCreate configures the shared ImageLoader for app icons, builds the
 * base URL from MainActivity_Roku.selectedIp, and then calls setupList, which starts a worker
 * thread that GETs query/apps. That worker parses the XML reply with JDOM, turns each child
 * element that has an id into an AppItem, and posts it to the adapter on the UI thread; it then
 * shows either the list or a no-apps message. A tap sends an empty POST to launch/<id> on another
 * worker thread, and both workers share the connection, stream and buffer fields of the activity.
 */
package com.ixsavo.control.universal.forall.tv.smarttv.tv_roku;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.devices.AppItem;
import app.devices.ItemAdapter;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.ixsavo.control.universal.forall.tv.DrawableRes;
import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;

import images.ImageDownloader;

import org.jdom2.input.SAXBuilder;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import util.AppHelper;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;

public class AppsListRoku extends Activity {
    /**
     * Set by setupList and launchApp; LoadAppListRunnable reads it when its thread runs, not when
     * the runnable is created.
     */
    public static String currentUrl;

    public ItemAdapter appAdapter;

    public ListView appListView;

    public TextView noAppsText;

    /**
     * These fields are shared by every worker thread started from this activity, so each new
     * request overwrites the connection and stream of the previous one.
     */
    HttpURLConnection connection = null;

    BufferedReader reader = null;
    InputStream inputStream = null;
    /**
     * Created on the first chunk of the app list and never reset, so it holds every list body this
     * instance reads; setupList runs once per onCreate.
     */
    ByteArrayOutputStream responseBytes = null;
    int bytesRead = -1;
    /**
     * Grows with the response body of every launch this instance sends.
     */
    ByteArrayOutputStream postResponseBytes = null;
    StringBuilder baseUrl = new StringBuilder();

    private void closeScreen(View view) {

        finish();
    }

    private void onAppSelected(AdapterView adapterView, View view, int i, long j) {
        // The tapped row supplies an AppItem, the type AddAppRunnable puts into the adapter, and
        // its id selects the app to launch.
        launchApp(((AppItem) adapterView.getItemAtPosition(i)).getId());
    }

    private void setupList() {

        AppsListRoku.currentUrl = baseUrl+"query/apps";
        // The thread starts before appAdapter exists, but its adds still find it: runOnUiThread
        // from a worker queues them on the main thread, which cannot run them until onCreate, and
        // this method with it, has returned.
        new Thread(new LoadAppListRunnable()).start();

        this.appAdapter = new ItemAdapter(this, LayoutRes.app_item_roku);
        this.appListView.setAdapter(this.appAdapter);
    }

    /**
     * For app id 12 the URL becomes the base URL plus "launch/12"; the builder itself is handed to
     * the runnable, which turns it into a URL only when it runs.
     */
    public void launchApp(String appId) {
        StringBuilder sb = new StringBuilder();
        sb.append(baseUrl);
        sb.append("launch/");
        sb.append(appId);
        currentUrl = sb.toString();
        new Thread(new LaunchAppRunnable(sb)).start();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Configures the process-wide ImageLoader singleton: memory and disk caching, a 50 MB disk
        // cache, RGB_565 bitmaps at two bytes per pixel, and LIFO order, so the most recently
        // requested icons load first.
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(this);
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.showImageOnLoading(DrawableRes.ic_launcher);
        optionsBuilder.imageScaleType(ImageScaleType.EXACTLY);
        optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        DisplayImageOptions done = optionsBuilder.build();

        config.threadPriority(3);
        // The memory cache keeps only one size of each image.
        config.denyCacheImageMultipleSizesInMemory();
        ImageDownloader imageDownloader = new ImageDownloader();
        config.imageDownloader(imageDownloader);
        config.diskCacheSize(50 * 1024 * 1024);
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.defaultDisplayImageOptions(done);
        ImageLoader.getInstance().init(config.build());

        super.onCreate(bundle);
        setContentView(LayoutRes.activity_apps_list_roku);

        AppHelper.logOpenActivity("AppListRoku");
        AppHelper.logTvNewEvent("openAppListRoku");

        baseUrl.append("http://");
        // selectedIp is set by MainActivity_Roku when a device row or the saved-device row is
        // tapped, so this screen depends on that one having set it first.
        baseUrl.append(MainActivity_Roku.selectedIp).append(":");
        baseUrl.append(Integer.getInteger("roku.port", 8060)).append("/");

        LinearLayout adsContainer = this.findViewById(ViewIds.adsContainer_roku_appslist);
        // removeNativeAds is the static flag that MainActivity_Roku loads from shared preferences
        // in its onCreate.
        if (!MainActivity_Roku.removeNativeAds) {
            adsContainer.setVisibility(View.GONE);
        }

        this.appListView = (ListView) findViewById(ViewIds.appListView);
        this.noAppsText = (TextView) findViewById(ViewIds.txtNoApps);
        final AppsListRoku finalThis2 = this;
        ((ImageView) findViewById(ViewIds.id_back)).setOnClickListener(view -> finalThis2.closeScreen(view));
        // Must come after the findViewById calls, because setupList sets the adapter on
        // appListView.
        setupList();

        this.appListView.setOnItemClickListener((adapterView, view, i, j) -> finalThis2.onAppSelected(adapterView, view, i, j));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is cleared only here, so coming back to this screen keeps the list.
        this.appAdapter.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Worker thread to connect with Roku and launch apps
     */
    class LaunchAppRunnable implements Runnable {
        /**
         * url to POST against.
         */
        final StringBuilder url;

        LaunchAppRunnable(StringBuilder sb) {
            this.url = sb;
        }

        public void run() {
            try {
                URL url2 = new URL(url.toString());
                if (url2.getProtocol().equalsIgnoreCase("http")) {
                    connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url2.openConnection());
                } else {
                    connection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url2.openConnection());
                }
                connection.setRequestProperty("User-Agent", "Roku");
                connection.setConnectTimeout(6000);
                connection.setReadTimeout(6000);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);

                // The launch is a POST with an empty body; fixed-length streaming with a length of
                // 0 sends a Content-Length of 0.
                byte[] bytes = "".getBytes(StandardCharsets.UTF_8);

                connection.setFixedLengthStreamingMode(bytes.length);
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                connection.connect();
                OutputStream os = connection.getOutputStream();
                os.write(bytes);

                // getOutputStream returns the same stream written above; closing it finishes the
                // request body before the response is read.
                if (connection.getOutputStream() != null) {
                    connection.getOutputStream().close();
                }

                // getInputStream throws an IOException for error statuses, which lands in the
                // catch below and disconnects.
                inputStream = connection.getInputStream();

                byte[] tmp = new byte[4096];

                bytesRead = inputStream.read(tmp);

                // read returns -1 at the end of the stream, which stops the loop; with a 4096-byte
                // buffer it blocks rather than return 0.
                while (bytesRead > 0) {
                    if (postResponseBytes == null) {
                        postResponseBytes = new ByteArrayOutputStream();
                    }
                    postResponseBytes.write(tmp, 0, bytesRead);
                    postResponseBytes.flush();
                    bytesRead = inputStream.read(tmp);
                }
                if (reader != null) {
                    reader.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }

    /**
     * Loads the list of installed apps from the device.
     */
    class LoadAppListRunnable implements Runnable {
        LoadAppListRunnable() {
        }

        public void run() {
            try {
                Log.e("TAG", "run: url ==> " + currentUrl);
                URL url = new URL(AppsListRoku.currentUrl);
                connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.setRequestProperty("User-Agent", "Roku");
                connection.setConnectTimeout(6000);
                connection.setReadTimeout(6000);
                connection.setRequestMethod("GET");

                // getInputStream opens the connection itself, so the connect call after it has no
                // effect.
                inputStream = connection.getInputStream();
                connection.connect();

                if (reader != null) {
                    reader.close();
                }

                byte[] tmp = new byte[4096];
                bytesRead = inputStream.read(tmp);
                while (bytesRead > 0) {
                    // responseBytes stays null when the body is empty; it is created after the
                    // loop in that case.
                    if (responseBytes == null) {
                        responseBytes = new ByteArrayOutputStream();
                    }
                    responseBytes.write(tmp, 0, bytesRead);
                    responseBytes.flush();
                    bytesRead = inputStream.read(tmp);
                }

                if (connection != null) {
                    connection.disconnect();
                }

                if (responseBytes == null) {
                    responseBytes = new ByteArrayOutputStream();
                }

                SAXBuilder parser = new SAXBuilder();
                Log.e("TAG", "run:new String(appListBaos.toByteArray()) -=> "+new String(responseBytes.toByteArray()));
                // The bytes are decoded with the platform default charset. An empty body becomes
                // an empty string, which SAXBuilder rejects with a JDOMException, so neither the
                // list nor the no-apps message is shown.
                Document doc = parser.build(new StringReader(new String(responseBytes.toByteArray())));
                Log.e("Document", "run: "+doc);
                // Every direct child of the root is a candidate app, read through its id, type and
                // version attributes and its text.
                List list = doc.getRootElement().getChildren();

                Log.e("TAG", "run: "+list.size());
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        Element inp = (Element) list.get(i);

                        Log.e("TAG", "run: element.getAttribute -=>  " +inp.getAttribute("id"));
                        // This log line checks for a missing id before calling getValue.
                        Log.e("TAG", "run: element.getAttribute -=> getValue  " +(inp.getAttribute("id") != null ? inp.getAttribute("id").getValue() : null));

                        // Children without an id are skipped; if every child lacks one,
                        // showAppList still runs and shows an empty list.
                        if (inp.getAttribute("id") != null) {
                            AppItem application = new AppItem();
                            application.setId(inp.getAttribute("id").getValue());
                            // getValue returns the element's text content, which is used as the
                            // display name.
                            application.setName(inp.getValue());
                            application.setType(inp.getAttribute("type").getValue());
                            application.setVersion(inp.getAttribute("version").getValue());

                            // Each icon URL is the base URL plus "query/icon/" and the id, e.g.
                            // ".../query/icon/12".
                            application.setIconUrl(baseUrl+"query/icon/"+application.getId());
                            Log.e("TAG", "run: element.getAttribute -=> stringBuilder  " +baseUrl+"query/icon/"+application.getId());

                            // Each app is posted on its own, so the adapter is only touched on the
                            // UI thread.
                            runOnUiThread(new AddAppRunnable(application));
                        }
                    }
                    // Posted after every AddAppRunnable, so in the main thread's queue it runs
                    // once all apps are added; the return skips the no-apps branch.
                    runOnUiThread(() -> LoadAppListRunnable.this.showAppList());
                    return;
                }
                // These view changes are posted to the UI thread.
                runOnUiThread(() -> {
                    noAppsText.setVisibility(View.VISIBLE);
                    appListView.setVisibility(View.GONE);
                });

            } catch (MalformedURLException e) {
                e.printStackTrace();
                Log.e("TAG", "run: MalformedURLException -=> "+e.getMessage() );
            } catch (IOException e) {
                Log.e("TAG", "run: "+"IOException -=> "+ e.getMessage());
                e.printStackTrace();
            } catch (JDOMException e) {
                Log.e("TAG", "run: "+"JDOMException -=> "+ e.getMessage());
                e.printStackTrace();
            }
        }

        /**
         * Runs on the UI thread and swaps the no-apps message for the list.
         */
        private void showAppList() {
            AppsListRoku.this.noAppsText.setVisibility(View.GONE);
            AppsListRoku.this.appListView.setVisibility(View.VISIBLE);

        }

        /**
         * Carries one parsed app from the worker to the UI thread.
         */
        class AddAppRunnable implements Runnable {
            final AppItem app;

            AddAppRunnable(AppItem application) {
                this.app = application;
            }

            public void run() {
                AppsListRoku.this.appAdapter.add(this.app);
            }
        }
    }
}
