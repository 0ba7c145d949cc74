/*
 * Sends and receives pairing messages over a pair of byte streams, wrapping each XML-encoded
 * message in one PoloPacket. send and onError encode with PoloMessageCodec and write a packet
 * named client with version 1 and type 0. receive reads one packet and decodes its payload back
 * into a message.
 */
package polo.wire;

import com.google.polo.exception.PoloException;
import com.google.polo.pairing.message.PoloMessage;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import transport.PoloTransport;
import connection.PoloConnection;

public class PoloStreamChannel implements PoloTransport {

	private final InputStream is;
	private final OutputStream os;
	private final PoloMessageCodec codec;

	public PoloStreamChannel(InputStream is, OutputStream os) {
		this.is = is;
		this.os= os;
		this.codec = new PoloMessageCodec();
	}
	
	public static PoloStreamChannel fromConnection(PoloConnection conn) {
		return new PoloStreamChannel(conn.getInputStream(), conn.getOutputStream());
	}

	private void writePacket(PoloPacket pkt) throws IOException {
		os.write(pkt.serialize());
	}
	
	@Override
	public PoloMessage receive() throws PoloException, IOException {
		PoloPacket packet = PoloPacket.readPacket(is);
		// Payload bytes are decoded with the platform default charset, the same one getBytes uses
		// when sending.
		String xml = new String(packet.getPayload());
		return codec.fromXml(xml);
	}

	@Override
	public void send(PoloMessage message) throws IOException {
		// Strips the codec's newlines, then puts one newline between each pair of adjacent tags,
		// so every element starts on its own line.
		String xml = codec.toXml(message, 1).replace("\n", "").replace("><", ">\n<");
		PoloPacket packet = new PoloPacket("client", 1, (byte) 0, xml.getBytes());
		writePacket(packet);
	}

	@Override
	public void onError(Exception e) throws IOException {
		try {
			String xml = codec.errorToXml(e);
			byte[] payload = xml.getBytes();
			PoloPacket packet = new PoloPacket("client", 1, (byte) 0, payload);
			writePacket(packet);
		} catch (PoloException e1) {
			// The error could not be encoded, so nothing is sent.
		}
		
	}

	
}
