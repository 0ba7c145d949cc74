/*
 * Server end of the in-process transport. Incoming client transports wait in a bounded queue, and
 * b() takes them one at a time, applies the server timeout and opens them. e() starts the server
 * by setting running, dropping any stale pill and registering in the registry. c(), which d() also
 * calls, unregisters, clears running and queues a poison pill so a thread blocked in take() wakes
 * and returns null. e() must run before b() or offerClient, since both throw while not running.
 */
package app.memory;

import com.amazon.whisperlink.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

public class MemoryServerTransport extends TServerTransport {
   /**
    * This one sentinel is shared by every instance. It is compared by identity only and is never
    * opened or returned to a caller.
    */
   private static final MemoryTransport POISON_PILL = new MemoryTransport((MemoryServerRegistry)null, "poison", 0, false);
   /**
    * Capacity is 200. offerClient waits up to one second for space, so a 201st unaccepted client
    * fails as busy after that wait.
    */
   private BlockingQueue queue = new LinkedBlockingQueue(200);
   private volatile boolean running = false;
   private final MemoryServerRegistry registry;
   private final String serviceId;
   private int timeout;

   MemoryServerTransport(MemoryServerRegistry registry, String serviceId, int timeout) {
      this.registry = registry;
      this.serviceId = serviceId;
      this.timeout = timeout;
   }

   @Override
   protected TTransport b() throws TTransportException {
      // Accepting on a stopped server fails at once with code 6 instead of blocking on the queue.
      if (!this.running) {
         throw new TTransportException(6, "Can't accept while TWpMemoryServerTransport closed! ");
      } else {
         try {
            MemoryTransport transport = (MemoryTransport)this.queue.take();
            // running is checked again after take(). A client dequeued after close is therefore
            // not opened, and the pill ends the wait with a null result.
            if (this.running && transport != POISON_PILL) {
               // The server's timeout replaces the client copy's own before opening, so every
               // accepted connection uses the server setting.
               transport.setTimeout(this.timeout);
               transport.j();
               return transport;
            }
            this.queue.clear();
         } catch (InterruptedException e) {
            Log.f("TWpMemoryServerTransport", "Server socket interrupted");
         }

         return null;
      }
   }

   @Override
   public void c() {
      if (this.running) {
         Log.b("TWpMemoryServerTransport", "Closing server transport " + this.serviceId);
         this.registry.unregisterServer(this);
         this.running = false;
         // The pill is offered only after running is cleared, so the woken thread sees the stopped
         // state.
         this.queue.offer(POISON_PILL);
      }
   }

   @Override
   public void d() {
      this.c();
   }

   @Override
   public void e() {
      // Removing a pill left by an earlier close keeps a restarted server's first accept from
      // returning null at once.
      this.queue.remove(POISON_PILL);
      this.running = true;
      this.registry.registerServer(this);
   }

   public void offerClient(MemoryTransport transport) throws TTransportException {
      if (!this.running) {
         throw new TTransportException(1, "Server socket is not running");
      } else {
         try {
            // A null transport makes offer throw NullPointerException, which is mapped below to a
            // transport error.
            boolean offered = this.queue.offer(transport, 1000L, TimeUnit.MILLISECONDS);
            if(!offered) {
               throw new TTransportException("Connection failed. Server transport is busy.");
            }
         } catch (InterruptedException e) {
            throw new TTransportException("Interrupted when making connection");
         } catch (NullPointerException e) {
            throw new TTransportException("Transport is null");
         }
      }
   }

   public String getServiceId() {
      return this.serviceId;
   }
}
