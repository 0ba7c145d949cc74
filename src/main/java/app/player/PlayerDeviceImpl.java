/*
 * Controls one remote media player device: each control or query method wraps one client call in a
 * ClientCall and hands it to callService, which queues it on this object's one-thread executor so
 * the calls run one after another in the order they were submitted. Each queued task opens a
 * connection through AppForegroundState.l, takes the client from it, runs the call, turns failures
 * into Java exceptions and closes the connection when it is done. Results come back as
 * CallbackFuture objects, which call a listener set through h once they finish. Status listeners
 * are kept in a list: c registers the device callback on the remote player before adding to it, f
 * unregisters remotely only when the list becomes empty, and notifyStatus sends each incoming
 * status to every listener after converting it with toMediaStatus.
 */
package app.player;

import android.os.Build;
import android.util.Log;

import androidx.activity.t0_2;

import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.DeviceCallback;
import com.amazon.whisperlink.service.fling.media.SimplePlayerCondition;
import com.amazon.whisperlink.service.fling.media.SimplePlayerError;
import com.amazon.whisperlink.service.fling.media.SimplePlayerException;
import com.amazon.whisperlink.service.fling.media.SimplePlayerMediaInfo;
import com.amazon.whisperlink.service.fling.media.SimplePlayerSeekMode;
import com.amazon.whisperlink.service.fling.media.SimplePlayerState;
import com.amazon.whisperlink.service.fling.media.SimplePlayerStatus;
import com.amazon.whisperplay.fling.media.service.CustomMediaPlayer;
import com.amazon.whisperplay.fling.media.service.MediaPlayerStatus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

class PlayerDeviceImpl implements x4.b_2 {

    /**
     * Listeners are added on the executor thread, and only after the remote registration in c
     * succeeds; f removes them on the caller's thread.
     */
    private List<CustomMediaPlayer.a_2> listeners = new ArrayList<CustomMediaPlayer.a_2>();
    private Device device;
    /**
     * One worker thread, so no two remote calls for this device ever overlap.
     */
    private ExecutorService executor;

    /**
     * One remote operation against the player client; any exception it throws is mapped to
     * IllegalArgumentException, IllegalStateException or IOException by callService.
     */
    private interface ClientCall {
        public Object execute(com.amazon.whisperlink.service.fling.media.b_2 client) throws Exception;
    }

    /**
     * Core and maximum size 1, zero keep-alive and an unbounded queue: tasks wait in FIFO order
     * and run one at a time. Overriding newTaskFor makes submit return a CallbackFuture, which is
     * what lets callService cast the value submit returns.
     */
    private class SingleThreadExecutor extends ThreadPoolExecutor implements AutoCloseable {
        public SingleThreadExecutor() {
            super(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        }

        @Override
        public void close() {
            t0_2.a(this);
        }

        @Override
        public void finalize() {
            // shutdown lets tasks already queued finish but accepts no new ones, so the worker
            // thread can end once this executor is collected.
            shutdown();
        }

        @Override
        protected RunnableFuture newTaskFor(Callable callable) {
            return new CallbackFuture(callable);
        }

        @Override
        protected RunnableFuture newTaskFor(Runnable runnable, Object value) {
            return new CallbackFuture(runnable, value);
        }
    }

    /**
     * Returns at once; the call runs later on the executor thread. A failure reaches the caller
     * only through the future, wrapped in an ExecutionException by FutureTask, and message becomes
     * the IOException text for every failure that is not an illegal argument or illegal state.
     */
    private x4.b_2.a_2 callService(
            final ClientCall call,
            final String message) {

        final CallbackFuture<Object> task = (CallbackFuture<Object>) executor
                .submit(
                        new Callable<Object>() {

                            public Object call() throws IOException {
                                // A fresh connection is opened for each call and released in the
                                // finally block below, whether the call returns or throws.
                                com.amazon.whisperlink.util.a_2 connection = AppForegroundState
                                        .l(device);
                                Log.d("PlayerDeviceImpl", "callService.run() - connection=" + connection);

                                try {
                                    com.amazon.whisperlink.service.fling.media.b_2 service = (com.amazon.whisperlink.service.fling.media.b_2) connection
                                            .c();
                                    Log.d("PlayerDeviceImpl", "callService.run() - client=" + service);

                                    return call.execute(service);

                                } catch (SimplePlayerException e) {
                                    Log.e("PlayerDeviceImpl", "SimplePlayerException: ", e);
                                    // Example: an ILLEGAL_STATE error becomes
                                    // IllegalStateException. An exception thrown inside this catch
                                    // is not caught by the catch below, because sibling catch
                                    // clauses only cover the try block, so these unchecked types
                                    // reach the future unchanged.
                                    if (e.getError() == SimplePlayerError.ILLEGAL_ARGUMENT) {
                                        throw new IllegalArgumentException(e
                                                .getMessage());
                                    } else if (e.getError() == SimplePlayerError.ILLEGAL_STATE) {
                                        throw new IllegalStateException(
                                                e.getMessage());
                                    } else {
                                        throw new IOException(message, e);
                                    }

                                } catch (Exception e) {
                                    // Any other failure, including a runtime exception from the
                                    // client, becomes an IOException carrying message with the
                                    // original as its cause.
                                    Log.e("PlayerDeviceImpl", "Exception: ", e);
                                    throw new IOException(message, e);
                                } finally {
                                    connection.b();
                                }
                            }

                        });
        return task;
    }

