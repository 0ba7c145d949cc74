/*
 * Represents one device found on the network and, for a discovered device, loads its description
 * in the background. The discovery constructor pulls the LOCATION header from the raw response and
 * starts a DescriptionLoader thread that downloads and parses the XML at that address. The loader
 * builds a display name from friendlyName, manufacturer and modelName. It then posts a DeviceAdder
 * to the UI thread, which puts a copy of the device into MainActivity_Vizio's static adapter when
 * the name mentions Vizio. The two-argument constructor makes a plain entry with no network work.
 */
package com.ixsavo.control.universal.forall.tv.smarttv.tv_vizio;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.ixsavo.control.universal.forall.tv.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class UpnpDevice {

    /**
     * Holds the value passed as ip or url. toString returns it, and DeviceAdder compares it to
     * spot duplicates and the saved device.
     */
    public String url;
    private String location;
    /**
     * Shown until the description has been parsed and setName replaces it.
     */
    private String defaultName = "Device";
    String modelName = "";

    /**
     * Returns before the description is loaded. This object itself is never added to the list;
     * only the copy that DeviceAdder receives is added.
     */
    public UpnpDevice(String ip, int port, String data, Activity activity) {

        this.url = ip;
        setUrl(ip);
        setLocation(extractHeader(data, "LOCATION:"));

        fetchDescription(activity);
    }

    private String extractHeader(String in, String header) {
        int strt = in.indexOf(header);
        if (strt == -1) {
            return "";
        }
        strt = strt + header.length();
        int end = in.indexOf("\r\n", strt);
        return in.substring(strt, end == -1 ? in.length() : end);
    }

    /**
     * Each discovered device gets its own thread, and the constructor does not wait for it.
     */
    private void fetchDescription(Activity ctx) {
        new Thread(new DescriptionLoader(ctx)).start();
    }

    public String getUrl() {
        return this.url;
    }

    public String getLocation() {
        return this.location;
    }

    public String getName() {
        return this.defaultName;
    }

    /**
     * Builds an entry with a known name and no network request. DescriptionLoader uses this to
     * make the copy it hands to the adapter.
     */
    public UpnpDevice(String url, String name) {

        this.url = url;
        setUrl(url);
        setName(name);

    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setName(String name) {
        this.defaultName = name;
    }

    /**
     * Keeps the activity so it can post back to the UI thread and open preferences from there.
     */
    class DescriptionLoader implements Runnable {

        final Activity activity;

        DescriptionLoader(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            try {
                // An empty location makes the URL constructor throw MalformedURLException. That is
                // an IOException, so the catch below absorbs it and no entry is added.
                InputStream is = FirebasePerfUrlConnection.openStream(new URL(getLocation()));

                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db = dbf.newDocumentBuilder();
                InputSource iSrc = new InputSource(is);
                Document doc = db.parse(iSrc);

                doc.getDocumentElement().normalize();

                NodeList nList = doc.getElementsByTagName("device");


                // Only the first device element in document order is used.
                Node nNode = nList.item(0);
                if (nNode != null) {
                    Element eElement = (Element) nNode;

                    // If friendlyName or manufacturer is missing or empty, item(0) is null. The
                    // chained calls then throw NullPointerException, which is caught below, so the
                    // device is dropped.
                    NodeList nodeFriendlyName = eElement.getElementsByTagName("friendlyName");
                    Element serviceFriendlyName = (Element) nodeFriendlyName.item(0);
                    NodeList friendlyName = serviceFriendlyName.getChildNodes();
                    String dName = friendlyName.item(0).getNodeValue();

                    NodeList nodeManufacturer = eElement.getElementsByTagName("manufacturer");
                    Element serviceManufacturer = (Element) nodeManufacturer.item(0);
                    NodeList manufacturerName = serviceManufacturer.getChildNodes();
                    String mName = manufacturerName.item(0).getNodeValue();

                    NodeList modelNode = eElement.getElementsByTagName("modelName");
                    Element serviceModel = (Element) modelNode.item(0);
                    NodeList modelNm = serviceModel.getChildNodes();


                    if (modelNm != null) {
                        modelName = modelNm.item(0).getNodeValue();
                    }

                    // Replaces a null model text value with ... so that the name never contains
                    // the word null.
                    if (modelName == null) {
                        modelName = "...";
                    }

                    // For friendlyName Living Room, manufacturer VIZIO and modelName M55, this
                    // gives Living Room ( VIZIO+M55 ). The Vizio test in DeviceAdder checks this
                    // whole string, so a match in any of the three parts counts.
                    setName(dName + " ( " + mName + "+" + modelName + " )");

                    // The adapter and views are touched only on the UI thread, so the update is
                    // posted there. It carries a new device with the same URL and the built name.
                    activity.runOnUiThread(new DeviceAdder(new UpnpDevice(url, getName())));
                }
            } catch (IOException | SAXException | ParserConfigurationException | NullPointerException e) {
                e.printStackTrace();
            }
        }

        class DeviceAdder implements Runnable {

            final UpnpDevice device;

            DeviceAdder(UpnpDevice device) {
                this.device = device;
            }

            @Override
            public void run() {
                // dv is the parsed outer device, and device is its copy with the same URL and
                // name. Only the copy is added to the adapter.
                UpnpDevice dv = getOuterDevice();

                // The test is case-sensitive: Vizio and VIZIO match, but vizio does not.
                if (dv.getName().contains("Vizio") || dv.getName().contains("VIZIO")) {

                    // When the list is empty, a device whose URL equals the saved one is skipped
                    // because the saved row already shows it, and the discovered header is hidden.
                    if (MainActivity_Vizio.deviceAdapter.getCount() <= 0) {

                        if (dv.getUrl().equals(MainActivity_Vizio.savedUrl)) {
                            // The saved device is not added to the list again
                            MainActivity_Vizio.discoveredTextView.setVisibility(View.INVISIBLE);

                        } else {
                            MainActivity_Vizio.deviceAdapter.add(device);
                            MainActivity_Vizio.deviceList.setAdapter(MainActivity_Vizio.deviceAdapter);
                        }

                        MainActivity_Vizio.deviceAdapter.notifyDataSetChanged();

                    } else if (MainActivity_Vizio.deviceAdapter.getCount() > 0) {

                        // When the list has entries, listed becomes true if any row has the same
                        // URL. This branch checks only the listed rows, not the saved URL.
                        boolean listed = false;
                        for (int k = 0; k < MainActivity_Vizio.deviceAdapter.getCount(); k++) {
                            listed |= dv.getUrl().equals(((UpnpDevice) MainActivity_Vizio.deviceAdapter.getItem(k)).getUrl());
                        }

                        if (!listed) {
                            MainActivity_Vizio.deviceAdapter.add(device);
                            MainActivity_Vizio.deviceList.setAdapter(MainActivity_Vizio.deviceAdapter);
                            MainActivity_Vizio.deviceAdapter.notifyDataSetChanged();
                        }

                    }


                    // Runs for every matched device, whether it was skipped or added, so the
                    // progress views go away on the first match.
                    MainActivity_Vizio.mainTextView.setVisibility(View.GONE);
                    MainActivity_Vizio.progressBar.setVisibility(View.GONE);
                    MainActivity_Vizio.discoveredTextView.setText(R.string.header_main_upnp_viz);

                    // Overwrites the stored name with the latest matched device.
                    // MainActivity_Vizio shows it beside the saved URL on its next onCreate.
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("vizio_saved_device", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("vizio_device", String.valueOf(dv.getName()));
                    editor.apply();
                }

                MainActivity_Vizio.deviceAdapter.notifyDataSetChanged();
            }

        }

        final UpnpDevice getOuterDevice() {
            return UpnpDevice.this;
        }

    }

    /**
     * Returns the URL, so a string view of the device shows its address.
     */
    @Override
    public String toString() {
        return this.url;
    }
}
