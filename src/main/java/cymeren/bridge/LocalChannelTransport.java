/*
 * Transport that holds only a channel name: a() and j() do nothing, i() always returns true, and
 * k() and n() throw. Its static Hashtable, shared by all instances, maps names to objects through
 * putLocal, getLocal and removeLocal, and Hashtable rejects null keys or values with
 * NullPointerException.
 */
package cymeren.bridge;

import java.util.Hashtable;

import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

public class LocalChannelTransport extends TTransport {
	private String channelName;

	private static final Hashtable channels = new Hashtable();

	public LocalChannelTransport(String s) {
		channelName = s;
	}

	public static Object getLocal(String s) {
		return channels.get(s);
	}

	public static void removeLocal(String s) {
		channels.remove(s);
	}

	public static void putLocal(String s, Object value) {
		channels.put(s, value);
	}

	public void a() {
	}

	public boolean i() {
		return true;
	}

	public void j() {
	}

	public int k(byte[] buff, int off, int len) throws TTransportException {
		throw new TTransportException("Should not be read!!");
	}

	public void n(byte[] buff, int off, int len) throws TTransportException {
		throw new TTransportException("Should not be written to!!");
	}

	public String getName() {
		return channelName;
	}
}
