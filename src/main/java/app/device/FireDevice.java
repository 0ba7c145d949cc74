/*
 * Describes one device found from a raw text response. The constructor pulls the LOCATION value
 * out of that text and starts a background thread that downloads and parses the XML description at
 * that address. Until the fetch succeeds the name stays "Device". On success it becomes
 * "friendlyName ( manufacturer - modelName )", and the shared MainActivity_Fire.deviceAdapter is
 * told to redraw on the UI thread. Any failure in the fetch is printed and leaves the name
 * unchanged.
 */
package app.device;

import android.app.Activity;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.ixsavo.control.universal.forall.tv.smarttv.tv_fire.MainActivity_Fire;

import java.io.IOException;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class FireDevice {


    private String name = "Device";
    private String ip;
    private Activity activity;
    private int port;
    private String location;

    public String getIp() {
        return ip;
    }

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public FireDevice(String ip, int port, String rawString, Activity activity){
        this.ip = ip;
        setIp(ip);
        this.activity = activity;
        this.port = port;
        // With no LOCATION: key the location is "", and new URL("") in the fetch then throws
        // MalformedURLException, an IOException that is caught there.
        String location = this.extractValue(rawString, "LOCATION:");
        Log.e("TAG", "Device:parse :: " + location);
        this.location = location;

        setLocation(location);

        // Runs last so the thread sees ip, port and location already set.
        startFetch(activity);




    }



    /**
     * Runs on the worker thread started by startFetch because it does network I/O. Only the first
     * device element and the first child node of each field are read. A missing element or field
     * raises a NullPointerException, which the catch handles like a parse failure.
     */
    private void fetchDeviceInfo(Activity activity) {
        try {

            // Get and parse device description

            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();

            // Refuse DTDs so the remote description cannot pull in external entities
            try {
                // If the parser does not support this feature, the exception is ignored and
                // parsing goes on with default settings.
                dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
            }

            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();

            Document doc = dBuilder.parse(new InputSource(FirebasePerfUrlConnection.openStream(new URL(getLocation()))));

            doc.getDocumentElement().normalize();



            Element element = (Element) doc.getElementsByTagName("device").item(0);

            Log.e("TAG", "queryDevices:element ::  " + element);
            String UserDeviceName = ((Element) element.getElementsByTagName("friendlyName").item(0))

                    .getChildNodes().item(0).getNodeValue();
            String UserManufacturer = ((Element) element.getElementsByTagName("manufacturer").item(0))

                    .getChildNodes().item(0).getNodeValue();
            String UserModelName = ((Element) element.getElementsByTagName("modelName").item(0))

                    .getChildNodes().item(0).getNodeValue();

            Log.e("TAG", "run:UserDeviceName ::  "+ UserDeviceName + " ( "+UserManufacturer + " - " + UserModelName + " )");
            setName(UserDeviceName + " ( "+UserManufacturer + " - " + UserModelName + " )");

            // The adapter must be touched on the main thread, so the call goes through
            // runOnUiThread; notifyDataSetChanged makes the list read getName again.
            activity.runOnUiThread(() -> MainActivity_Fire.deviceAdapter.notifyDataSetChanged());





        } catch (ParserConfigurationException | IOException | SAXException | NullPointerException e) {

            e.printStackTrace();

        }

    }



    /**
     * Returns the text after the first occurrence of key, up to the next CRLF or the end of data,
     * unchanged and including any leading space. For example, "ST:x\r\nLOCATION:abc\r\nUSN:y" with
     * "LOCATION:" gives "abc". The match is case-sensitive, and a missing key returns "".
     */
    private String extractValue(String data, String key) {

        int startIndex = data.indexOf(key);

        if (startIndex == -1) {

            return "";

        }



        startIndex += key.length();

        int endIndex = data.indexOf("\r\n", startIndex);
        if (endIndex == -1) {
            endIndex = data.length();
        }

        return data.substring(startIndex, endIndex);

    }



    private void startFetch(Activity activity){

        new Thread(()->{



            fetchDeviceInfo(activity);

        }).start();

    }

    /**
     * Gives the IP wherever the object is turned into a string, such as in string concatenation.
     */
    @Override
    public String toString() {
        return ip ;
    }
}