    /** Future that notifies its listener once it is done. */
    private class CallbackFuture<V> extends FutureTask<V> implements x4.b_2.a_2 {
        /**
         * Holds a single listener; a second call to h before completion replaces the first.
         */
        private x4.b_2.b_3 listener;

        public CallbackFuture(Callable<V> callable) {
            super(callable);
        }

        public CallbackFuture(Runnable runnable, V result) {
            super(runnable, result);
        }

        /**
         * FutureTask calls done once, after the state is already marked complete, whether by
         * success, exception or cancel. Both this method and h are synchronized, so each listener
         * is called exactly once: either h sees isDone and calls it directly, or h stores it first
         * and done calls it here.
         */
        protected synchronized void done() {
            if (listener != null) {
                listener.futureIsNow(this);
            }
        }


        /**
         * If the task has already finished, the listener runs on the caller's thread; otherwise it
         * runs later on the thread that completes the task.
         */
        public synchronized void h(x4.b_2.b_3 listener) {
            if (isDone()) {
                listener.futureIsNow(this);
            } else {
                this.listener = listener;
            }
        }
    }

    /**
     * Each instance gets its own executor, so calls to different devices do not wait on each
     * other.
     */
    PlayerDeviceImpl(Device device) {
        this.device = device;
        this.executor = new SingleThreadExecutor();
    }

    public a_2 a() {
        return callService(
                new ClientCall() {
                    // Copies source, metadata and extra from the player's media info into a new
                    // a5.a_2, which becomes the future's value.
                    public a5.a_2 execute(com.amazon.whisperlink.service.fling.media.b_2 client) {
                        SimplePlayerMediaInfo rv = client.a();
                        return new a5.a_2(rv.getSource(), rv.getMetadata(),
                                rv.getExtra());
                    }
                }, "Cannot get Media info from media device");
    }

    public String b() {
        return device.getUuid();
    }

    /**
     * When AppForegroundState.t gives no callback for the device, nothing is sent and the listener
     * is not recorded; the caller still gets a future that has already completed with a null
     * value.
     */
    public a_2 c(CustomMediaPlayer.a_2 listener) {
        final CustomMediaPlayer.a_2 finalListener = listener;
        final DeviceCallback cb = AppForegroundState.t(device);
        Log.d("PlayerDeviceImpl", "addStatusListener - cb:" + cb);
        if (cb != null) {
            x4.b_2.a_2 ret = (a_2) callService(
                    new ClientCall() {

                        public Void execute(
                                com.amazon.whisperlink.service.fling.media.b_2 client) {
                            Log.d("PlayerDeviceImpl", "addStatusListener - connected, calling client" + client);
                            // Registers remotely first; if e0 throws, the map entry and the
                            // listener below are skipped and the future fails with "Cannot add
                            // StatusListener".
                            client.e0(cb);
                            AppForegroundState.o().put(
                                    device.getUuid(), PlayerDeviceImpl.this);
                            listeners.add(finalListener);
                            Log.d("PlayerDeviceImpl", "addStatusListener - returning");
                            return null;
                        }

                    }, "Cannot add StatusListener");

            return ret;
        }
        Log.d("PlayerDeviceImpl", "addStatusListener - skipping call");
        // run executes the empty task at once, so the future is already done and any listener
        // attached through h is called immediately.
        CallbackFuture<Void> task = new CallbackFuture<Void>(new Runnable() {
            public void run() {
            }
        }, null);
        task.run();
        return task;
    }

