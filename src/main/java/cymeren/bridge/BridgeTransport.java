/*
 * Wraps a transport and, on j(), exchanges one optional Device record through the Thrift protocol
 * b_2 ahead of other traffic. The client side writes a presence flag and then the Device. The
 * server side reads that flag and, if it is set, reads the Device into its own field. The
 * one-argument constructor makes a server with no Device, and the two-argument one makes a client.
 * Two flags make each direction happen at most once per instance.
 */
package cymeren.bridge;

import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.util.Log;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

public class BridgeTransport extends DelegatingTransport {
	private boolean deviceWritten;
	private boolean deviceRead;
	private boolean server;
	private Device device;

	public BridgeTransport(TTransport delegate) {
		this(delegate, null, true);
	}

	public BridgeTransport(TTransport delegate, Device d) {
		this(delegate, d, false);
	}

	public BridgeTransport(TTransport delegate, Device d, boolean isServer) {
		super(delegate);
		this.device = d;
		this.server = isServer;
	}

	private void writeDevice() throws TTransportException {
		if (!deviceWritten) {
			try {
				TProtocol output = new org.apache.thrift.protocol.b_2(delegate);
				output.v(device != null);
				if (device != null)
					device.write(output);
				// Set only after a full write, so a failed write leaves it false and a later j()
				// tries again.
				deviceWritten = true;
			} catch (TException x) {
				Log.e("TBridgeTransport", "Open Client Error:", x);
				throw new TTransportException("Bad write of Device",x);
			}
		}		
	}

	private void readDevice() throws TTransportException {
		if (!deviceRead) {
			try {
				TProtocol input = new org.apache.thrift.protocol.b_2(delegate);
				if (input.c()) {
					device = new Device();
					device.read(input);
				}
				deviceRead = true;
			} catch (TException x) {
				Log.e("TBridgeTransport", "Open Server Error:", x);
				throw new TTransportException("Bad read of Device",x);
			}
		}
	}

	public void j() throws TTransportException {
		// first, open the delegate transport
		if (!delegate.i() && !server)
			delegate.j();

		if (server)
			readDevice();
		else {
			writeDevice();
		}
	}
}
