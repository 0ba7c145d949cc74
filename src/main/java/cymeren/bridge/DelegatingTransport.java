package cymeren.bridge;

import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

/**
 * This abstract transport simply delegates to another transport
 */
public abstract class DelegatingTransport extends TTransport {
	protected TTransport delegate;

	protected DelegatingTransport(TTransport a) {
		delegate = a;
	}

	/**
	 * Any failure of delegate.c() is ignored so that delegate.a() still runs. A null delegate
	 * makes this a no-op.
	 */
	public void a() {
		if (delegate == null)
			return;
		try {
			delegate.c();
		} catch (Exception x) {
		}
		delegate.a();
	}

	public void b(int timeout) {
		delegate.b(timeout);
	}

	public void c() throws TTransportException {
		if (delegate == null)
			return;
		delegate.c();
	}

	/**
	 * Unlike a, c and i, these three have no null check and need a non-null delegate.
	 */
	public byte[] d() {
		return delegate.d();
	}

	public int e() {
		return delegate.e();
	}

	public int f() {
		return delegate.f();
	}

	public boolean i() {
		return (delegate == null) ? false : delegate.i();
	}

	/**
	 * Only END_OF_FILE turns into -1; every other transport exception is rethrown unchanged.
	 */
	public int k(byte[] buff, int off, int len) throws TTransportException {
		try {
			return delegate.k(buff, off, len);
		} catch (TTransportException x) {
			// this distinguishes between a normal end of stream and an exception
			if (x.getType() == TTransportException.END_OF_FILE)
				return -1;
			throw x;
		}
	}

	public int l(byte[] buff, int off, int len) throws TTransportException {
		try {
			return delegate.l(buff, off, len);
		} catch (TTransportException x) {
			// this distinguishes between a normal end of stream and an exception
			if (x.getType() == TTransportException.END_OF_FILE)
				return -1;
			throw x;
		}
	}

	public void n(byte[] buff, int off, int len) throws TTransportException {
		delegate.n(buff, off, len);
	}
}
