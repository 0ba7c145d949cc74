/*
 * Accepts connections on a server transport and routes each one to a registered service or
 * callback, then copies bytes both ways between the client and that service on executor threads.
 * serve() listens and loops on accept; each client is handed to a ConnectionHandler, which checks
 * the requested service's description, gets a transport for it, and starts TransportBridge tasks
 * for each direction. The stopped flag is shared by stop(), markRunning(), resetServerTransport()
 * and serve(), so a restart runs in the order stop(), resetServerTransport(), markRunning(),
 * serve(). Metrics timers are keyed by strings from buildTimerKey so a timer started in serve()
 * can be ended in the handler.
 */
package app.discovery;

import com.amazon.whisperlink.exception.WPTException;
import com.amazon.whisperlink.internal.c_2;
import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.services.f_2;
import com.amazon.whisperlink.transport.a_2;
import com.amazon.whisperlink.util.Log;
import com.amazon.whisperlink.util.Log.LogHandler.Metrics;
import com.amazon.whisperlink.util.b_2;
import com.amazon.whisperlink.util.d_2;
import transport.SecureServerTransport;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

public class ConnectionRouterServer {
    /**
     * Static, so shared by every instance: 30 seconds as 30000 milliseconds, passed to the
     * registry's u1 call before a service lookup.
     */
    private static long timeoutMillis = TimeUnit.SECONDS.toMillis(30);
    private String tag = "TThreadPoolServiceRouter";
    private final String channel;
    private b_2 executor;
    /**
     * serve() checks this before listening and again after every accept, so a stop() made while
     * accept blocks only takes effect once accept returns or throws after the socket is closed.
     */
    private final AtomicBoolean stopped = new AtomicBoolean();
    private final c_2 serviceRegistry;
    /**
     * Compared with each service's c() value in validateService, so a service is routed only on a
     * server whose flag matches it.
     */
    private final boolean secure;
    private TServerTransport serverTransport;
    /**
     * Read only after the accept loop ends through its loop condition; when true, the executor's
     * n(2000, 5000) is called.
     */
    private boolean mRetryPending;

    public ConnectionRouterServer(TServerTransport serverTransport, c_2 serviceRegistry, boolean secure, b_2 executor, String channel) {
        // The channel is upper-cased into the log tag, e.g. channel "inet" gives
        // "TThreadPoolServiceRouter: INET: ", and a null channel gives ": null: ".
        tag = tag + String.format(": %s: ", new Object[]{channel == null ? "null" : channel.toUpperCase()});
        this.secure = secure;
        mRetryPending = false;
        this.executor = executor;
        this.serviceRegistry = serviceRegistry;
        this.serverTransport = serverTransport;
        this.channel = channel;
    }

    /**
     * Runs one accepted client on its own thread: checks the requested service, finds a transport
     * for it and starts the bridges, closing what it holds on any failure.
     */
    class ConnectionHandler implements Runnable {
        private final TTransport client;

        public ConnectionHandler(TTransport client) {
            this.client = client;
        }

        /**
         * Order matters: the service transport is given the client through c0 before open(), and
         * the client gets the service transport through d0 only after open() succeeds. Two
         * TransportBridge tasks then copy each direction at once; a third is added for the
         * associated transport only when one exists and L() is true. A full pool becomes
         * WPTException 1001, which run() answers with status 500.
         */
        private void bridgeTransports(a_2 wLTransport, TTransport serviceTransport, TTransport associatedTransport) throws TTransportException {
            if (serviceTransport instanceof a_2) {
                ((a_2) serviceTransport).c0(wLTransport);
            }
            serviceTransport.open();
            if (serviceTransport instanceof a_2) {
                wLTransport.d0((a_2) serviceTransport);
            }
            try {
                ConnectionRouterServer.this.executor.g("Ext-Svc:" + wLTransport.B(), new TransportBridge(wLTransport, serviceTransport, "External->Service Connection Id: " + wLTransport.B()));
                ConnectionRouterServer.this.executor.g("Svc-Ext:" + wLTransport.B(), new TransportBridge(serviceTransport, wLTransport, "Service->External Connection Id: " + wLTransport.B()));
                // The associated transport is opened only after both main bridges are queued.
                if (associatedTransport != null && wLTransport.L()) {
                    associatedTransport.open();
                    ConnectionRouterServer.this.executor.g("Assoc-Svc:" + wLTransport.B(), new TransportBridge(wLTransport.w(), associatedTransport, "External(Associated)->Service"));
                }
            } catch (RejectedExecutionException e) {
                Log.d(ConnectionRouterServer.this.tag, "Transport bridge thread pool full. Connection Id: \" + client.getConnectionIdentifier() + \" Cannot execute connection :" + e.getMessage());
                throw new WPTException(1001);
            }
        }

