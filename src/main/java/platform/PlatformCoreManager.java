/*
 * Sets up and runs the platform's service side. a stores the context and sizes the external
 * connection pool. It then loads the registrar, discovery, device manager and platform services
 * into one ServerGroup, and builds routers for each external transport factory in d. w starts the
 * server groups and hands each router to a pool task that serves it and rebuilds its server
 * transport after failures. x undoes this, clearing started first so those tasks stop retrying.
 * started, routers and systemServers are shared between the lifecycle calls and the router tasks.
 */
package platform;

import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.util.Log;

import common.TransportAvailability;

import f4.m_2;
import f4.p_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

import t4.n_2;

import y3.IptvViewModel;
import y3.o_2;

public class PlatformCoreManager extends p_2 {
    /**
     * Thread pool that runs each router's serve task. It is also passed into every o_2 router
     * built here.
     */
    private com.amazon.whisperlink.util.b_2 externalConnectionPool;
    /**
     * Set from the context in a. getExternalChannel returns null for an unknown channel.
     */
    private Map<String, y3.h_2> externalChannels;
    private List<ServerGroup> auxiliaryServers = new LinkedList<ServerGroup>();
    private ServerGroup systemServers;
    /**
     * Filled by startRouters and walked by startAllRouters and stopAllRouters. It is null until a
     * has run.
     */
    private ArrayList<o_2> routers;
    private PlatformContext platformContext;
    /**
     * Volatile so router tasks see a stop across threads; isStarted also reads it under the
     * instance lock.
     */
    private volatile boolean started;

    private n_2 createTransportRouter(org.apache.thrift.transport.c_2 serverTransport, String channel, boolean isSecure) {
        n_2 ttransportRouter = null;
        if (isSecure) {
            ((t4.c_2) g(t4.c_2.class)).getClass();
            // secure transport routers are not supported
            throw new NullPointerException();
        } else {
            ttransportRouter = new n_2(serverTransport, channel);
        }
        return ttransportRouter;
    }

    /**
     * Returns a router for one transport and security mode. It logs and returns null if no server
     * transport could be made or if any step throws. If the router was already built when an
     * exception hit, its q is called before returning null.
     */
    private o_2 startServiceRouter(t4.g_2 externalChannel,
                                   boolean isSecure) {

        String channel = externalChannel.c1();
        o_2 serviceRouter = null;
        try {
            org.apache.thrift.transport.c_2 serverTransport = createServerTransport(externalChannel, isSecure);
            com.amazon.whisperlink.internal.c_2 cast = getRegistrar();
            if (serverTransport != null) {
                n_2 ttransportRouter = createTransportRouter(serverTransport, channel, isSecure);

                serviceRouter = new o_2(ttransportRouter,
                        cast, isSecure, externalConnectionPool, channel);
                Log.f("PlatformCoreManager", "Loaded Service router for external transport="
                        + channel + ", secure=" + isSecure);
                return serviceRouter;
            } else {
                Log.d("PlatformCoreManager", "Failed to create ServerTransport");
            }
        } catch (Exception e) {
            if (serviceRouter != null) {
                serviceRouter.q();
            }
        }
        Log.d("PlatformCoreManager", "Failed to start service router for "
                + channel + ", secure=" + isSecure);
        return null;
    }

    private org.apache.thrift.transport.c_2 createServerTransport(t4.g_2 externalChannel, boolean isSecure) {
        org.apache.thrift.transport.c_2 serverTransport = null;

        int retries = 0;
        // Makes up to three attempts and stops at the first non-null transport. Failures are
        // logged with the attempt count and never rethrown, so the caller gets null after three
        // failures.
        while (serverTransport == null && retries < 3) {
            try {
                if (isSecure) {
                    serverTransport = externalChannel.P();
                    Log.f("PlatformCoreManager", "Created secure transport:" + serverTransport);
                    if (serverTransport instanceof org.apache.thrift.transport.b_2) {
                        Log.b("PlatformCoreManager", "  A ServerSocket with non-null content?" + (((org.apache.thrift.transport.b_2) serverTransport).g() != null));
                    }
                } else {
                    serverTransport = externalChannel.M();
                }
            } catch (Exception e) {
                Log.l("PlatformCoreManager", "Exception when creating server transport for channel :" + externalChannel.c1() + ": is secure? :" + isSecure + ", retries=" + retries, e);
            } finally {
                // Counted in finally so that an attempt counts whether it threw or produced null.
                retries++;
            }
        }
        return serverTransport;
    }

