/*
 * Server transport whose b() always throws TTransportException, so it yields no connections; c()
 * and e() do nothing.
 */
package cymeren.bridge;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

public class NullServerTransport extends TServerTransport {
	protected TTransport b() throws TTransportException {
		throw new TTransportException(
				"Can't accept connections with this transport.");
	}

	public void c() {
	}

	public void e() {
	}
}
