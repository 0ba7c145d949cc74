// Stand-in helper: the SSDP side of a stand-in device on this machine. It answers M-SEARCH
// requests for its search target (or ssdp:all) on the SSDP port, joined to the multicast group
// when it can be, and serves the UPnP description (friendlyName, modelName) that the answer's
// LOCATION points at.
package standin.ssdp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import fi.iki.elonen.NanoHTTPD;

public class SsdpDevice {
    private final String searchTarget;
    private final String uuid = UUID.randomUUID().toString();
    private final MulticastSocket socket;
    private final NanoHTTPD description;

    public SsdpDevice(String searchTarget, int ssdpPort, String friendlyName, String manufacturer, String modelName)
            throws IOException {
        this.searchTarget = searchTarget;
        socket = new MulticastSocket(ssdpPort);
        try {
            socket.joinGroup(InetAddress.getByName("239.255.255.250"));
        } catch (IOException e) {
            System.out.println(friendlyName + ": SSDP without multicast (" + e.getMessage() + ")");
        }
        final String xml = "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><device>"
                + "<deviceType>urn:schemas-upnp-org:device:Basic:1</deviceType>"
                + "<friendlyName>" + friendlyName + "</friendlyName><manufacturer>" + manufacturer + "</manufacturer>"
                + "<modelName>" + modelName + "</modelName><UDN>uuid:" + uuid + "</UDN></device></root>";
        description = new NanoHTTPD(0) {
            @Override
            public Response serve(IHTTPSession session) {
                return newFixedLengthResponse(Response.Status.OK, "text/xml", xml);
            }
        };
        description.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        Thread thread = new Thread(this::answerSearches, "ssdp-" + friendlyName);
        thread.setDaemon(true);
        thread.start();
    }

    public int getSsdpPort() {
        return socket.getLocalPort();
    }

    public void stop() {
        socket.close();
        description.stop();
    }

    private void answerSearches() {
        byte[] buffer = new byte[2048];
        while (!socket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                String message = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                if (!message.startsWith("M-SEARCH") || !(message.contains(searchTarget) || message.contains("ssdp:all"))) {
                    continue;
                }
                String host;
                try (DatagramSocket probe = new DatagramSocket()) {
                    probe.connect(packet.getAddress(), packet.getPort());
                    host = probe.getLocalAddress().getHostAddress();
                }
                String reply = "HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\n"
                        + "LOCATION: http://" + host + ":" + description.getListeningPort() + "/description.xml\r\n"
                        + "SERVER: Linux UPnP/1.0 stand-in\r\nST: " + searchTarget + "\r\n"
                        + "USN: uuid:" + uuid + "::" + searchTarget + "\r\n\r\n";
                byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
                socket.send(new DatagramPacket(bytes, bytes.length, packet.getAddress(), packet.getPort()));
            } catch (IOException e) {
                if (!socket.isClosed()) {
                    System.out.println("SSDP error " + e.getMessage());
                }
            }
        }
    }
}