    /**
     * Both accessors return the instance held in p_2.i cast to this type; the cast throws
     * ClassCastException if it holds another type.
     */
    public static synchronized PlatformCoreManager getInstance() {
        return current();
    }

    public static synchronized PlatformCoreManager current() {
        return (PlatformCoreManager) p_2.i;
    }

    private synchronized boolean isStarted() {
        return started;
    }

    private void loadServicePlugins() {
        final List<IptvViewModel> servicePlugins = platformContext.j().a(IptvViewModel.class);
        if (servicePlugins != null) {
            for (final IptvViewModel servicePlugin : servicePlugins) {
                servicePlugin.getClass();
                // service plugins are not supported
                throw new NullPointerException();
            }
        }
    }

    /**
     * Any exception while loading is logged and swallowed, so startup continues past it.
     */
    private void loadFactoryServices(com.amazon.whisperlink.internal.c_2 registrar) {
        Log.f("PlatformCoreManager", "Loading factory system services:");
        final List<FactoryService> factoryServices = platformContext.j().a(FactoryService.class);

        try {
            if (factoryServices != null) {
                for (final FactoryService service : factoryServices) {
                    service.getClass();
                    // factory services are not supported
                    throw new NullPointerException();
                }
            }
        } catch (final Exception ex) {
            Log.l("PlatformCoreManager", "Failed to load factory services", ex);
        }
    }

    private void startRouters()  {
        Log.f("PlatformCoreManager", "loading routers");
        // Sized for two routers per transport factory, one secure and one plain.
        routers = new ArrayList<o_2>(d.size() * 2);
        // Secure routers are attempted only when q reports t4.c_2 as present.
        final boolean hasSecureTransportRegistry = (q(t4.c_2.class));

        for (final t4.g_2 externalTransport : (Collection<t4.g_2>) d.values()) {
            o_2 secureServiceRouter = null;
            if (hasSecureTransportRegistry) {
                secureServiceRouter = startServiceRouter(externalTransport, true);
                if (secureServiceRouter != null) {
                    routers.add(secureServiceRouter);
                }
            }

            final o_2 serviceRouter = startServiceRouter(externalTransport, false);
            if (serviceRouter != null) {
                routers.add(serviceRouter);
            }

            // A factory for which neither router could be built is stopped. A factory with at
            // least one router is left running.
            if (secureServiceRouter == null && serviceRouter == null && externalTransport != null) {
                externalTransport.stop();
            }
        }
    }

    /**
     * Order matters: discovery and the device manager are obtained from the registrar, so the
     * registrar is created first. Each service is keyed by its sid, and the platform services
     * added last replace any built-in entry with the same sid.
     */
    private void loadSystemServices() {
        Log.f("PlatformCoreManager", "Loading system services:");
        final Map<String, com.amazon.whisperlink.service.g_2> services = new HashMap<String, com.amazon.whisperlink.service.g_2>();

        // Registrar
        final com.amazon.whisperlink.internal.c_2 registrar = new com.amazon.whisperlink.internal.c_2();
        services.put(registrar.getDescription().getSid(), registrar);
        Log.f("PlatformCoreManager", "Registrar loaded.");

        // Service Discovery
        final com.amazon.whisperlink.services.d_2 discovery = registrar.S0();
        services.put(discovery.getDescription().getSid(), discovery);
        Log.f("PlatformCoreManager", "ServiceDiscovery loaded.");

        // Device Manager
        final com.amazon.whisperlink.services.d_2 deviceManager = new y3.d_2(registrar.Q0());
        services.put(deviceManager.getDescription().sid, deviceManager);
        Log.f("PlatformCoreManager", "DeviceManagerService loaded");

        // Platform-specific services
        services.putAll(platformContext.i());
        // All these services share one ServerGroup, and getRegistrar later looks the registrar up
        // in this group by sid.
        systemServers = new ServerGroup(services, 30, registrar);
        loadFactoryServices(registrar);
    }

