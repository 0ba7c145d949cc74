/*
 * Receives add, remove and resolve events for mDNS services and forwards them to an a_2 instance
 * built from the transport, manager and callbacks. Each event name is screened first: null names,
 * and names containing the string from d_2.x(), are dropped. Resolve events pass further checks on
 * a_2. The name is then put in an in-flight set, so at most one Runnable handed to c_2.o resolves
 * a given name at a time. That Runnable removes the name when it finishes, even on failure, and
 * stopListening clears the set.
 */
package discovery.jmdns;

import com.amazon.whisperlink.core.android.explorers.a_2;
import com.amazon.whisperlink.jmdns.ServiceEvent;
import com.amazon.whisperlink.util.Log;
import com.amazon.whisperlink.util.c_2;
import com.amazon.whisperlink.util.d_2;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.discovery.ExplorerCallbacks;
import app.discovery.Transport;

/**
 * JMDNS service listener.
 */
public class JmdnsServiceListener implements b4.c_2 {
    private final com.amazon.whisperlink.core.android.explorers.a_2 explorer;

    /**
     * Guards the check-then-add on resolving; the synchronized set alone would not make contains
     * followed by add atomic.
     */
    private Object lock = new Object();
    private Set resolving = Collections.synchronizedSet(new HashSet());

    public JmdnsServiceListener(Transport explorer, JmdnsManager manager,
            ExplorerCallbacks callbacks) {
        this.explorer = new a_2(
                explorer, manager, callbacks);
    }

    private boolean isValidRemoteService(String name) {
        if (name == null) {
            Log.b("JmdnsServiceListener", "Service name is null.");
            return false;
        }

        // A name containing d_2.x() is logged as the local device and ignored, so this device's
        // own advertisement is not reported.
        if (name.contains(d_2.x())) {
            // Filter out local service
            Log.b("JmdnsServiceListener", "Local device found, skip");
            return false;
        }
        return true;
    }

    /**
     * service added.
     */
    @Override
    public void a(final ServiceEvent event) {
        String name = event.getName();

        Log.b("JmdnsServiceListener", String.format("Service Added: Service Name: %s ", name));

        if (!isValidRemoteService(name)) {
            return;
        }
        // Forwards the type, the name and the value of t on the event's info.
        this.explorer.g(event.getType(), name, event.getInfo().t());
    }

    /**
     * service removed.
     */
    @Override
    public void b(ServiceEvent event) {
        String name = event.getName();

        Log.b("JmdnsServiceListener", String.format(
                "Service Removed: Service Name: %s Service Type:  %s", name, event.getType()));

        if (!isValidRemoteService(name)) {
            return;
        }
        this.explorer.h(name);
    }

    /**
     * service resolved.
     */
    @Override
    public void c(final ServiceEvent event) {
        String name = event.getName();

        Log.b("JmdnsServiceListener", (String.format(
                "Service Resolved: Service Name: %s Service Type:  %s", name, event.getType())));

        if (!isValidRemoteService(name)) {
            return;
        }

        // When d accepts the name, a true result from e ends the event as already resolved.
        // Otherwise f must return true, or the event ends.
        if (this.explorer.d(name)) {
            if (this.explorer.e(name)) {
                Log.b("JmdnsServiceListener", "Service already resolved");
                return;
            }
        } else {
            Log.b("JmdnsServiceListener", "Service record not exists");

            if (!this.explorer.f(name)) {
                Log.b("JmdnsServiceListener", "Service cannot be added during resolved");
                return;
            }
        }
        // Example: two resolve events for name X. The first adds X and queues work; the second
        // finds X and returns until that work removes it.
        synchronized (this.lock) {
            if (resolving.contains(name)) {
                return;
            }
            resolving.add(name);
        }
        c_2.o("JmDNS_resolve_" + name,
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JmdnsServiceListener.this.explorer.i(event);
                        } catch (Exception e) {
                            Log.l("JmdnsServiceListener", "Failed resolving service", e);
                        } finally {

                            // Removing the name in finally means a failed resolve does not block
                            // later resolves of the same name.
                            synchronized (JmdnsServiceListener.this.lock) {
                                JmdnsServiceListener.this.resolving.remove(name);
                            }
                        }
                    }
                });
    }

    /**
     * Synchronized on the listener instance, which is a different monitor from lock; the resolving
     * set is left unchanged here.
     */
    protected synchronized void startListening() {
        this.explorer.a();
    }

    protected synchronized void stopListening() {
        this.explorer.b();
        // Emptying the set lets names whose resolves were in flight be resolved again after
        // listening restarts.
        synchronized (this.lock) {
            this.resolving.clear();
        }
    }

}
