/*
 * Maps service ids to running in-process server transports. This lets a client transport find its
 * server by id and hand it the paired end of a connection. All three methods synchronize on the
 * registry, so registration, removal and connection hand-off never interleave.
 */
package app.memory;

import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.transport.TTransportException;

public class MemoryServerRegistry {
   /**
    * The raw map is keyed by service id. A second server registered under the same id replaces the
    * first.
    */
   private final Map transports = new HashMap();

   MemoryServerRegistry() {
   }

   public synchronized void addIncomingConnection(String serviceId, MemoryTransport transport) throws TTransportException {
      if (serviceId != null && transport != null) {
         // The transport must carry the same service id as the lookup key. A mismatch or null
         // input gives code 0, while an id with no registered server gives code 1.
         if (!serviceId.equals(transport.getServiceId())) {
            throw new TTransportException(0, "Service ID's don't match when adding incoming connection");
         } else if (this.transports.containsKey(serviceId)) {
            ((MemoryServerTransport)this.transports.get(serviceId)).offerClient(transport);
         } else {
            throw new TTransportException(1, "Server socket is not running");
         }
      } else {
         throw new TTransportException(0, "Invalid input when adding incoming connection");
      }
   }

   public synchronized void registerServer(MemoryServerTransport transport) {
      // Null transports or null ids are ignored without an exception.
      if (transport != null && transport.getServiceId() != null) {
         this.transports.put(transport.getServiceId(), transport);
      }

   }

   public synchronized void unregisterServer(MemoryServerTransport transport) {
      if (transport != null && transport.getServiceId() != null) {
         this.transports.remove(transport.getServiceId());
      }

   }
}
