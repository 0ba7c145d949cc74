/*
 * Factory named "cache" that reports itself persistent and whose start and stop do nothing.
 * Channel opens return a LocalChannelTransport holding only the given name. Server and client
 * channel requests both return one NullServerTransport, shared by every instance and created on
 * first use. Features are built once per instance with h(1), and ordering compares them through
 * TransportFeatures.a.
 */
package cymeren.bridge;

import com.amazon.whisperlink.transport.TransportFeatures;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;

public class CacheTransportFactory implements TransportFactory {
	private static NullServerTransport nullTransport;

	private TransportFeatures features;

	private static TServerTransport getNullTransport() {
		if (nullTransport == null)
			nullTransport = new NullServerTransport();
		return nullTransport;
	}

	public TTransport openChannel(String channel, int timeoutMs) {
		return new LocalChannelTransport(channel);
	}

	public TransportFeatures getFeatures() {
		if (features == null) {
			features = new TransportFeatures();
			features.h(1);
		}
		return features;
	}

	public int compareTo(Object t) {
		// An argument that is not a ServiceInfo throws ClassCastException.
		return compareFeatures((ServiceInfo) t);
	}

	public int compareFeatures(ServiceInfo x) {
		return getFeatures().a(x.getFeatures());
	}

	public boolean isPersistent() {
		return true;
	}

	public String getName() {
		return "cache";
	}

	public TServerTransport getServerChannel(String c, int timeoutMs) {
		return getNullTransport();
	}

	public TServerTransport getClientChannel(String c, int timeoutMs) {
		return getNullTransport();
	}

	public TTransport openLocalChannel(String s, int timeoutMs) {
		return new LocalChannelTransport(s);
	}

	public void start() {
	}

	public void stop() {
	}
}
