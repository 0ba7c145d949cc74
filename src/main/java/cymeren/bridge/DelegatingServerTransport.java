/*
 * Abstract server transport that forwards c, d and e to a wrapped delegate. Subclasses supply b()
 * and reach the delegate through the protected field.
 */
package cymeren.bridge;

import org.apache.thrift.transport.TServerTransport;

public abstract class DelegatingServerTransport extends TServerTransport {
	protected TServerTransport delegate;

	public DelegatingServerTransport(TServerTransport a) {
		delegate = a;
	}

	public void c() {
		delegate.c();
	}

	public void d() {
		delegate.d();
	}

	public void e() {
		delegate.e();
	}

	public TServerTransport getDelegate() {
		return delegate;
	}
}
