/*
 * Runs one SSDP discovery round off the UI thread. It holds a Wi-Fi multicast lock, binds a
 * reusable UDP socket on port 1900, multicasts one M-SEARCH for the DIAL service type, and for
 * five seconds turns each reply into a SamsungDevice, whose constructor starts the description
 * lookup. The socket is kept in a static field, and each exit path shown closes it and releases
 * the lock. start(activity) is the entry point, and the activity must be a MainActivity_Samsung.
 */
package samsung;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.util.Log;

import com.ixsavo.control.universal.forall.tv.smarttv.tv_samsung.MainActivity_Samsung;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class SsdpSearchTask extends AsyncTask<Activity, Void, Void> {
    private Context context;
    private MainActivity_Samsung activity;
    public static DatagramSocket socket;


    public SsdpSearchTask(Activity activity) {
        // Any other activity type makes this cast throw ClassCastException.
        this.activity = ((MainActivity_Samsung) activity);
        this.context = activity.getApplicationContext();
    }
    public static void start(Activity activity) {
        // The passed array is empty and ignored; the activity comes from the constructor.
        new SsdpSearchTask(activity).execute(new Activity[0]);
    }

    @Override
    protected Void doInBackground(Activity... params) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        if (wifi != null) {
            // Android Wi-Fi drops incoming multicast traffic unless a multicast lock is held, so
            // replies to the search depend on it.
            WifiManager.MulticastLock lock = wifi.createMulticastLock("The Lock");
            lock.acquire();
            try {

                // A system property can replace the address; otherwise the standard SSDP multicast
                // group is used.
                InetAddress ipAddr = InetAddress.getByName(System.getProperty("ssdp.address", "239.255.255.250"));
                // Created unbound so that setReuseAddress takes effect, since it must be set
                // before bind.
                socket = new DatagramSocket(null);
                socket.setReuseAddress(true);
                socket.bind(new InetSocketAddress(1900));

                String ST = "urn:dial-multiscreen-org:service:dial:1";

                // MX 5 lets devices delay their reply by up to five seconds, which matches the
                // receive window below.
                String request = "M-SEARCH * HTTP/1.1\r\n" +
                        "HOST: 239.255.255.250:1900\r\n" +
                        "MAN: \"ssdp:discover\"\r\n" +
                        "MX: 5\r\n" +
                        "ST: " + ST + "\r\n\r\n";


                Log.e("TAG", "doInBackground: " + request.getBytes());
                // request.length() counts chars, which equals the byte count here only because the
                // request is plain ASCII.
                DatagramPacket requestPacket = new DatagramPacket(request.getBytes(), request.length(), ipAddr, Integer.getInteger("ssdp.port", 1900));
                socket.send(requestPacket);
                long start = System.currentTimeMillis();

                // Collect responses for five seconds; each one starts a device lookup.
                while (true) {
                    long current = System.currentTimeMillis() - start;
                    // Stops once five seconds have passed, equivalent to current >= 5000.
                    if (current > 5000 || current == 5000) {
                        if (socket != null) {
                            socket.close();
                        }
                        lock.release();
                        break;
                    }
                    DatagramPacket packet = new DatagramPacket(new byte[1024], 1024);
                    // The timeout shrinks with elapsed time: after 1200 ms it is 3800 ms, and
                    // because current is below 5000 here it is at least 1 and never 0, which would
                    // mean no timeout.
                    socket.setSoTimeout((int) (5000 - current));
                    // When no reply comes in time, receive throws SocketTimeoutException, an
                    // IOException, so the round ends through the last catch, which closes the
                    // socket and releases the lock.
                    socket.receive(packet);
                    // Replies longer than 1024 bytes are cut at the buffer size.
                    String deviceHeader = new String(packet.getData(), 0, packet.getLength());
                    String deviceRemoteIpAddress = packet.getAddress().getHostAddress();
                    int deviceRemotePort = packet.getPort();
                    // The object is not kept here; its constructor starts the thread that fetches
                    // the description and may add it to the list.
                    SamsungDevice samsungDevice = new SamsungDevice(deviceRemoteIpAddress, deviceRemotePort, deviceHeader, activity);

                }
            } catch (UnknownHostException e) {
                e.printStackTrace();
                if (socket != null) {
                    socket.close();
                }
                lock.release();
            } catch (SocketException e) {
                e.printStackTrace();
                if (socket != null) {
                    socket.close();
                }
                lock.release();
            } catch (IOException e) {

                if (socket != null) {
                    socket.close();
                }
                lock.release();
                Log.e("TAG", "doInBackground: " + e.getMessage());
            }


        }
        return null;
    }

}
