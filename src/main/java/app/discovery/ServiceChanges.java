/*
 * Holds the sids of services added and removed as two public mutable sets, with a readable
 * toString for logging.
 */
package app.discovery;

import java.util.HashSet;
import java.util.Set;

public class ServiceChanges
{
    public Set addedSids;
    public Set removedSids;

    public ServiceChanges()
    {
        addedSids = new HashSet();
        removedSids = new HashSet();
    }

    public String toString()
    {
        return (new StringBuilder()).append("added=").append(addedSids).append(", removed sid(s)=").append(removedSids).toString();
    }
}
