/*
 * Represents a network device found by discovery and fills in its display name in the background
 * from the device's XML description. The discovery constructor takes the LOCATION header from the
 * response text and starts a thread that downloads and parses the description at that URL. That
 * thread builds a name from the friendly name, manufacturer and model, then posts a new device
 * with that name and the same address to the UI thread. There the device joins the static adapter
 * of MainActivity_Roku unless its address is already listed, and the search status views are
 * switched off. The two-argument constructor only sets address and name and starts no fetch.
 */
package app.devices;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.ixsavo.control.universal.forall.tv.StringIds;
import com.ixsavo.control.universal.forall.tv.smarttv.tv_roku.MainActivity_Roku;

import java.io.IOException;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class UpnpDevice {
    /**
     * Filled from the description's modelName element; an empty value is replaced with "..."
     * before the name is built.
     */
    String modelName = "";
    public String address;
    private String location;
    private String name;


    /**
     * Name stays "Device" until the background fetch finishes, because the fetch runs on its own
     * thread after the constructor returns.
     */
    public UpnpDevice(String ssdpDatagram, int i, String upnpMessage, Activity activity) {
        this.name = "Device";
        this.address = ssdpDatagram;
        setAddress(ssdpDatagram);

        // A message without this header gives an empty location. new URL("") then throws
        // MalformedURLException, an IOException that the fetcher prints.
        this.location = extractHeader(upnpMessage, "LOCATION:");
        setLocation(this.location);
        startFetch(activity);
    }

    /**
     * Returns the text between the header name and the next CRLF, keeping any leading space. For
     * example, "LOCATION: u\r\n" gives " u". A missing header gives "". If no CRLF follows the
     * header, the rest of the message is returned.
     */
    private String extractHeader(String message, String found) {
        int begin = message.indexOf(found);
        if (begin == -1) {
            return "";
        }
        int begin2 = begin + found.length();
        int end = message.indexOf("\r\n", begin2);
        return message.substring(begin2, end == -1 ? message.length() : end);
    }

    private void startFetch(Activity activity) {
        new Thread(new DescriptionFetcher(activity)).start();
    }

    /**
     * Does the network and XML work off the UI thread and touches views only through
     * runOnUiThread.
     */
    class DescriptionFetcher implements Runnable {
        final Activity activity;

        DescriptionFetcher(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                try {
                    // With external entities off, the parser does not resolve entity references in
                    // the downloaded description to other files or URLs. A parser that rejects
                    // either feature is used with its defaults.
                    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (ParserConfigurationException ignored) {
                    // Parser does not support these features
                }
                // The stream is opened through the Firebase Performance wrapper, which records the
                // request, and is parsed as XML.
                Document dDoc = factory.newDocumentBuilder().parse(new InputSource(FirebasePerfUrlConnection.openStream(new URL(UpnpDevice.this.getLocation()))));
                dDoc.getDocumentElement().normalize();
                // Only the first device element is read; if there is none, nothing is saved and no
                // UI update is posted.
                Element device = (Element) dDoc.getElementsByTagName("device").item(0);
                if (device != null) {
                    String friendlyName = ((Element) device.getElementsByTagName("friendlyName").item(0)).getChildNodes().item(0).getNodeValue();
                    String brandName = ((Element) device.getElementsByTagName("manufacturer").item(0)).getChildNodes().item(0).getNodeValue();

                    // The model is optional: a missing element, or one with no child nodes, leaves
                    // modelName unchanged.
                    Element modelElement = (Element) device.getElementsByTagName("modelName").item(0);
                    NodeList list_model = modelElement != null ? modelElement.getChildNodes() : null;
                    if (list_model != null && list_model.getLength() > 0) {
                        UpnpDevice.this.modelName = list_model.item(0).getNodeValue();
                    }
                    if (UpnpDevice.this.modelName.equals("")) {
                        UpnpDevice.this.modelName = "...";
                    }
                    // Example: friendlyName "Den", manufacturer "X" and no model give "Den ( X+...
                    // )".
                    UpnpDevice.this.setName(friendlyName + " ( " + brandName + "+" + UpnpDevice.this.modelName + " )");
                    // The list receives this separate object, which has no location and starts no
                    // fetch of its own.
                    UpnpDevice device1 = new UpnpDevice(UpnpDevice.this.address, UpnpDevice.this.getName());

                    String DeviceName= getName();
                    // A name containing either spelling is stored under "roku_device" in the named
                    // preferences file; apply writes it asynchronously.
                    if (DeviceName.contains("Roku") || DeviceName.contains("ROKU")) {
                        Bundle params2 = new Bundle();

                        params2.putString("content_type", "UTRC_RokuDeviceName");

                        SharedPreferences prefs = activity.getSharedPreferences("roku_saved_device", 0);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("roku_device", String.valueOf(getName()));
                        editor.apply();

                    }

                    // The adapter and views belong to the UI thread, so the update is posted
                    // there.
                    activity.runOnUiThread(new UiUpdater(device1));
                }
            } catch (IOException e) {
                // On a network or parse failure the trace is printed and the list is left as it
                // was.
                e.printStackTrace();
            } catch (SAXException e2) {
                e2.printStackTrace();
            } catch (ParserConfigurationException e3) {
                e3.printStackTrace();
            }
        }


        class UiUpdater implements Runnable {
            final UpnpDevice device;

            UiUpdater(UpnpDevice device) {
                this.device = device;
            }

            /**
             * Linear scan that compares address strings, so two devices at one address count as
             * one entry.
             */
            private boolean isListed(String address) {
                for (int k = 0; k < MainActivity_Roku.deviceAdapter.getCount(); k++) {
                    if (address.equals(((UpnpDevice) MainActivity_Roku.deviceAdapter.getItem(k)).getAddress())) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void run() {

                Log.d("Count", "run: " + MainActivity_Roku.deviceAdapter.getCount());
                // With an empty list, a device at MainActivity_Roku.savedDeviceIp is not added;
                // only discoveredText is hidden (4 is View.INVISIBLE). Any other address becomes
                // the first entry.
                if (MainActivity_Roku.deviceAdapter.getCount() <= 0) {
                    if (UpnpDevice.this.getAddress().equals(MainActivity_Roku.savedDeviceIp)) {
                        if (UpnpDevice.this.getAddress().equals(MainActivity_Roku.savedDeviceIp)) {
                            MainActivity_Roku.discoveredText.setVisibility(4);
                            MainActivity_Roku.deviceAdapter.notifyDataSetChanged();
                        }
                    } else {
                        MainActivity_Roku.deviceAdapter.add(this.device);
                        MainActivity_Roku.deviceList.setAdapter(MainActivity_Roku.deviceAdapter);
                        MainActivity_Roku.deviceAdapter.notifyDataSetChanged();
                    }
                } else if (!isListed(UpnpDevice.this.getAddress())) {
                    MainActivity_Roku.deviceAdapter.add(this.device);
                    MainActivity_Roku.deviceList.setAdapter(MainActivity_Roku.deviceAdapter);
                    MainActivity_Roku.deviceAdapter.notifyDataSetChanged();
                }
                // 8 is View.GONE. The status text and progress bar are removed whether or not the
                // device was added.
                MainActivity_Roku.mainStatusText.setVisibility(8);
                MainActivity_Roku.progressBar.setVisibility(8);
                MainActivity_Roku.discoveredText.setText(StringIds.header_main_upnp);
                MainActivity_Roku.deviceAdapter.notifyDataSetChanged();

            }
        }

    }

    public String getAddress() {
        return this.address;
    }


    public String getLocation() {
        return this.location;
    }


    public String getName() {
        return this.name;
    }

    public void setAddress(String str) {
        this.address = str;
    }


    public void setLocation(String str) {
        this.location = str;
    }


    public void setName(String str) {
        this.name = str;
    }


    @Override
    public String toString() {
        // The address, not the name, is returned, so text output of a device shows its address.
        return this.address;
    }

    /**
     * Builds a list entry with no location and no fetch, so the fetcher can create one without
     * starting another download.
     */
    public UpnpDevice(String address, String name) {
        this.address = address;
        setAddress(address);
        setName(name);
    }
}