    public a_2 d(final String mediaLoc, final String title,
                                final boolean name, final boolean path) {
        // A null mediaLoc fails on the caller's thread, not through the returned future.
        if (mediaLoc == null) {
            throw new NullPointerException("mediaLoc is null");
        } else {
            return (a_2) callService(new ClientCall() {

                public Void execute(
                        com.amazon.whisperlink.service.fling.media.b_2 client) {
                    JSONObject info = new JSONObject();
                    // If any put fails, the error is only logged and the keys added before it are
                    // still sent.
                    try {
                        info.put("Manufacturer", Build.MANUFACTURER);
                        info.put("DeviceModel", Build.MODEL);
                        info.put("OSVersion", "Android-" + Build.VERSION.RELEASE);
                        info.put("PackageName", "Android-" + AppForegroundState.k());
                        info.put("FlingSDKVersion", "Android-1.6.3");
                        info.put("Uuid", com.amazon.whisperlink.util.d_2.x());
                    } catch (JSONException e) {
                        Log.e("PlayerDeviceImpl", "setMediaSource info error");
                    }
                    // The JSON text describing this sender device goes to the player together with
                    // mediaLoc, title, name and path.
                    client.P(mediaLoc, title, name, path, info.toString());
                    return null;
                }

            }, "Cannot set Url on media device");
        }
    }

    public a_2 e(
            final CustomMediaPlayer.PlayerSeekMode playerSeekMode, final long seekDelta) {
        return (a_2) callService(
                new ClientCall() {
                    public Void execute(com.amazon.whisperlink.service.fling.media.b_2 client) {
                        // Only Absolute maps to ABSOLUTE; every other mode, null included, maps to
                        // RELATIVE. Example: Relative with seekDelta 5000 sends RELATIVE, 5000.
                        client.w(playerSeekMode == CustomMediaPlayer.PlayerSeekMode.Absolute ? SimplePlayerSeekMode.ABSOLUTE
                                : SimplePlayerSeekMode.RELATIVE, seekDelta);
                        return null;
                    }
                }, "Cannot seek on media device");
    }

    public boolean equals(Object obj) {
        // Equality goes only by device uuid against any x4.b_2, and hashCode below uses the same
        // uuid, so equal objects share a hash.
        if (obj instanceof x4.b_2) {
            return b().equals(((x4.b_2) obj).b());
        } else {
            return false;
        }
    }

    /**
     * The listener is removed at once on the caller's thread. While other listeners remain,
     * nothing is sent: with two listeners, the first removal returns a completed future and only
     * the second sends E. The callback comes from AppForegroundState.m, not from t as in c, and
     * removing a listener that was never added still unregisters remotely when the list is empty.
     */
    public a_2 f(CustomMediaPlayer.a_2 listener) {
        listeners.remove(listener);
        final DeviceCallback cb = AppForegroundState.m();
        if (!listeners.isEmpty()) {
            CallbackFuture<Void> task = new CallbackFuture<Void>(new Runnable() {
                public void run() {
                }
            }, null);
            task.run();
            return task;
        }
        if (cb != null) {
            // Runs on the caller's thread before the remote unregister is queued.
            AppForegroundState.y(device);
            x4.b_2.a_2 ret = callService(
                    new ClientCall() {

                        public Void execute(com.amazon.whisperlink.service.fling.media.b_2 client) {
                            Log.d("PlayerDeviceImpl", "removeStatusListener - connected, calling client" + client);
                            client.E(cb);
                            Log.d("PlayerDeviceImpl", "removeStatusListener - returning");
                            return null;
                        }

                    }, "Cannot remove StatusListener");

            return ret;
        }
        Log.d("PlayerDeviceImpl", "removeStatusListener - skipping call");
        CallbackFuture<Void> task = new CallbackFuture<Void>(new Runnable() {
            public void run() {
            }
        }, null);
        task.run();
        return task;
    }

    public a_2 getDuration() {
        return (a_2) callService(
                new ClientCall() {
                    public Long execute(
                            com.amazon.whisperlink.service.fling.media.b_2 client) {
                        // The future's value is the Long returned by the client.
                        return client.getDuration();
                    }
                }, "Cannot get Duration from media device");
    }

    public String getName() {
        return device.getFriendlyName();
    }

    public a_2 getPosition() {
        return (a_2) callService(
                new ClientCall() {
                    public Long execute(com.amazon.whisperlink.service.fling.media.b_2 client) {
                        return client.getPosition();
                    }
                }, "Cannot get Position from media device");
    }