        /**
         * Callbacks are looked up once with no prior u1 call; a null result drops the sid's
         * registration through F0 and sends status 404 before throwing.
         */
        private TTransport getCallbackTransport(a_2 wLTransport, String str, int i) throws TTransportException {
            TTransport transport = ConnectionRouterServer.this.serviceRegistry.T0(str, i);
            if (transport != null) {
                return transport;
            }
            ConnectionRouterServer.this.serviceRegistry.F0(str);
            wLTransport.W(404);
            throw new TTransportException("No running callback found for connection, sid=" + str);
        }

        /**
         * The registry's u1 call, given timeoutMillis, comes before the lookup; a null result
         * sends status 404 and throws. An InterruptedException from this path reaches run()'s
         * catch-all, which closes the client.
         */
        private TTransport getServiceTransport(a_2 wLTransport, String str, int i) throws InterruptedException, TTransportException {
            ConnectionRouterServer.this.serviceRegistry.u1(str, ConnectionRouterServer.timeoutMillis);
            TTransport transport = ConnectionRouterServer.this.serviceRegistry.T0(str, i);
            if (transport != null) {
                return transport;
            }
            Log.k(ConnectionRouterServer.this.tag, "Service is null: " + str);
            wLTransport.W(404);
            throw new TTransportException("No running service found for connection, sid=" + str);
        }

        /**
         * The checks stop at the first failure, which sets the client's status and throws: unknown
         * sid gives 404, a symmetric-discovery service whose device d_2.n does not find gives 505,
         * a b() service gives 404, a c() value unlike this server's secure flag gives 404, and N()
         * set with flags failing d_2.U gives 506.
         */
        private Description validateService(String str, a_2 wLTransport) throws TTransportException {
            Description description = ConnectionRouterServer.this.serviceRegistry.U0(str);
            if (description != null) {
                f_2 serviceInfo = new f_2(description);
                String deviceId = wLTransport.J();
                boolean symmetricDiscovery = serviceInfo.d();
                Log.b(ConnectionRouterServer.this.tag, "Service: " + serviceInfo.a() + " requires symmetric discovery=" + symmetricDiscovery);
                // When the service does not need symmetric discovery the device lookup is skipped
                // entirely.
                if (!symmetricDiscovery || d_2.n(deviceId) != null) {
                    if (serviceInfo.b()) {
                        wLTransport.W(404);
                        throw new TTransportException("Local service " + str + " can't be executed from remote device!");
                    }
                    if (serviceInfo.c() != ConnectionRouterServer.this.secure) {
                        wLTransport.W(404);
                        throw new TTransportException("This service requires a secure connection.");
                    } else if (wLTransport.N() && !d_2.U(description.flags)) {
                        wLTransport.W(506);
                        throw new TTransportException("Service does not allow direct application connection");
                    }
                } else {
                    wLTransport.W(505);
                    throw new TTransportException("Incoming connection is from unknown device=" + deviceId);
                }
                return description;
            }
            wLTransport.W(404);
            throw new TTransportException("No runnable service found for sid=" + str);
        }

        public void setTimerListener(Log.LogHandler.a_2 listener) {
            // Intentionally empty.
        }

