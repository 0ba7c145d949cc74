/*
 * Accumulates service additions into a ServiceChanges batch that takePending hands out and
 * replaces with a fresh one. A merged description whose sid is pending removal cancels that
 * removal instead of being recorded as added. Only takePending raises the changed flag, so the
 * first merge after each take returns true, and later merges, or any after reset, return false.
 * Every method synchronizes on the instance.
 */
package app.discovery;

import com.amazon.whisperlink.service.Description;

import java.util.ArrayList;
import java.util.List;

public class PendingDescriptions {
    private boolean changed;
    private ServiceChanges pending;

    public PendingDescriptions() {
        reset();
    }

    public synchronized boolean addDescription(Description description) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        arrayList.add(description);
        return mergeDescriptions(arrayList);
    }

    public synchronized boolean mergeDescriptions(List<Description> list) {
        for (Description next : list) {
            if (this.pending.removedSids.contains(next.sid)) {
                this.pending.removedSids.remove(next.sid);
            } else {
                this.pending.addedSids.add(next);
            }
        }
        if (this.changed) {
            this.changed = false;
            return true;
        }
        return false;
    }

    public synchronized void reset() {
        this.pending = new ServiceChanges();
        this.changed = false;
    }

    public synchronized ServiceChanges takePending() {
        ServiceChanges serviceChanges;
        serviceChanges = this.pending;
        this.pending = new ServiceChanges();
        this.changed = true;
        return serviceChanges;
    }
}
