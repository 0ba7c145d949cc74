/*
 * Comparable contract for a named service with features, persistence and start/stop.
 */
package cymeren.bridge;

import com.amazon.whisperlink.transport.TransportFeatures;

public interface ServiceInfo extends Comparable
{
	boolean isPersistent();
	TransportFeatures getFeatures();
	void start();
	void stop();
	String getName();
}
