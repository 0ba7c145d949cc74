/*
 * Wraps each transport returned by the delegate's a() in a server-mode BridgeTransport and runs
 * its j() before returning it.
 */
package cymeren.bridge;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

public class BridgeAcceptor extends DelegatingServerTransport {
	public BridgeAcceptor(TServerTransport delegate) {
		super(delegate);
	}

	protected TTransport b() throws TTransportException {
		BridgeTransport result = new BridgeTransport(delegate.a());
		result.j();
		return result;
	}
}
