/*
 * Represents one device found by SSDP discovery. The discovery constructor reads the LOCATION
 * header from the raw reply and starts a background thread that downloads and parses the XML
 * description found there. When that description names a manufacturer, the thread builds a display
 * name from friendlyName, manufacturer and modelName and posts a registrar to the UI thread. The
 * registrar adds a copy of the device to MainActivity_Samsung's shared adapter if the name matches
 * one of its two brand spellings and the IP is not yet listed, updates that screen's views and
 * saves the name in the "samsung_saved_device" preferences. The two-argument constructor makes a
 * plain name and IP entry with no network work.
 */
package samsung;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.ixsavo.control.universal.forall.tv.StringIds;
import com.ixsavo.control.universal.forall.tv.smarttv.tv_samsung.MainActivity_Samsung;

import java.io.IOException;
import java.io.StringReader;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class SamsungDevice {
    public String ipAddress;
    /**
     * Stays "" unless the description has a modelName element with a child node.
     */
    String modelName = "";
    private String location;
    /**
     * Kept at "Device" until a parsed description supplies a name.
     */
    private String deviceName = "Device";

    public SamsungDevice(String ipAddress, int port, String deviceHeader, Activity activity) {
        this.ipAddress = ipAddress;
        setIpAddress(ipAddress);
        // The header name is matched case-sensitively, so a reply that spells it any other way
        // gives an empty location, and opening that URL later fails inside the fetcher's caught
        // exceptions.
        location = parseHeader(deviceHeader, "LOCATION:");
        Log.e("TAG", "SearchDeviceListSamsung:deviceLocation =>  " + location);
        setLocation(location);
        // The fetch starts inside the constructor, so the fields set above must already hold their
        // values before this line runs.
        fetchDescription(activity);
    }

    /**
     * Returns the text after the header name up to the next CRLF; for a reply "…\r\nLOCATION:
     * X\r\nST: …" the result is " X", with the leading space kept, and an absent header gives "".
     */
    private String parseHeader(String deviceHeader, String usn) {
        int startIndex = deviceHeader.indexOf(usn);
        if (startIndex == -1) {
            return "";
        } else {
            int length = startIndex + usn.length();
            int endIndex = deviceHeader.indexOf("\r\n", length);
            // With no CRLF after the header, the value runs to the end of the reply.
            if (endIndex == -1) {
                endIndex = deviceHeader.length();
            }
            return deviceHeader.substring(length, endIndex);
        }
    }

    /**
     * Each call starts a new thread that is never joined; its result reaches the screen only
     * through the posted registrar.
     */
    private void fetchDescription(Activity activity) {
        new Thread(new DescriptionFetcher(activity)).start();
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getLocation() {
        return location;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * Gives the IP address, not the name, whenever a device is turned into text.
     */
    @Override
    public String toString() {
        return ipAddress;
    }

    /**
     * Leaves location null and starts no fetch, so the object only carries the given IP and name.
     */
    public SamsungDevice(String ipadd, String nameDevice) {
        this.ipAddress = ipadd;
        setIpAddress(ipadd);
        setDeviceName(nameDevice);
    }

    /**
     * An inner class, so it reads location and writes modelName and deviceName of the
     * SamsungDevice that created it.
     */
    class DescriptionFetcher implements Runnable {
        final Activity activity;

        DescriptionFetcher(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Parser, network and SAX failures, including a malformed or empty location URL, are
            // caught and dropped, so the device simply never appears in the list.
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // The description comes from the network, so entity references are not expanded.
                factory.setExpandEntityReferences(false);
                DocumentBuilder documentBuilder = factory.newDocumentBuilder();
                // Every external entity resolves to empty input, so parsing never opens another
                // file or URL for a DTD or entity.
                documentBuilder.setEntityResolver(new EntityResolver() {
                    @Override
                    public InputSource resolveEntity(String publicId, String systemId) {
                        return new InputSource(new StringReader(""));
                    }
                });
                Document parse = documentBuilder.parse(new InputSource(FirebasePerfUrlConnection.openStream(new URL(getLocation()))));
                parse.getDocumentElement().normalize();
                // Only the first device element is used; without one, the thread ends and nothing
                // is shown.
                Element device = (Element) parse.getElementsByTagName("device").item(0);

                if (device != null) {

                    Element frirndlyName = (Element) device.getElementsByTagName("friendlyName").item(0);

                    // Takes the text of the first child node; a missing or empty friendlyName
                    // becomes "".
                    String friendlyName = frirndlyName != null && frirndlyName.hasChildNodes() ? frirndlyName.getChildNodes().item(0).getNodeValue() : "";

                    String manufacturerName;
                    // Without a manufacturer value, manufacturerName stays null and the device is
                    // neither named nor registered below.
                    if (device.getElementsByTagName("manufacturer").item(0) != null && device.getElementsByTagName("manufacturer").item(0).hasChildNodes()) {
                        Element manufacturer = (Element) device.getElementsByTagName("manufacturer").item(0);
                        manufacturerName = manufacturer.getChildNodes().item(0).getNodeValue();

                    } else

                        manufacturerName = null;

                    Element modelName2 = (Element) device.getElementsByTagName("modelName").item(0);
                    NodeList modelNameNodeList = modelName2 != null ? modelName2.getChildNodes() : null;
                    if (modelNameNodeList != null && modelNameNodeList.getLength() > 0) {
                        modelName = modelNameNodeList.item(0).getNodeValue();
                    }

                    // getNodeValue can return null for a child that is not a text node, so a
                    // placeholder is used instead.
                    if (modelName == null) {
                        modelName = "...";
                    }
                    if (manufacturerName != null) {
                        // For friendlyName "Room", manufacturer "Maker" and modelName "M1", this
                        // builds "Room ( Maker+M1 )".
                        setDeviceName(friendlyName + " ( " + manufacturerName + "+" + modelName + " )");
                        // The adapter and views may only be changed on the UI thread; the
                        // registrar receives a new two-argument copy that carries the built name
                        // and IP.
                        activity.runOnUiThread(new DeviceRegistrar(new SamsungDevice(ipAddress, getDeviceName())));
                    }
                }


            } catch (ParserConfigurationException | IOException | SAXException ignored) {
            }
        }

        class DeviceRegistrar implements Runnable {
            final SamsungDevice device;

            DeviceRegistrar(SamsungDevice device) {
                this.device = device;
            }

            @Override
            public void run() {
                // The outer instance's name was set before the post, so the check below sees the
                // built name.
                SamsungDevice devices = outerDevice();
                String deviceName = devices.getDeviceName();
                // Only the two spellings tested here count; any other name skips straight to the
                // final refresh.
                if (deviceName.contains("Samsung") || deviceName.contains("SAMSUNG")) {

                    Log.d("Count", " " + MainActivity_Samsung.deviceAdapter.getCount());
                    // With an empty list, a device whose IP matches the already connected one is
                    // not added, and the header is hidden instead.
                    if (MainActivity_Samsung.deviceAdapter.getCount() <= 0) {
                        if (devices.getIpAddress().equals(MainActivity_Samsung.connectedIpAddress)) {
                            MainActivity_Samsung.headerText.setVisibility(View.INVISIBLE);
                        } else {
                            MainActivity_Samsung.deviceAdapter.add(device);
                            // setAdapter is called again after each add, which rebinds the list
                            // view to the same adapter.
                            MainActivity_Samsung.deviceListView.setAdapter(MainActivity_Samsung.deviceAdapter);
                        }
                        MainActivity_Samsung.deviceAdapter.notifyDataSetChanged();
                    } else {
                        // Skip the device if it is already in the list.
                        boolean listed = false;
                        // Compares every listed IP with the outer device's IP; the loop does not
                        // stop at the first match.
                        for (int k = 0; k < MainActivity_Samsung.deviceAdapter.getCount(); k++) {
                            listed |= getIpAddress().equals(((SamsungDevice) MainActivity_Samsung.deviceAdapter.getItem(k)).getIpAddress());
                        }
                        if (!listed) {

                            MainActivity_Samsung.deviceAdapter.add(device);
                            MainActivity_Samsung.deviceListView.setAdapter(MainActivity_Samsung.deviceAdapter);
                            MainActivity_Samsung.deviceAdapter.notifyDataSetChanged();
                        }
                    }
                    // These views change for every matching device, including one that was skipped
                    // as a duplicate.
                    MainActivity_Samsung.loadingView.setVisibility(View.GONE);
                    MainActivity_Samsung.hintView.setVisibility(View.GONE);
                    MainActivity_Samsung.headerText.setText(StringIds.header_main_upnp_sam);
                    // Mode 0 is private mode; each matching device overwrites the name saved by
                    // the one before.
                    SharedPreferences prefs = activity.getSharedPreferences("samsung_saved_device", 0);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("samsung_device", String.valueOf(getDeviceName()));
                    editor.apply();
                }
                // Runs whether or not the device matched, so the list always refreshes.
                MainActivity_Samsung.deviceAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Lets the nested registrar reach the SamsungDevice that owns this fetcher.
         */
        final SamsungDevice outerDevice() {
            return SamsungDevice.this;
        }


    }
}
