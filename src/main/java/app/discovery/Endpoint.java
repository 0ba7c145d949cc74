/*
 * Declares an identity, a type string and a release operation for an endpoint.
 */
package app.discovery;

public interface Endpoint
{
    public String getId();
    public String getType();
    public void release();
}