        @Override
        public void run() {
            // The key matches the one whose timer serve() started, so this handler either stops or
            // removes that timer.
            String setupTimerKey = buildTimerKey(client, "SERVER_CONNECTION_SETUP_TIME_");
            TTransport serviceTransport = null;
            try {
                if (!(client instanceof a_2)) {
                    throw new TTransportException("Wrong TTransport returned from server.  Does not implement TCymeRenTransport.");
                }
                a_2 wLTransport = (a_2) client;
                // Runs before validation, so it happens even for a connection that is then
                // refused.
                ConnectionRouterServer.this.serviceRegistry.H0(wLTransport.D(), wLTransport.I());
                String sid = wLTransport.H();
                Log.f(ConnectionRouterServer.this.tag, String.format("Forwarding connection to Service: %s from Device: %s Connection Id: %s Channel: %s Threads: %d",
                        new Object[]{sid, wLTransport.J(), wLTransport.B(), wLTransport.y(), ConnectionRouterServer.this.executor.h()}));
                Description description = validateService(sid, wLTransport);
                // Trace for a service: the first bridge fails with TTransportException type 1, the
                // description is deregistered through I(), and the second pass calls
                // getServiceTransport again; if that also fails with type 1, attemptsLeft is 0 and
                // the client gets status 500 below.
                int attemptsLeft = 2;
                boolean callback = false;
                TTransport associatedTransport = null;
                // A callback is tried once; a service is tried again after a stale registration is dropped.
                while (attemptsLeft > 0 && !callback) {
                    attemptsLeft--;
                    // Flags are read again on each pass from the same description object, which is
                    // not fetched anew after deregistering.
                    int flags = description.getFlags();
                    if (d_2.F(description)) {
                        serviceTransport = getCallbackTransport(wLTransport, sid, flags);
                        callback = true;
                    } else {
                        serviceTransport = getServiceTransport(wLTransport, sid, flags);
                        // The associated transport comes from the same T0(sid, flags) lookup as
                        // the service transport, and only when L() is true.
                        if (wLTransport.L()) {
                            associatedTransport = ConnectionRouterServer.this.serviceRegistry.T0(sid, flags);
                        }
                    }
                    try {
                        bridgeTransports(wLTransport, serviceTransport, associatedTransport);
                        // Success path: t() is called and the setup timer stopped only after all
                        // bridges are queued.
                        wLTransport.t();
                        Log.h(null, setupTimerKey, Metrics.STOP_TIMER, 0.0d);
                        return;
                    } catch (WPTException e) {
                        Log.h(null, String.format("%s%s_%s", new Object[]{"ROUTER_WPTE_ERROR_CODE_", Integer.valueOf(e.getType()), ConnectionRouterServer.this.channel}), Metrics.COUNTER, 1.0d);
                        Log.h(null, setupTimerKey, Metrics.REMOVE_TIMER, 0.0d);
                        // Type 1002 maps to status 503 and every other type, including 1001 from a
                        // full pool, to 500; these failures are never retried.
                        if (e.getType() != 1002) {
                            wLTransport.W(500);
                        } else {
                            wLTransport.W(503);
                        }
                        throw e;
                    } catch (TTransportException e) {
                        Log.h(null, setupTimerKey, Metrics.REMOVE_TIMER, 0.0d);
                        // Only type 1 (NOT_OPEN in Thrift) is taken as a stale registration worth
                        // another try; any other type sends 500 and ends the handler.
                        if (e.getType() != 1) {
                            Log.h(null, String.format("%s%s_%s", new Object[]{"ROUTER_TTE_ERROR_CODE_", Integer.valueOf(e.getType()), ConnectionRouterServer.this.channel}), Metrics.COUNTER, 1.0d);
                            wLTransport.W(500);
                            throw e;
                        }
                        Log.f(ConnectionRouterServer.this.tag, "Unable to connect to service, deregistering: " + description);
                        // A callback is dropped by sid through F0 and a service through
                        // I(description); since callback is already true for a callback, the loop
                        // then ends at status 500.
                        if (d_2.F(description)) {
                            Log.h(null, String.format("%s%s_%s", new Object[]{"ROUTER_TTE_ERROR_CODE_", "CALLBACK_NOT_PRESENT", ConnectionRouterServer.this.channel}), Metrics.COUNTER, 1.0d);
                            ConnectionRouterServer.this.serviceRegistry.F0(description.getSid());
                        } else {
                            Log.h(null, String.format("%s%s_%s", new Object[]{"ROUTER_TTE_ERROR_CODE_", "SERVICE_NOT_PRESENT", ConnectionRouterServer.this.channel}), Metrics.COUNTER, 1.0d);
                            ConnectionRouterServer.this.serviceRegistry.I(description);
                        }
                    }
                }
                // Reached only after a callback's single failed attempt or a service's second type
                // 1 failure.
                wLTransport.W(500);
                throw new TTransportException("Can't connect to the service after retry, sid=" + sid);
            } catch (Exception e) {
                Log.g(ConnectionRouterServer.this.tag, "Connection received but execution failed", e);
                if (serviceTransport != null) {
                    serviceTransport.close();
                }
                if (client != null) {
                    client.close();
                }
            } finally {
                Log.h(null, null, Metrics.RECORD, 0.0d);
            }
        }
    }

    /**
     * Copies one direction, from in to out, until in reports no more data or fails; on exit it
     * closes both transports, so the opposite bridge on the same pair loses its ends as well.
     */
    private static class TransportBridge implements Runnable {
        private final TTransport in;
        private final TTransport out;
        private final String label;
        private final String timerKey;

        public TransportBridge(TTransport in, TTransport out, String label) {
            this.in = in;
            this.out = out;
            this.label = label;
            // For a transport that is not an a_2 this key is just its class's simple name,
            // whatever the prefix.
            timerKey = buildTimerKey(in, "SERVER_METHOD_CALL_PROCESSING_TIME_");
            Log.a();
        }

