/*
 * Runs one SSDP discovery pass off the UI thread: it holds a Wi-Fi multicast lock, sends a single
 * M-SEARCH from a socket bound to port 1900, then reads replies for up to five seconds. Each
 * reply's sender address, port and text are handed, with the main activity, to a new UpnpDevice.
 * The socket is closed and the lock released once collection ends or fails. Nothing runs when the
 * Wi-Fi service is unavailable; the task then returns at once.
 */
package tv.discovery;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;

import com.ixsavo.control.universal.forall.tv.smarttv.tv_vizio.MainActivity_Vizio;
import com.ixsavo.control.universal.forall.tv.smarttv.tv_vizio.UpnpDevice;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ListUtils extends AsyncTask<Activity, Void, Void> {

    /**
     * Static and reassigned on every run, so it always holds the socket of the most recent run.
     */
    public static DatagramSocket socket;
    private MainActivity_Vizio activity;
    private Context context;

    /**
     * The activity must be the main activity class, or this cast throws ClassCastException.
     */
    public ListUtils(Activity activity) {
        this.activity = (MainActivity_Vizio) activity;
        context = activity.getApplicationContext();
    }

    public static void start(Activity activity) {
        // execute is called with no arguments, so doInBackground reads the activity from the
        // constructor, not from params.
        new ListUtils(activity).execute();
    }

    @Override
    public Void doInBackground(Activity... params) {
        final WifiManager wifi = (WifiManager) context.getApplicationContext().
                getSystemService(Context.WIFI_SERVICE);
        WifiManager.MulticastLock lock = null;

        if (wifi != null)
        {
            // Android filters out multicast packets unless a multicast lock is held, so replies
            // sent to the group could otherwise be lost.
            lock = wifi.createMulticastLock("The Lock");
            lock.acquire();
            try {
                // Socket Building and Connections
                InetAddress addr = InetAddress.getByName(System.getProperty("ssdp.address", "239.255.255.250"));
                int port = 1900;
                // The socket is created unbound so that address reuse can be set before bind,
                // where it takes effect.
                socket = new DatagramSocket(null);
                socket.setReuseAddress(true);
                socket.bind(new InetSocketAddress(port));
                // MX: 5 asks devices to reply within five seconds, matching the collection window
                // below; ST: ssdp:all requests every service type.
                String data = ("M-SEARCH * HTTP/1.1\r\n" +
                        "HOST: 239.255.255.250:1900\r\n" +
                        "MAN: \"ssdp:discover\"\r\n" +
                        "MX: 5\r\n" +
                        "ST: ssdp:all\r\n" +
                        "\r\n");

                // The destination port can be overridden by the ssdp.port system property, while
                // the local bind above always uses 1900.
                DatagramPacket packet = new DatagramPacket(data.getBytes(), data.getBytes().length, addr, Integer.getInteger("ssdp.port", port));
                socket.send(packet);

                long time = System.currentTimeMillis();

                // Collect SSDP responses for five seconds
                while (System.currentTimeMillis() - time < 5000) {
                    // receive fills at most the 1024-byte length given here, so longer replies are
                    // truncated.
                    DatagramPacket packet_receive = new DatagramPacket(new byte[10124], 1024);
                    // receive waits at most until the five-second window ends, so the loop ends
                    // even when no replies arrive.
                    socket.setSoTimeout((int) Math.max(1, 5000 - (System.currentTimeMillis() - time)));
                    try {
                        socket.receive(packet_receive);
                    } catch (SocketTimeoutException e) {
                        break;
                    }


                    // Converts the response from the packet to a string
                    String msg = new String(packet_receive.getData(), 0, packet_receive.getLength());
                    // The sender's address and port identify the responding device; the raw reply
                    // text carries its headers.
                    new UpnpDevice(packet_receive.getAddress().getHostAddress(),
                            packet_receive.getPort(), msg, activity);

                }
            } catch (UnknownHostException e) {
                e.printStackTrace();
            } catch (SocketException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Close and release run whether or not an exception is thrown.
                if (socket != null)
                    socket.close();

                // lock is never null here, since this branch acquires it before the try begins.
                lock.release();
            }
        }

        // AsyncTask requires a return value; Void results can only be null.
        return null;
    }


}
