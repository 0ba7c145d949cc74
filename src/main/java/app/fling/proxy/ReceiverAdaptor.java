/*
 * Holds process-wide static state that starts a WhisperLink server hosting one ProxyPlayerService
 * when the platform connects, and stops it on shutdown. initialize stores the context and the
 * caller's listener, then passes platformListener to WhisperLinkPlatform. Platform events are
 * forwarded to the caller, and the first connect with no server running starts one. startServer
 * reads appContext and sessionName when it builds the service, so both must be set before that
 * connect. The shared executor runs the service's tasks on the current server and throws while
 * none exists.
 */
package app.fling.proxy;

import android.content.Context;
import android.util.Log;

import com.amazon.whisperlink.services.WPProcessor;
import com.amazon.whisperlink.services.WPServer;
import com.amazon.whisperlink.services.android.WhisperLinkPlatform;
import com.amazon.whisperlink.services.d_2;
import com.amazon.whisperlink.util.c_2;
import com.amazon.whisperplay.fling.media.service.CustomMediaPlayer;

import org.apache.thrift.transport.TTransportException;

import platform.ConnectionListener;

public abstract class ReceiverAdaptor {
    private static Context appContext;
    private static String sessionName;
    private static WPServer server;
    private static ConnectionListener statusListener;
    /**
     * Forwards each platform event to statusListener when one is set; only onConnected does
     * anything more.
     */
    private static final ConnectionListener platformListener = new ConnectionListener() {
        @Override
        public void onConnected() {
            if (ReceiverAdaptor.statusListener != null) {
                ReceiverAdaptor.statusListener.onConnected();
            }
            // A reconnect while a server exists does not start a second one.
            if (ReceiverAdaptor.server == null) {
                ReceiverAdaptor.startService();
            }
        }

        @Override
        public void onDisconnected() {
            if (ReceiverAdaptor.statusListener != null) {
                ReceiverAdaptor.statusListener.onDisconnected();
            }
        }

        @Override
        public void onConnectFailed(int i) {
            if (ReceiverAdaptor.statusListener != null) {
                ReceiverAdaptor.statusListener.onConnectFailed(i);
            }
        }

        @Override
        public void onDisconnectFailed(int i) {
            if (ReceiverAdaptor.statusListener != null) {
                ReceiverAdaptor.statusListener.onDisconnectFailed(i);
            }
        }
    };
    /**
     * Given to the proxy service in startServer. While server is null, execute throws
     * TTransportException, which notifyCallback logs and then drops.
     */
    private static d_2.b_2 executor = new d_2.b_2() {
        public void execute(Runnable runnable) throws TTransportException {
            if (ReceiverAdaptor.server == null) {
                throw new TTransportException("Service not started!");
            }
            ReceiverAdaptor.server.execute(runnable);
        }

        // Only clears the static reference; W() is not called here.
        public void shutdown() {
            if (ReceiverAdaptor.server != null) {
                ReceiverAdaptor.server = null;
            }
        }
    };

    static void startService() {
        startServer();
    }

    private static final void startServer() {
        // The proxy service is the only processor. It receives the shared executor before the
        // server is created.
        WPProcessor[] processors = {new ProxyPlayerService(appContext, sessionName, (CustomMediaPlayer) null)};
        // Always true here, since ProxyPlayerService extends d_2.
        if (processors[0] instanceof d_2) {
            ((d_2) processors[0]).w0(executor);
        }
        server = com.amazon.whisperlink.util.d_2.j(processors, 8);
        // V() runs on the runnable handed to c_2.n, so startServer may return before the server
        // starts. Exceptions are only logged.
        c_2.n(new Runnable() {
            public void run() {
                try {
                    Log.d("WPReceiverAdaptor", "Starting callback handlers");
                    ReceiverAdaptor.server.V();
                } catch (Exception e) {
                    Log.e("WPReceiverAdaptor", "Exception: ", e);
                }
            }
        });
    }

    /**
     * Both fields are stored before f is called, so a connect event that arrives during f already
     * sees them.
     */
    public static final void initialize(Context context, ConnectionListener listener) {
        statusListener = listener;
        appContext = context;
        WhisperLinkPlatform.f(context, platformListener);
    }

    /**
     * Stores only the name; the player argument is not used. The name must be set before the
     * server starts to reach the service.
     */
    public static final void setSessionName(String str, CustomMediaPlayer customMediaPlayer) {
        sessionName = str;
    }

    private static void stopServer() {
        c_2.n(new Runnable() {
            public void run() {
                // Does nothing if no server exists, so stopping twice or before start is harmless.
                WPServer current;
                // Reading and clearing under the class lock means that when two stop tasks run at
                // once, only one of them gets the server to stop.
                synchronized (ReceiverAdaptor.class) {
                    current = ReceiverAdaptor.server;
                    ReceiverAdaptor.server = null;
                }
                if (current == null) {
                    return;
                }
                current.W();
            }
        });
    }

    /**
     * Stopping is queued through c_2.n, so it may finish after this method returns.
     */
    public static final void shutdown2() {
        stopServer();
        WhisperLinkPlatform.m(platformListener);
    }
}
