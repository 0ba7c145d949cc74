/*
 * Declares no members of its own beyond those of ServiceTransport.
 */
package cymeren.bridge;

import service.ServiceTransport;

public interface CacheTransport extends ServiceTransport {}