        @Override
        public void run() {
            Log.b("TThreadPoolServiceRouter.TransportBridge", "Starting bridge " + label + ", in=" + in + ", out_=" + out);
            if (in != null && out != null) {
                try {
                    // Each read of up to 4096 bytes is written and flushed at once, so a
                    // 10000-byte message goes out as at least three writes, such as 4096, 4096 and
                    // 1808, each timed on its own.
                    byte[] buffer = new byte[4096];
                    while (true) {
                        int count = in.read(buffer, 0, 4096);
                        // A read returning zero or less ends the bridge without error, and the
                        // finally below still closes both ends.
                        if (count > 0) {
                            Log.h(null, timerKey, Metrics.START_TIMER, 0.0d);
                            out.write(buffer, 0, count);
                            out.flush();
                            Log.h(null, timerKey, Metrics.STOP_TIMER, 0.0d);
                        } else {
                            return;
                        }
                    }
                } catch (TTransportException e) {
                    Log.h(null, timerKey, Metrics.REMOVE_TIMER, 0.0d);
                    // In Thrift type 4 is END_OF_FILE and type 1 is NOT_OPEN; both count as an
                    // ordinary close and are logged at debug level, while other types are logged
                    // as errors.
                    if (e.getType() == 4) {
                        Log.b("TThreadPoolServiceRouter.TransportBridge", label + " closed connection. EOF Reached. Message : " + e.getMessage());
                    } else if (e.getType() == 1) {
                        Log.b("TThreadPoolServiceRouter.TransportBridge", label + " closed connection. Socket Not Open. Message : " + e.getMessage());
                    } else {
                        Log.e("TThreadPoolServiceRouter.TransportBridge", "Transport error on " + label, e);
                    }
                } catch (Exception e2) {
                    Log.h(null, timerKey, Metrics.REMOVE_TIMER, 0.0d);
                    Log.e("TThreadPoolServiceRouter.TransportBridge", "Error occurred during processing of message in " + label + " message:" + e2.getMessage(), e2);
                } finally {
                    // out is closed before in, and metrics are recorded once for each bridge that
                    // got past the null check.
                    out.close();
                    in.close();
                    Log.h(null, null, Metrics.RECORD, 0.0d);
                }
            }
        }
    }

    /**
     * Null gives a null key; a non-a_2 transport gives its simple class name, so its setup and
     * accept keys are the same; otherwise prefix, d_2.k(H()), "_" and y() are joined, e.g.
     * "ROUTER_ACCEPT_" with "S1" and "inet" gives "ROUTER_ACCEPT_S1_inet".
     */
    private static String buildTimerKey(TTransport transport, String prefix) {
        if (transport == null) {
            return null;
        }
        if (!(transport instanceof a_2)) {
            return transport.getClass().getSimpleName();
        }
        a_2 wlTransport = (a_2) transport;
        return String.format("%s%s_%s", new Object[]{prefix, d_2.k(wlTransport.H()), wlTransport.y()});
    }

    private static String connectionIdTag(TTransport serviceSideTransport) {
        // Gives "_ConnId=" plus B() for an a_2 transport, else "_ConnId=?"; serve() appends it to
        // the tag to name the handler's task.
        return "_ConnId=" + (serviceSideTransport instanceof a_2 ? ((a_2) serviceSideTransport).B() : new StringBuilder().append("?").toString());
    }

    /**
     * Closes the socket without touching the stopped flag; callers decide whether the server
     * counts as stopped.
     */
    private void closeServerSocket() {
        if (serverTransport != null) {
            Log.b(tag, "Server socket stopping :" + channel + ": is secure? :" + secure);
            serverTransport.close();
        } else {
            Log.b(tag, "Server socket null when stopping :" + channel + ": is secure? :" + secure);
        }
    }

    public String getChannel() {
        return channel;
    }

    public boolean isSecureTransport() {
        // Based on the transport's type, while isSecure() returns the constructor flag, so the two
        // can disagree.
        return serverTransport instanceof SecureServerTransport;
    }

    public boolean isSecure() {
        return secure;
    }

    public boolean isStopped() {
        return stopped.get();
    }

