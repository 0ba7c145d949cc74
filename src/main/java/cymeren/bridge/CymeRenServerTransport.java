/*
 * Server transport that wraps each connection from the delegate in a whisperlink a_2 built with
 * this instance's channel name and secure flag, then applies the forcePersistent setting through
 * P(). Failures raised before the wrapper exists are rethrown as they are. Whisperlink and
 * transport failures raised after it exists run the wrapper's a() and rethrow a wrapped exception
 * of the same kind. Any other exception runs delegate.c(), ignoring its errors, and becomes a
 * TTransportException.
 */
package cymeren.bridge;

import com.amazon.whisperlink.exception.WPTException;
import com.amazon.whisperlink.util.Log;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

public class CymeRenServerTransport extends DelegatingServerTransport {
	protected String channel;
	protected boolean forcePersistent;
	protected boolean secure;

	public CymeRenServerTransport(TServerTransport trans, String channel) {
		this(trans, null, channel, false);
	}

	public CymeRenServerTransport(TServerTransport trans, String channel,
			boolean forcePersistent, boolean secure) {
		this(trans, null, channel, secure);
		this.forcePersistent = forcePersistent;
	}

	public CymeRenServerTransport(TServerTransport trans, ConnectionConfig config,
			String channel, boolean secure) {
		super(trans);
		this.channel = channel;
		this.secure = secure;
	}

	@Override
	protected TTransport b() throws TTransportException {
		Log.b("TCymeRenServerTransport",
				"WL Transport AcceptImpl chan=" + channel);

		com.amazon.whisperlink.transport.a_2 transport = null;
		try {
			TTransport client = delegate.a();
			transport = new com.amazon.whisperlink.transport.a_2(client, null,
					channel, secure);
			transport.P(forcePersistent);
			return transport;
		} catch (WPTException x) {
			// failures before the transport exists are passed on unchanged
			if (transport == null)
				throw x;
			Log.e("TCymeRenServerTransport",
					"Fail to open TCymeRenTransport during TCymeRenServerTransport accept",
					x);
			// Once the wrapper exists, only P() is left to fail, so the wrapper's a() is run
			// before the error is rethrown with the same WPTException type.
			transport.a();
			throw new WPTException(x.getType(), x);
		} catch (TTransportException x) {
			if (transport == null)
				throw x;
			Log.e("TCymeRenServerTransport",
					"Fail to open TCymeRenTransport during TCymeRenServerTransport accept",
					x);
			transport.a();
			throw new TTransportException(x);
		} catch (Exception x) {
			Log.c("TCymeRenServerTransport", "Problem accepting connection", x);
			try {
				delegate.c();
			} catch (Exception e) { }
			throw new TTransportException(x);
		}
	}
}
