/*
 * Stand-in for an Amazon Fire TV, run on this machine for runs and tests. It answers SSDP searches
 * for the DIAL service (standin.ssdp.SsdpResponder) and speaks the ADB protocol over TCP (the one
 * com.tananaev:adblib speaks): CNXN, then AUTH with a token; a signature from a key accepted
 * before connects, an unknown key is accepted when sent (RSAPUBLICKEY); OPEN "shell:" streams
 * take WRTE lines ("input keyevent 3"). It prints what it receives and keeps it for tests.
 *
 * Run: java standin.firetv.FireTvStandIn <ssdpPort> <adbPort>
 */
package standin.firetv;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.tananaev.adblib.AdbCrypto;

import standin.ssdp.SsdpResponder;

public class FireTvStandIn {
    private static final int CNXN = 0x4e584e43;
    private static final int AUTH = 0x48545541;
    private static final int OPEN = 0x4e45504f;
    private static final int OKAY = 0x59414b4f;
    private static final int CLSE = 0x45534c43;
    private static final int WRTE = 0x45545257;
    private static final int AUTH_TOKEN = 1;
    private static final int AUTH_SIGNATURE = 2;
    private static final int AUTH_RSAPUBLICKEY = 3;

    private final SsdpResponder ssdp;
    private final ServerSocket server;
    private final List<BigInteger[]> acceptedKeys = new ArrayList<>();
    private final LinkedBlockingQueue<String> received = new LinkedBlockingQueue<>();
    private final SecureRandom random = new SecureRandom();

    public FireTvStandIn(int ssdpPort, int adbPort) throws IOException {
        server = new ServerSocket(adbPort, 5, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(this::accept, "firetv-adb");
        acceptor.setDaemon(true);
        acceptor.start();
        ssdp = new SsdpResponder("firetv", "urn:dial-multiscreen-org:service:dial:1",
                SsdpResponder.description("Fire TV Stick", "Amazon", "AFTMM"), ssdpPort);
    }

    public int getSsdpPort() {
        return ssdp.getPort();
    }

    public int getAdbPort() {
        return server.getLocalPort();
    }

    public String nextReceived(long timeoutMillis) throws InterruptedException {
        return received.poll(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    private void record(String line) {
        System.out.println("firetv: " + line);
        received.add(line);
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread session = new Thread(() -> serve(socket), "firetv-adb-session");
                session.setDaemon(true);
                session.start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    private static void send(OutputStream out, int command, int arg0, int arg1, byte[] payload) throws IOException {
        int checksum = 0;
        for (byte b : payload) {
            checksum += b & 0xff;
        }
        ByteBuffer header = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
        header.putInt(command).putInt(arg0).putInt(arg1).putInt(payload.length).putInt(checksum).putInt(~command);
        synchronized (out) {
            out.write(header.array());
            out.write(payload);
            out.flush();
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            byte[] token = new byte[20];
            int nextStreamId = 1;
            boolean connected = false;
            while (true) {
                byte[] headerBytes = new byte[24];
                in.readFully(headerBytes);
                ByteBuffer header = ByteBuffer.wrap(headerBytes).order(ByteOrder.LITTLE_ENDIAN);
                int command = header.getInt();
                int arg0 = header.getInt();
                int arg1 = header.getInt();
                byte[] payload = new byte[header.getInt()];
                in.readFully(payload);
                if (command == CNXN) {
                    record("CNXN " + new String(payload, StandardCharsets.UTF_8).trim());
                    random.nextBytes(token);
                    send(out, AUTH, AUTH_TOKEN, 0, token);
                } else if (command == AUTH && arg0 == AUTH_SIGNATURE) {
                    if (signedByAcceptedKey(payload, token)) {
                        record("AUTH signature of an accepted key");
                        connected = true;
                        send(out, CNXN, 0x01000000, 4096, "device::ro.product.name=standin;ro.product.model=AFTMM;\0".getBytes(StandardCharsets.UTF_8));
                    } else {
                        random.nextBytes(token);
                        send(out, AUTH, AUTH_TOKEN, 0, token);
                    }
                } else if (command == AUTH && arg0 == AUTH_RSAPUBLICKEY) {
                    acceptedKeys.add(parsePublicKey(payload));
                    record("AUTH new key accepted");
                    connected = true;
                    send(out, CNXN, 0x01000000, 4096, "device::ro.product.name=standin;ro.product.model=AFTMM;\0".getBytes(StandardCharsets.UTF_8));
                } else if (!connected) {
                    record("refused before connection: " + Integer.toHexString(command));
                    return;
                } else if (command == OPEN) {
                    int streamId = nextStreamId++;
                    record("OPEN " + new String(payload, StandardCharsets.UTF_8).replace("\0", ""));
                    // A shell takes a moment to start on a device; adblib only waits for the
                    // answer after it has sent OPEN, so an instant OKAY could come too early.
                    Thread.sleep(300);
                    send(out, OKAY, streamId, arg0, new byte[0]);
                } else if (command == WRTE) {
                    String line = new String(payload, StandardCharsets.UTF_8).replace("\0", "").trim();
                    if (!line.isEmpty()) {
                        record("WRTE " + line);
                    }
                    send(out, OKAY, arg1, arg0, new byte[0]);
                } else if (command == CLSE) {
                    send(out, CLSE, arg1, arg0, new byte[0]);
                }
            }
        } catch (SocketException | java.io.EOFException | InterruptedException closed) {
            // the remote went away
        } catch (IOException e) {
            System.out.println("firetv: error " + e);
        }
    }

    /** The ADB public key format: 64 words of modulus (little-endian), 64 of R^2, the exponent. */
    private static BigInteger[] parsePublicKey(byte[] payload) {
        String text = new String(payload, StandardCharsets.UTF_8).replace("\0", "").trim();
        byte[] key = Base64.getDecoder().decode(text.split(" ")[0]);
        ByteBuffer buffer = ByteBuffer.wrap(key).order(ByteOrder.LITTLE_ENDIAN);
        int words = buffer.getInt(0);
        byte[] modulus = new byte[words * 4];
        for (int i = 0; i < modulus.length; i++) {
            modulus[modulus.length - 1 - i] = key[8 + i];
        }
        int exponent = buffer.getInt(8 + words * 8);
        return new BigInteger[]{new BigInteger(1, modulus), BigInteger.valueOf(exponent)};
    }

    private boolean signedByAcceptedKey(byte[] signature, byte[] token) {
        byte[] expected = new byte[AdbCrypto.SIGNATURE_PADDING.length + token.length];
        System.arraycopy(AdbCrypto.SIGNATURE_PADDING, 0, expected, 0, AdbCrypto.SIGNATURE_PADDING.length);
        System.arraycopy(token, 0, expected, AdbCrypto.SIGNATURE_PADDING.length, token.length);
        BigInteger message = new BigInteger(1, expected);
        for (BigInteger[] key : acceptedKeys) {
            if (new BigInteger(1, signature).modPow(key[1], key[0]).equals(message)) {
                return true;
            }
        }
        return false;
    }

    public void shutdown() throws IOException {
        ssdp.stop();
        server.close();
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        FireTvStandIn tv = new FireTvStandIn(Integer.parseInt(args[0]), Integer.parseInt(args[1]));
        System.out.println("firetv: SSDP on udp " + tv.getSsdpPort() + ", ADB on 127.0.0.1:" + tv.getAdbPort());
        Thread.currentThread().join();
    }
}
