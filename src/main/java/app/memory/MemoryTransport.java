/*
 * In-process Thrift transport built from two piped streams. A client opened with registerOnOpen
 * builds a paired copy whose input reads this transport's output and whose output feeds this
 * transport's input. It then hands that copy to the registry, which queues it at the server with
 * the same service id. Reads and writes run on a private two-thread pool and wait at most timeout
 * milliseconds, so a stalled pipe gives a timeout error rather than hanging the caller. Closing
 * flushes the streams, closes them and shuts the pool down.
 */
package app.memory;

import com.amazon.whisperlink.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.transport.TTransportException;

public class MemoryTransport extends TIOStreamTransport {
   private final ExecutorService executor;
   private final MemoryServerRegistry registry;
   /**
    * This is the limit in milliseconds for each read or write wait. The server overwrites it when
    * it accepts the transport.
    */
   private int timeout;
   private final String serviceId;
   private final int threadCount = 2;
   /**
    * Paired copies and the poison pill are built with false, so opening them never registers a
    * further copy.
    */
   private boolean registerOnOpen;
   /**
    * open is volatile because it is set in j() or a() and checked in read and write, possibly on
    * other threads.
    */
   private volatile boolean open;

   MemoryTransport(MemoryServerRegistry registry, String serviceId, int timeout, boolean registerOnOpen) {
      this.registerOnOpen = true;
      this.open = false;
      this.registry = registry;
      // The inherited field b holds this transport's output pipe. Its input counterpart, a, is set
      // only when a pair is cross-connected.
      this.b = new PipedOutputStream();
      this.timeout = timeout;
      this.serviceId = serviceId;
      this.registerOnOpen = registerOnOpen;
      // Two threads allow one read and one write to be pending at the same time.
      this.executor = Executors.newFixedThreadPool(2);
   }

   private void registerWithRegistry() throws TTransportException {
      // This runs after open is set. A TTransportException from the registry, such as no server or
      // a busy server, propagates out of j().
      this.registry.addIncomingConnection(this.serviceId, this.createPairedTransport());
   }

   private MemoryTransport createPairedTransport() throws TTransportException {
      MemoryTransport copy = new MemoryTransport(this.registry, this.serviceId, this.timeout, false);

      try {
         // The copy reads what this transport writes, and this transport reads what the copy
         // writes, giving a two-way channel from two one-way pipes. A PipedOutputStream can be
         // connected only once, so each transport is paired a single time.
         copy.connectInputStream(this.b);
         this.connectInputStream(copy.b);
      } catch (IOException e) {
         throw new TTransportException(0, "Error paring transport streams", e);
      }

      return copy;
   }

   private void connectInputStream(OutputStream os) throws IOException {
      // The PipedInputStream constructor connects to the given output end. os must be a
      // PipedOutputStream or the cast fails.
      this.a = new PipedInputStream((PipedOutputStream)os);
   }

   @Override
   public void a() {
      // The open check makes repeated close calls do nothing after the first.
      if (this.open) {
         try {
            // A TTransportException from super.c() is logged and ignored, so the remaining
            // shutdown steps still run.
            super.c();
         } catch (TTransportException e) {
            Log.b("TWpMemoryTransport", "Error when flushing");
         }

         super.a();
         this.open = false;
         // shutdown lets already submitted tasks finish but accepts no new ones. Later read and
         // write calls are rejected by the open check before reaching the pool.
         this.executor.shutdown();
      }
   }

   @Override
   public boolean i() {
      return this.open;
   }

   @Override
   public void j() throws TTransportException {
      // Opening twice is a no-op, so a transport that is already open is neither reopened nor
      // registered again.
      if (!this.open) {
         super.j();
         this.open = true;
         if (this.registerOnOpen) {
            this.registerWithRegistry();
         }
      }

   }

   @Override
   public int read(final byte[] buf, final int off, final int len) throws TTransportException {
      if (!this.open) {
         throw new TTransportException(1, "Transport is not open");
      } else {
         Future future = null;
         try {
            Callable task = new Callable() {
               @Override
               public Integer call() throws IOException {
                  // This runs on the pool. a is the inherited input field, here a PipedInputStream
                  // that blocks until the paired side writes.
                  return a.read(buf, off, len);
               }
            };
            future = this.executor.submit(task);
            // Blocks at most timeout ms. A timeout cancels the submitted read task and throws
            // code 3.
            return ((Integer)future.get((long)this.timeout, TimeUnit.MILLISECONDS)).intValue();
         } catch (InterruptedException e) {
            throw new TTransportException(0, "Interrupted when reading", e);
         } catch (ExecutionException e) {
            throw new TTransportException(0, "Execution exception when reading", e);
         } catch (TimeoutException e) {
            // Cancelling with interrupt breaks the blocked pipe read, which frees one of the two
            // pool threads for later calls.
            future.cancel(true);
            throw new TTransportException(3, "Timed out when reading", e);
         } catch (Exception e) {
            // Anything not caught above, such as a runtime exception thrown by get, maps to code
            // 4.
            throw new TTransportException(4, "Exception when reading", e);
         }
      }
   }

   @Override
   public void write(final byte[] buf, final int off, final int len) throws TTransportException {
      if (!this.open) {
         throw new TTransportException(1, "Transport is not open");
      } else {
         try {
            Callable task = new Callable() {
               @Override
               public Integer call() throws IOException {
                  b.write(buf, off, len);
                  return 0;
               }
            };
            Future future = this.executor.submit(task);
            // The result is ignored. The timed wait only bounds how long a blocked pipe write can
            // hold up the caller.
            future.get((long)this.timeout, TimeUnit.MILLISECONDS);
         } catch (InterruptedException e) {
            throw new TTransportException(0, "Interrupted when writing", e);
         } catch (ExecutionException e) {
            throw new TTransportException(0, "Execution exception when writing", e);
         } catch (TimeoutException e) {
            throw new TTransportException(3, "Timed out when writing", e);
         } catch (Exception e) {
            throw new TTransportException(4, "Exception when writing", e);
         }
      }
   }

   public String getServiceId() {
      return this.serviceId;
   }

   /**
    * Used by the server on accept. The new value applies to the next read or write wait.
    */
   public void setTimeout(int timeout) {
      this.timeout = timeout;
   }
}
