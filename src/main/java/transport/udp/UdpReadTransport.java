/*
 * Receives UDP datagrams on a background task and serves them to blocking read calls through one
 * shared byte buffer. The receive task appends each packet at the buffer's position, while read
 * consumes from readPosition up to that position. Both sides hold the same lock, and the task
 * wakes readers with notifyAll when data arrives or when it exits. The socket must be open before
 * the task starts, and closing it is what ends the receive loop.
 */
package transport.udp;

import com.amazon.whisperlink.util.Log;
import com.amazon.whisperlink.util.b_2;

import java.net.DatagramPacket;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;

import org.apache.thrift.transport.TTransportException;

public class UdpReadTransport extends UdpTransportBase {
  @Override
  public void open() throws TTransportException {
    // The base class creates the socket first, because the receive task calls receive on it as
    // soon as it starts.
    super.open();

    // Start Receive Thread
    worker.i(1);
    worker.f(new ReceiveTask());
  }

  /**
   * Closing the socket first makes a pending receive fail. isOpen then reports false, so the task
   * marks itself stopped instead of logging an error.
   */
  @Override
  public void close() {
    // First close the socket
    super.close();

    // Stop the worker
    worker.n(2000L, 5000L);
  }

  /**
   * Waits at most once: after a notify from a new packet or from the task ending, it returns 0 if
   * still nothing is buffered. An interrupt is logged and handled the same way.
   */
  @Override
  public int read(byte[] buffer, int offset, int length) {
    synchronized (lock) {
      // Check if we need to wait for new data to come in
      if (available() <= 0) {
        try {
          lock.wait();
        } catch (InterruptedException e) {
          Log.b(TAG, "Exception when waiting for the data to become available");
        }
      }

      // Check if some data is still not available (if the socket was closed)
      if (available() <= 0) {
        return 0;
      }

      // The buffer's position marks the write end, so it is moved to readPosition for the copy and
      // restored afterwards. For example, with position 100, readPosition 40 and length 100, 60
      // bytes are copied and readPosition becomes 100.
      int available = available();
      int oldPosition = this.buffer.position();
      this.buffer.position(readPosition);
      int bytesToRead = length > available ? available : length;
      this.buffer.get(buffer, offset, bytesToRead);
      readPosition = this.buffer.position();
      this.buffer.position(oldPosition);
      return bytesToRead;
    }
  }

  @Override
  public void write(byte[] buffer, int offset, int length) {
    throw new UnsupportedOperationException("Write operation is not supported on an UDP Server Socket");
  }

  @Override
  public void flush() {}

  int getPort() {
    return socket.getLocalPort();
  }

  /**
   * Counts bytes received but not yet read, that is, the gap between readPosition and the write
   * position.
   */
  int available() {
    synchronized (lock) {
      return buffer.position() - readPosition;
    }
  }

  public UdpReadTransport() {
    super();
    synchronized (lock) {
      buffer = ByteBuffer.wrap(new byte[SOCKET_BUFFER_SIZE]);
      readPosition = buffer.position();
    }
  }

  /**
   * Loops on receive until stopped is set, either by h() or by a failure after the transport has
   * closed.
   */
  private class ReceiveTask extends b_2.b_3 {
    public ReceiveTask() {
      super("TUdpReader-Receive");
    }

    @Override
    public void h() {
      // Closing the socket also unblocks a receive that is waiting, so the loop sees stopped
      // promptly.
      stopped = true;
      UdpReadTransport parentTransport = UdpReadTransport.this;
      parentTransport.socket.close();
    }

    @Override
    protected void e() {
      // One array is reused for every packet, which is safe because its bytes are copied into the
      // shared buffer before the next receive.
      byte[] buffer = new byte[SOCKET_BUFFER_SIZE];
      while (!stopped) {
        DatagramPacket packet = new DatagramPacket(buffer, SOCKET_BUFFER_SIZE);
        UdpReadTransport parentTransport = UdpReadTransport.this;
        try {
          parentTransport.socket.receive(packet);
          if (packet.getLength() > 0) {
            synchronized (parentTransport.lock) {
              int oldPosition = parentTransport.buffer.position();
              // Check if the buffer has enough space
              if (packet.getLength() > parentTransport.buffer.remaining()) {
                parentTransport.buffer.limit(parentTransport.buffer.position());
                parentTransport.buffer.position(parentTransport.readPosition);
                parentTransport.buffer.compact();
                parentTransport.readPosition = 0;
              }

              // Still too large after compaction; the put below then throws and the packet is
              // dropped.
              if (packet.getLength() > parentTransport.buffer.remaining()) {
                Log.d(TAG, "Discarding UDP packet as the size is larger than buffer. " +
                    "Buffer Size :" + SOCKET_BUFFER_SIZE + ". Received Packet Size :" +
                    packet.getLength());
              }

              try {
                // A bulk put either copies the whole packet or none of it, so a dropped packet
                // leaves the buffer unchanged and no notify is sent.
                parentTransport.buffer.put(packet.getData(), 0, packet.getLength());
              } catch (BufferOverflowException boe) {
                Log.d(TAG, "BufferOverflow: Discarding UDP packet as the size is larger than buffer. " +
                    "Buffer Size :" + SOCKET_BUFFER_SIZE + ". Received Packet Size :" +
                    packet.getLength());
              }

              // Notify if a new data is added to the buffer
              if (oldPosition != parentTransport.buffer.position()) {
                parentTransport.lock.notifyAll();
              }
            }
          }
        } catch (Exception e) {
          // A failure after close is the normal way to stop; any other failure is logged and
          // receiving goes on.
          if (!parentTransport.isOpen()) {
            stopped = true;
            Log.b(TAG, "Socket closed already. Stopping continuous receive thread");
          } else {
            Log.e(TAG, "Exception when reading data from UDP Socket", e);
          }
        }
      }

      // Ensure that the parent threads are all waken up to notice that the server
      // has been stopped
      UdpReadTransport parentTransport = UdpReadTransport.this;
      synchronized (parentTransport.lock) {
        parentTransport.lock.notifyAll();
      }
    }

    /**
     * Volatile because h() may run on another thread than the receive loop that reads it.
     */
    private volatile boolean stopped = false;
  }

  private b_2 worker = new b_2("TUdpReader");
  private int readPosition;
  private ByteBuffer buffer;
  private final Object lock = new Object();
  /**
   * Sizes both the shared buffer and each receive packet, so one datagram never exceeds the
   * buffer's capacity.
   */
  private static final int SOCKET_BUFFER_SIZE = 65536;
  private static final String TAG = "TUdpReader";
}
