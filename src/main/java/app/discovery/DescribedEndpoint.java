/*
 * Extends Endpoint with access to the endpoint's service Description.
 */
package app.discovery;

import com.amazon.whisperlink.service.Description;

public interface DescribedEndpoint
    extends Endpoint
{
    public Description getDescription();
}
