/*
 * Frames pairing messages as binary packets: a 64-byte header made of a 32-byte NUL-padded name, a
 * 4-byte big-endian payload length, a 2-byte version, a 1-byte type and 25 zero bytes, followed by
 * the payload. readPacket parses this layout from a stream and writeTo writes it out, and both go
 * through the static big-endian helpers for the number fields.
 */
package polo.wire;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PoloPacket {
	
	private String name;
	private int version;
	private byte type;
	private byte[] payload;
	
	
	public PoloPacket(String name, int version, byte type, byte[] payload) {
		this.name = name;
		this.version = version;
		this.type = type;
		this.payload = payload;
	}

	public static PoloPacket readPacket(InputStream is) throws IOException {
		
		//Read Name
		String name = new String(readFully(is, 32));
		// Removes every NUL byte, so the padding disappears and a name shorter than 32 bytes comes
		// back as it was written.
		name = name.replace("\0", "");
		
		//Read Length
		long length = bytesToUInt32(readFully(is, 4));
		
		//Read Version
		int version = bytesToUInt16(readFully(is, 2));
		
		//Read Type
		byte type = readFully(is, 1)[0];
		
		//Read Extra
		readFully(is, 25);
		
		//Read Payload
		if (length > Integer.MAX_VALUE) {
			// A length of 2^31 or more cannot size a Java array, so it is rejected before any
			// payload byte is read.
			throw new IOException("Invalid payload length: " + length);
		}
		byte[] payload = readFully(is, (int) length);
		
		return new PoloPacket(name, version, type, payload);
	}

	private static final long bytesToUInt32(byte[] b) {
		// Big-endian unsigned: the bytes 00 00 01 02 give (1 << 8) | 2 = 258, and masking with
		// 0xFF stops bytes above 0x7F from being sign-extended.
		return ((( ((long) b[0]) & 0xFF) << 8
				| (((long) b[1]) & 0xFF)) << 8
				| (((long) b[2]) & 0xFF)) << 8
				| (((long) b[3]) & 0xFF);
	}
	
	public static final byte[] int32ToBytes(int receiverVersion) {
		return new byte[] { (byte) ((receiverVersion >> 24) & 0xFF),
				(byte) ((receiverVersion >> 16) & 0xFF),
				(byte) ((receiverVersion >> 8) & 0xFF),
				(byte) (receiverVersion & 0xFF) };
	}
	
	public static final byte[] int16ToBytes(int i) {
		return new byte[]{(byte) ((i >> 8) & 0xFF),
				(byte) (i & 0xFF)};
	}
	
	private static byte[] readFully(InputStream is, int i) throws IOException {
		if (i < 0) {
			throw new IOException("Invalid length: " + i);
		}
		// Reads in chunks of at most 8192 bytes and lets the buffer grow as data arrives, so a
		// large declared length does not allocate its full size before those bytes exist.
		int chunkSize = Math.min(i, 8192);
		ByteArrayOutputStream buffer = new ByteArrayOutputStream(chunkSize);
		byte[] chunk = new byte[chunkSize];
		int remaining = i;
		while (remaining > 0) {
			int read = is.read(chunk, 0, Math.min(chunk.length, remaining));
			// read returns -1 at end of stream, so a stream that ends early raises IOException
			// instead of yielding fewer bytes.
			if (read < 0) {
				throw new IOException("Stream closed while reading.");
			}
			buffer.write(chunk, 0, read);
			remaining -= read;
		}
		return buffer.toByteArray();
	}

	public static final int bytesToUInt16(byte[] b) {
		return (b[0] & 0xFF) << 8 | (b[1] & 0xFF);
	}
	
	/**
	 * Copies the name's default-charset bytes and zero-fills the rest, cutting any name longer
	 * than length; "client" with 32 gives 6 bytes and then 26 zeros.
	 */
	public static final byte[] padName(String name, int length) {
		byte[] result = new byte[length];
		byte[] nameBytes = name.getBytes();
		for(int i=0; i< length; i++) {
			if (i < nameBytes.length) {
				result[i] = nameBytes[i];
			} else {
				result[i] = 0;
			}
		}
		return result;
	}

	public byte[] getPayload() {
		return payload;
	}
	
	public byte[] serialize() throws IOException {
		// 64 is the fixed header size, so the buffer never has to grow.
		ByteArrayOutputStream os = new ByteArrayOutputStream(64 + payload.length);
		this.writeTo(os);
		return os.toByteArray();
	}
	
	public void writeTo(OutputStream os) throws IOException {
		os.write(padName(name, 32));
		os.write(int32ToBytes(payload.length));
		os.write(int16ToBytes(version));
		os.write(type);
		byte[] empty = new byte[25];
		os.write(empty);
		os.write(payload);
	}
}
