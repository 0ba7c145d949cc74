/*
 * Creates the transport named "memory". All client and server transports it makes share one static
 * registry, so a client opened with an id connects to the server registered in this process under
 * that id. The ip argument is used only as that service id. start and stop do nothing, and
 * isAvailable always returns true.
 */
package app.memory;

import com.amazon.whisperlink.transport.TransportFeatures;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;

import transport.ServiceInfo;
import transport.TransportFactory;

public class MemoryTransportFactory implements TransportFactory {
   /**
    * The registry is static so every factory instance in the process pairs clients with the same
    * set of servers.
    */
   private static final MemoryServerRegistry registry = new MemoryServerRegistry();

   @Override
   public TTransport newClientTransport(String ip, int connectionTimeout) {
      if (connectionTimeout <= 0) {
         // A zero or negative timeout becomes 3 × 3,600,000 = 10,800,000 ms, which is three hours.
         connectionTimeout = 3600000 * 3;
      }

      return new MemoryTransport(registry, ip, connectionTimeout, true);
   }

   @Override
   public TransportFeatures getFeatures() {
      TransportFeatures features = new TransportFeatures();
      features.h(1);
      return features;
   }

   public int compareFeatures(ServiceInfo service) {
      TransportFeatures features = this.getFeatures();
      // compareTo delegates here and casts its argument, so anything that is not a ServiceInfo
      // fails with ClassCastException.
      return features.a(service.getFeatures());
   }

   @Override
   public boolean isAvailable() {
      return true;
   }

   @Override
   public void start() {
   }

   @Override
   public void stop() {
   }

   @Override
   public String getName() {
      return "memory";
   }

   @Override
   public int compareTo(Object o) {
      return this.compareFeatures((ServiceInfo) o);
   }

   @Override
   public TServerTransport openServerTransport(String ip, int connectionTimeout) {
      // The open and new forms are identical. Neither starts the server; it starts only when its
      // e() is called.
      return this.newServerTransport(ip, connectionTimeout);
   }

   @Override
   public TServerTransport newServerTransport(String ip, int connectionTimeout) {
      if (connectionTimeout <= 0) {
         // This uses the same default as the client side, so with no timeout given, accepted
         // connections also wait up to three hours.
         connectionTimeout = 3600000 * 3;
      }

      return new MemoryServerTransport(registry, ip, connectionTimeout);
   }

   @Override
   public TTransport openClientTransport(String ip, int connectionTimeout) {
      return this.newClientTransport(ip, connectionTimeout);
   }
}