    /**
     * Installs a fresh transport router into a failed router. This requires the k() check to pass,
     * a factory registered in d under the router's channel, and a server transport from
     * createServerTransport's three tries. It then restarts that factory and calls h1(false) on
     * the registrar. At any failed step or TException, it logs and returns false.
     */
    private boolean restartRouter(o_2 staleThriftRouter) {
        try {
            if (staleThriftRouter.k()) {
                final String latestChannel = staleThriftRouter.j();
                final t4.g_2 latestExternalChannelFac = (t4.g_2) d.get(latestChannel);
                if (latestExternalChannelFac != null) {
                    final boolean isSecure = staleThriftRouter.l();
                    final org.apache.thrift.transport.c_2 delegateServerTransport = createServerTransport(
                            latestExternalChannelFac, isSecure);
                    if (delegateServerTransport != null) {
                        final n_2 freshTransportRouter = createTransportRouter(
                                delegateServerTransport, latestChannel, isSecure);
                        staleThriftRouter.o(freshTransportRouter);
                        // The factory is restarted only after the new transport router has been
                        // installed.
                        latestExternalChannelFac.start();
                        getRegistrar().h1(false);
                        return true;
                    } else {
                        Log
                                .d(
                                        "PlatformCoreManager",
                                        "Fail to get a delegate server transport after retries. ");
                        return false;
                    }
                } else {
                    Log.d("PlatformCoreManager",
                            "Invalid external communication channel factory");
                    return false;
                }
            } else {
                Log.d("PlatformCoreManager",
                        "The server transport is not a valid TCymeRenServerTransport");
                return false;
            }
        } catch (TException e) {
            Log.d("PlatformCoreManager",
                    "Could not re-create server transport:" + e.getMessage());
            return false;
        }
    }

    private void startRouter(final o_2 thriftRouter) {
        // Each router is served on its own pool task.
        externalConnectionPool.g("startRouter", new Runnable() {
            @Override
            public void run() {
                enterThriftServe:
                for (int retries = 0; retries < 4; retries++) {
                    // Checked at the top of every attempt, so a call to x ends the loop even in
                    // the middle of retrying.
                    if (!isStarted()) {
                        // The system may have stopped while attempting to restore connectivity
                        Log
                                .f("PlatformCoreManager",
                                        "Platform is not started, no need to serve thread pool router anymore");
                        return;
                    }

                    if (retries != 0) {
                        // Re-create the server transport before retrying
                        final boolean reinitStatus = restartRouter(thriftRouter);
                        Log.f("PlatformCoreManager",
                                "Result of re-initializing router :"
                                        + reinitStatus + ", on channel :"
                                        + thriftRouter.j()
                                        + ", isSecure :"
                                        + thriftRouter.l());
                        if (!reinitStatus) {
                            Log.f("PlatformCoreManager",
                                    "Fail to recreate thread pool router, try again");
                            continue enterThriftServe;
                        }
                    }

                    try {
                        thriftRouter.p();
                        Log.f("PlatformCoreManager",
                                "Started router on channel :"
                                        + thriftRouter.j() + ", isSecure :"
                                        + thriftRouter.l()
                                        + ". Attempting to serve");
                        // Runs p, then n. A TTransportException from either is logged, and the
                        // loop falls through to the m check.
                        thriftRouter.n();
                    } catch (TTransportException e) {
                        Log
                                .l(
                                        "PlatformCoreManager",
                                        "Thread pool serve failed, retry="
                                                + retries
                                                + ", channel="
                                                + thriftRouter.j()
                                                + ", isSecure="
                                                + thriftRouter.l(), e);
                    }

                    // If m reports true, the task ends without retrying. Otherwise the router's q
                    // runs before the next attempt.
                    if (thriftRouter.m()) {
                        // Thread pool server is stopped normally, we don't need to retry anymore
                        Log
                                .f("PlatformCoreManager",
                                        "Thread pool is stopped normally, don't need to retry anymore");
                        return;
                    }

                    thriftRouter.q();
                }
            }
        });
    }

    private void startAllRouters() {
        for (final o_2 router : routers) {
            startRouter(router);
        }
    }

    private void stopAllRouters() {
        for (final o_2 router : routers) {
            router.q();
        }
    }

    public y3.h_2 getExternalChannel(final String channel) {
        return externalChannels.get(channel);
    }

    public Collection<y3.h_2> getExternalChannels() {
        return externalChannels.values();
    }

    /**
     * Returns null before loadSystemServices has run. Otherwise it looks up the registrar in
     * systemServers by the sid from d_2.C().
     */
    public synchronized com.amazon.whisperlink.internal.c_2 getRegistrar() {
        if (systemServers != null) {
            final String sid = com.amazon.whisperlink.util.d_2.C().sid;
            final com.amazon.whisperlink.internal.c_2 registrar = (com.amazon.whisperlink.internal.c_2) systemServers.b(sid);
            return registrar;
        }
        return null;
    }

