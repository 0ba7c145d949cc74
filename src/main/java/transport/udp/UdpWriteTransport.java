/*
 * Collects Thrift output in a fixed 65536-byte buffer and sends everything written since the last
 * flush as one datagram to a fixed remote address. Reads are refused. The socket comes from the
 * base class's open unless one is passed to the package-private constructor.
 */
package transport.udp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;

import org.apache.thrift.transport.TTransportException;

import common.StringUtil;

public class UdpWriteTransport extends UdpTransportBase {
  @Override
  public int read(byte[] buffer, int offset, int length) {
    throw new UnsupportedOperationException("Read is not supported on an UDP Client");
  }

  @Override
  public void write(byte[] buffer, int offset, int length) throws TTransportException {
    synchronized (lock) {
      try {
        // A bulk put that doesn't fit copies nothing, so a failed write leaves the earlier
        // buffered bytes intact.
        this.buffer.put(buffer, offset, length);
      } catch (BufferOverflowException e) {
        throw new TTransportException("Messages more than " + SOCKET_BUFFER_SIZE +
            " are not supported. Failed message size :" + length);
      }
    }
  }

  @Override
  public void flush() throws TTransportException {
    // For example, writes of 10 and then 20 bytes leave position 30; flip sets limit 30, and one
    // 30-byte datagram is sent. The finally clause empties the buffer even when send fails, so the
    // next message never starts with stale bytes.
    synchronized (lock) {
      try {
        // Drain the buffer into a single datagram
        buffer.flip();
        int bufferFlipSize = buffer.limit();
        byte[] drainBuffer = new byte[bufferFlipSize];
        buffer.get(drainBuffer, 0, buffer.limit());
        DatagramPacket packet = new DatagramPacket(drainBuffer, 0, bufferFlipSize,
            remoteAddress);
        socket.send(packet);
      } catch (IOException e) {
        throw new TTransportException("Exception when writing data from UDP Socket", e);
      } finally {
        buffer.clear();
      }
    }
  }

  /**
   * Passes a null socket so the base class's open creates one later.
   */
  public UdpWriteTransport(String remoteHost, int remotePort) {
    this(remoteHost, remotePort, (DatagramSocket)null);
  }

  UdpWriteTransport(String remoteHost, int remotePort, DatagramSocket socket) {
    super();
    // Rejects both null and empty hosts, despite the wording of the message.
    if (StringUtil.isNullOrEmpty(remoteHost)) {
      throw new IllegalArgumentException("Remote host cannot be null");
    }
    // InetSocketAddress tries to resolve the host name here, once per transport.
    remoteAddress = new InetSocketAddress(remoteHost, remotePort);
    this.socket = socket;
    synchronized (lock) {
      buffer = ByteBuffer.wrap(new byte[SOCKET_BUFFER_SIZE]);
    }
  }

  protected InetSocketAddress remoteAddress;
  private final Object lock = new Object();
  private static final int SOCKET_BUFFER_SIZE = 65536;
  private ByteBuffer buffer;
}
