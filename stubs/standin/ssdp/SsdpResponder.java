/*
 * Stand-in for a TV's SSDP answer and UPnP device description, shared by the stand-in devices in
 * stubs/standin (Roku, Samsung, Vizio, Fire TV). It listens on a UDP port of this machine (the one
 * the app's ssdp.address / ssdp.port setting names), answers each M-SEARCH whose ST it serves with
 * a LOCATION pointing at its description, and serves that description over HTTP.
 */
package standin.ssdp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;

import fi.iki.elonen.NanoHTTPD;

public class SsdpResponder {
    private final String name;
    private final String searchTarget;
    private final DatagramSocket socket;
    private final NanoHTTPD descriptionServer;
    private final Thread thread;

    /**
     * @param name         the device's name in its printed lines
     * @param searchTarget the ST it answers (it answers ssdp:all too)
     * @param description  the UPnP description XML served at LOCATION
     */
    public SsdpResponder(String name, String searchTarget, String description, int udpPort) throws IOException {
        this.name = name;
        this.searchTarget = searchTarget;
        descriptionServer = new NanoHTTPD("127.0.0.1", 0) {
            @Override
            public Response serve(IHTTPSession session) {
                System.out.println(name + ": description requested " + session.getUri());
                return newFixedLengthResponse(Response.Status.OK, "text/xml", description);
            }
        };
        descriptionServer.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), udpPort));
        thread = new Thread(this::answer, name + "-ssdp");
        thread.setDaemon(true);
        thread.start();
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    private void answer() {
        byte[] buffer = new byte[2048];
        while (!socket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                String request = new String(packet.getData(), 0, packet.getLength());
                String target = header(request, "ST");
                System.out.println(name + ": M-SEARCH for " + target + " from " + packet.getSocketAddress());
                if (!request.startsWith("M-SEARCH") || !(searchTarget.equals(target) || "ssdp:all".equals(target))) {
                    continue;
                }
                String location = "http://127.0.0.1:" + descriptionServer.getListeningPort() + "/description.xml";
                String reply = "HTTP/1.1 200 OK\r\n" +
                        "CACHE-CONTROL: max-age=1800\r\n" +
                        "EXT:\r\n" +
                        "LOCATION: " + location + "\r\n" +
                        "ST: " + searchTarget + "\r\n" +
                        "USN: uuid:standin-" + name + "::" + searchTarget + "\r\n\r\n";
                byte[] data = reply.getBytes();
                socket.send(new DatagramPacket(data, data.length, packet.getSocketAddress()));
            } catch (SocketException closed) {
                return;
            } catch (IOException e) {
                System.out.println(name + ": ssdp error " + e);
            }
        }
    }

    private static String header(String message, String name) {
        for (String line : message.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return "";
    }

    public static String description(String friendlyName, String manufacturer, String modelName) {
        return "<?xml version=\"1.0\"?>\n<root xmlns=\"urn:schemas-upnp-org:device-1-0\"><device>" +
                "<deviceType>urn:schemas-upnp-org:device:tvdevice:1</deviceType>" +
                "<friendlyName>" + friendlyName + "</friendlyName>" +
                "<manufacturer>" + manufacturer + "</manufacturer>" +
                "<modelName>" + modelName + "</modelName>" +
                "</device></root>\n";
    }

    public void stop() {
        socket.close();
        descriptionServer.stop();
    }
}