    /**
     * Checks systemServers first, then each auxiliary group, and returns true at the first group
     * whose a(serviceId) is true.
     */
    public boolean hasService(String serviceId) {
        if (systemServers.a(serviceId)) {
            return true;
        }

        for (ServerGroup group : auxiliaryServers) {
            if (group.a(serviceId)) {
                return true;
            }
        }

        return false;
    }

    public void removeExternalChannel(final String channel) {
        final y3.h_2 externalChannel = externalChannels.remove(channel);
        externalChannel.stop(false);
    }

    /**
     * Must run before w. It fixes the context and creates the pool that every router is built
     * with. It then calls the superclass setup, loads system services and external channels, and
     * builds the routers without starting them.
     */
    @Override
    public synchronized void a(m_2 context) {
        platformContext = (PlatformContext) context;

        // create externalConnectionPool
        externalConnectionPool = new com.amazon.whisperlink.util.b_2("ExternalConnectionPool");

        // Config device specific externalConnectionPool size.
        final String deviceId = platformContext.getBuildDevice();
        // This one build device id gets a 300-thread pool; all other devices get 100.
        if ("77646f5a4f3166637627abe998e7a1470fe72d8b430f067dafa86263f1f23f94".equals(deviceId)) {
            Log.f("PlatformCoreManager", "Creating externalConnectionPool with 300 threads.");
            externalConnectionPool.j(300, null, true);
        } else {
            externalConnectionPool.j(100, null, true);
        }

        super.a(platformContext);

        // Load system & auxiliary services
        loadSystemServices();

        // Load all service external enabling components
        externalChannels = platformContext.k();
        loadServicePlugins();

        // Start routers for each transport
        startRouters();
    }

    @Override
    public String e() {
        return platformContext.g();
    }

    /**
     * When a local group serves the description's sid, the package name is replaced by "cache"
     * before delegating. A null description passes the given package name through unchanged.
     */
    @Override
    public t4.h_2 h(Description description, String packageName) {
        if (description != null) {
            if (hasService(description.sid)) {
                // Prefer the cache if this service lives locally
                packageName = "cache";
            }
        }

        return super.h(description, packageName);
    }

    /**
     * The superclass handles the change first. The registrar is then told as well, unless system
     * services have not been loaded yet, in which case only a warning is logged.
     */
    @Override
    public void t(TransportAvailability info) {
        super.t(info);

        final com.amazon.whisperlink.internal.c_2 registrar = getRegistrar();
        if (registrar != null) {
            registrar.g1(info);
        } else {
            Log.k("PlatformCoreManager",
                    "Explorer onNetworkEvent change ignored since registrar is null");
        }
    }

    /**
     * A second call returns at once. started is set before anything starts, so router tasks
     * launched at the end see it as true. Auxiliary groups start before systemServers, and routers
     * start only after both.
     */
    @Override
    public synchronized void w() throws TException {
        if (started) {
            Log.f("PlatformCoreManager",
                    "Start request ignored; already started.");
            return;
        }
        started = true;

        super.w();

        Log.f("PlatformCoreManager", "Starting system servers...");
        if (auxiliaryServers != null) {
            for (final ServerGroup group : auxiliaryServers) {
                group.d();
            }
        }
        systemServers.d();

        Log.b("PlatformCoreManager", "Start listening on external connections");
        startAllRouters();

        Log.f("PlatformCoreManager", "Started.");
    }

    /**
     * Undoes w in this order: routers first, then the registrar's v1, then the superclass, and
     * finally the server groups. Unlike w, it has no guard for an instance that is already
     * stopped.
     */
    @Override
    public synchronized void x() {
        started = false; // do this first so the stop logic can see that it just stopped
        Log.b("PlatformCoreManager", "Stopping routers.");
        stopAllRouters();

        Log.b("PlatformCoreManager", "Stopping discovery.");
        final com.amazon.whisperlink.internal.c_2 registrar = getRegistrar();
        if (registrar != null) {
            registrar.v1();
        }

        super.x();

        Log.b("PlatformCoreManager", "Stopping system servers.");
        if (auxiliaryServers != null) {
            for (final ServerGroup group : auxiliaryServers) {
                group.e();
            }
        }
        systemServers.e();

        Log.b("PlatformCoreManager", "Stopped.");
    }

    @Override
    protected void y() {
    }
}