    public a_2 getStatus() {
        return (a_2) callService(
                new ClientCall() {
                    public MediaPlayerStatus execute(com.amazon.whisperlink.service.fling.media.b_2 client) {
                        SimplePlayerStatus mediaStatus = client.getStatus();
                        // Converted here, on the executor thread, so the future holds a
                        // MediaPlayerStatus rather than the player's own status type.
                        return toMediaStatus(mediaStatus);
                    }
                }, "Cannot get Status from media device");
    }

    public int hashCode() {
        return b().hashCode();
    }

    /**
     * Each listener gets its own freshly converted status object; an exception from one listener
     * is logged and the rest are still called. Runs on whatever thread calls it.
     */
    final void notifyStatus(SimplePlayerStatus mediaStatus, long sequence) {
        for (CustomMediaPlayer.a_2 listener : listeners) {
            try {
                listener.onStatusChange(toMediaStatus(mediaStatus), sequence);
            } catch (Exception e) {
                Log.e("PlayerDeviceImpl", "Error calling status listener", e);
            }
        }
    }

    private MediaPlayerStatus toMediaStatus(SimplePlayerStatus status) {

        // Any state not listed here, null included, maps to Error.
        MediaPlayerStatus.MediaState state = status.getState() == SimplePlayerState.NO_MEDIA ? MediaPlayerStatus.MediaState.NoSource
                : status.getState() == SimplePlayerState.PREPARING_MEDIA ? MediaPlayerStatus.MediaState.PreparingMedia
                : status.getState() == SimplePlayerState.READY_TO_PLAY ? MediaPlayerStatus.MediaState.ReadyToPlay
                : status.getState() == SimplePlayerState.PLAYING ? MediaPlayerStatus.MediaState.Playing
                : status.getState() == SimplePlayerState.PAUSED ? MediaPlayerStatus.MediaState.Paused
                : status.getState() == SimplePlayerState.SEEKING ? MediaPlayerStatus.MediaState.Seeking
                : status.getState() == SimplePlayerState.DONE ? MediaPlayerStatus.MediaState.Finished
                : MediaPlayerStatus.MediaState.Error;

        // Any condition not listed here, null included, maps to Good; for example WARN_BANDWIDTH
        // gives WarningBandwidth.
        MediaPlayerStatus.MediaCondition condition = status.getCondition() == SimplePlayerCondition.ERROR_CHANNEL ? MediaPlayerStatus.MediaCondition.ErrorChannel
                : status.getCondition() == SimplePlayerCondition.ERROR_CONTENT ? MediaPlayerStatus.MediaCondition.ErrorContent
                : status.getCondition() == SimplePlayerCondition.WARN_CONTENT ? MediaPlayerStatus.MediaCondition.WarningContent
                : status.getCondition() == SimplePlayerCondition.WARN_BANDWIDTH ? MediaPlayerStatus.MediaCondition.WarningBandwidth
                : status.getCondition() == SimplePlayerCondition.ERROR_UNKNOWN ? MediaPlayerStatus.MediaCondition.ErrorUnknown
                : MediaPlayerStatus.MediaCondition.Good;

        MediaPlayerStatus mediaStatus = new MediaPlayerStatus(state, condition);

        // Mute and volume are copied only when the source status has them set; otherwise the new
        // object keeps whatever it was built with.
        if (status.isSetMute()) mediaStatus.g(status.isMute());
        if (status.isSetVolume()) mediaStatus.h(status.getVolume());

        return mediaStatus;
    }

    public a_2 pause() {
        return (a_2) callService(
                new ClientCall() {
                    public Void execute(com.amazon.whisperlink.service.fling.media.b_2 client) {
                        client.pause();
                        return null;
                    }
                }, "Cannot pause media device");
    }

    public a_2 play() {
        return (a_2) callService(
                new ClientCall() {
                    public Void execute(com.amazon.whisperlink.service.fling.media.b_2 client) {
                        client.play();
                        return null;
                    }
                }, "Cannot play media device");
    }

    public a_2 stop() {
        return (a_2) callService(
                new ClientCall() {
                    public Void execute(com.amazon.whisperlink.service.fling.media.b_2 client) {
                        client.stop();
                        return null;
                    }
                }, "Cannot stop media device");
    }

    public String toString() {
        return device.getFriendlyName() + " (" + device.getUuid() + ")";
    }
}
