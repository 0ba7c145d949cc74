/*
 * Adds to ServiceInfo the opening of named client or local channels, and client or server
 * channels, each with a timeout.
 */
package cymeren.bridge;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;

public interface TransportFactory extends ServiceInfo
{
	TTransport openChannel(String s,int timeoutMs);
	TServerTransport getClientChannel (String c, int timeoutMs);
	TServerTransport getServerChannel (String c, int timeoutMs);
	TTransport openLocalChannel (String channel, int timeoutMs);
}
