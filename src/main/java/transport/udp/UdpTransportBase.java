/*
 * Holds the DatagramSocket shared by the UDP read and write transports, creating it lazily in open
 * and clearing it in close so that isOpen reflects both steps.
 */
package transport.udp;

import com.amazon.whisperlink.util.Log;

import java.net.DatagramSocket;
import java.net.SocketException;

import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

public abstract class UdpTransportBase extends TTransport {
  @Override
  public void close() {
    if (socket != null) {
      socket.close();
      socket = null;
      Log.b(TAG, "Closing the Datagram socket");
    }
  }

  @Override
  public boolean isOpen() {
    return (socket != null && !socket.isClosed()) ? true : false;
  }

  @Override
  public void open() throws TTransportException {
    // A socket already present, including one injected by UdpWriteTransport, is kept; repeated
    // open calls don't replace it.
    if (socket == null) {
      try {
        socket = new DatagramSocket();
        socket.setTrafficClass(16);
      } catch (SocketException e) {
        throw new TTransportException("Could not open a datagram socket");
      }
    }
  }

  /**
   * Volatile so the receive thread in UdpReadTransport sees the null written by close.
   */
  protected volatile DatagramSocket socket = null;
  private static final String TAG = "TUdpBase";
}