    /**
     * Blocks the calling thread until the server is stopped or the server socket fails. A stopped
     * server or a null transport closes the socket and throws IllegalStateException, and a listen
     * failure also closes the socket and is wrapped.
     */
    public void serve() throws TTransportException {
        if (stopped.get() || serverTransport == null) {
            closeServerSocket();
            throw new IllegalStateException("Fail to serve the thread pool, stopped=" + stopped.get() + ", serverTransport=" + serverTransport);
        }
        try {
            Log.f(tag, "Starting to listen on :" + channel + ": isSecure :" + secure);
            serverTransport.listen();
        } catch (TTransportException e5) {
            closeServerSocket();
            throw new TTransportException("Error occurred during listening", e5);
        }
        Log.a();
        try {
            // WPTException on accept is counted and skipped, with code 699 logged only at debug
            // level; TTransportException type 6 ends serve() by throwing, and other types are
            // skipped.
            while (!stopped.get()) {
                TTransport client;
                try {
                    client = serverTransport.accept();
                    Log.f(tag, "Accepted connection on :" + channel + ": isSecure :" + secure + ": client :" + client);
                } catch (WPTException e2) {
                    Log.h(null, String.format("%s%s_%s", new Object[]{"ROUTER_WPTE_ERROR_CODE_", Integer.valueOf(e2.getType()), channel}), Metrics.COUNTER, 1.0d);
                    Log.f(tag, "Incoming connection exception. Code: " + e2.getType() + " in " + channel + ": is secure? " + secure);
                    if (e2.getType() == 699) {
                        Log.b(tag, "Remote side closed prematurely. Ignoring exception.");
                    } else {
                        Log.l(tag, "Incoming connection failed: ", e2);
                    }
                    continue;
                } catch (TTransportException e3) {
                    Log.h(null, String.format("%s%s_%s", new Object[]{"ROUTER_TTE_ERROR_CODE_", Integer.valueOf(e3.getType()), channel}), Metrics.COUNTER, 1.0d);
                    Log.g(tag, "Incoming connection failed during accept :" + e3.getType(), e3);
                    if (e3.getType() == 6) {
                        Log.f(tag, "Server Socket exception. Exiting accept()");
                        throw e3;
                    }
                    continue;
                }
                // A connection accepted after stop() is closed without being handled, and this
                // return also skips the step after the loop.
                if (stopped.get()) {
                    if (client != null && client.isOpen()) {
                        client.close();
                    }
                    return;
                } else {
                    String str = null;
                    try {
                        // The setup timer starts here and normally ends in ConnectionHandler.run;
                        // if the handoff is rejected, it is removed here and the client gets
                        // status 504 and is closed.
                        str = buildTimerKey(client, "SERVER_CONNECTION_SETUP_TIME_");
                        Log.h(null, str, Metrics.START_TIMER, 0.0d);
                        Log.h(null, buildTimerKey(client, "ROUTER_ACCEPT_"), Metrics.COUNTER, 1.0d);
                        ConnectionHandler connectionHandler = new ConnectionHandler(client);
                        connectionHandler.setTimerListener(null);
                        com.amazon.whisperlink.util.c_2.o(tag + connectionIdTag(client), connectionHandler);
                    } catch (RejectedExecutionException e4) {
                        Log.h(null, str, Metrics.REMOVE_TIMER, 0.0d);
                        Log.h(null, null, Metrics.RECORD, 0.0d);
                        Log.e(tag, "Execution Rejected, this should not be possible if shutdowns are called correctly", e4);
                        if (client instanceof a_2) {
                            ((a_2) client).W(504);
                        }
                        if (client != null && client.isOpen()) {
                            client.close();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Anything escaping the loop is logged and rethrown; the finally records metrics
            // either way and catches its own failure so it cannot hide the original exception.
            Log.l(tag, "Exception while Serving...", e);
            throw e;
        } finally {
            try {
                Log.h(null, null, Metrics.RECORD, 0.0d);
            } catch (Exception e) {
                Log.e(tag, "Metrics bug", e);
            }
        }
        if (mRetryPending) {
            executor.n(2000, 5000);
        }
    }

    public void resetServerTransport(TServerTransport serverTransport) {
        // A transport may be swapped only when none is set or after stop(); replacing one on a
        // running server throws.
        if (this.serverTransport == null || stopped.get()) {
            this.serverTransport = serverTransport;
            return;
        }
        throw new IllegalStateException("Cannot reset an active server transport for channel :" + channel + ". is secure? :" + secure);
    }

    public void markRunning() {
        // Only turns true into false, so it has no effect on a server that is already running.
        stopped.compareAndSet(true, false);
    }

    public void stop() {
        // compareAndSet lets only the first call close the socket; later calls only log.
        if (stopped.compareAndSet(false, true)) {
            Log.b(tag, "stop(), secure=" + secure);
            closeServerSocket();
            return;
        }
        Log.b(tag, "stop(), server socket already closed, secure=" + secure);
    }
}
