/*
 * Serves remote player requests, pushes player status to registered remote callbacks, and records
 * device metrics about connecting clients. A callback added through e0 gets a failure count in
 * callbackCounts, guarded by lock, and is then registered through q0; E undoes both steps. On a
 * status change, invokeCallbacks hands each callback that b_4 holds to notifyCallback.
 * notifyCallback runs on the executor d_4, opens a connection, and sends the status after
 * converting it with toSimpleState and toSimpleCondition. Certain connection failures raise the
 * count, and a callback whose count passes ten is dropped from b_4 and callbackCounts. Player
 * operations report any exception to the caller as a SimplePlayerException.
 */
package app.fling.proxy;

import android.content.Context;
import android.util.Log;

import com.amazon.client.metrics.AndroidMetricsFactoryImpl;
import com.amazon.client.metrics.MetricEvent;
import com.amazon.client.metrics.MetricsFactory;
import com.amazon.whisperlink.exception.WPTException;
import com.amazon.whisperlink.service.DeviceCallback;
import com.amazon.whisperlink.service.fling.media.SimplePlayerCondition;
import com.amazon.whisperlink.service.fling.media.SimplePlayerError;
import com.amazon.whisperlink.service.fling.media.SimplePlayerException;
import com.amazon.whisperlink.service.fling.media.SimplePlayerMediaInfo;
import com.amazon.whisperlink.service.fling.media.SimplePlayerSeekMode;
import com.amazon.whisperlink.service.fling.media.SimplePlayerState;
import com.amazon.whisperlink.service.fling.media.SimplePlayerStatus;
import com.amazon.whisperlink.service.fling.media.e_2;
import com.amazon.whisperplay.fling.media.service.CustomMediaPlayer;
import com.amazon.whisperplay.fling.media.service.MediaPlayerStatus;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import metrics.DeviceAttributes;

import org.apache.thrift.TException;
import org.apache.thrift.h_2;
import org.apache.thrift.k_2;
import org.apache.thrift.transport.TTransportException;
import org.json.JSONException;
import org.json.JSONObject;

class ProxyPlayerService extends com.amazon.whisperlink.services.d_2 implements com.amazon.whisperlink.service.fling.media.b_2 {
    private Context context;
    /**
     * Created lazily by the first e0 call and then reused, so one listener serves every registered
     * callback.
     */
    private CustomMediaPlayer.a_2 playerListener;
    /**
     * Maps each active DeviceCallback to the number of counted connection failures since its last
     * successful delivery. A key that is present is what lets notifyCallback contact the callback.
     * Every read and write happens under lock, both in e0 and E and in the executor task.
     */
    private Map callbackCounts;
    /**
     * Serializes e0, E and the delivery tasks, so a callback cannot be counted, removed and
     * contacted at the same moment.
     */
    private Object lock;
    /**
     * A single instance, reused as the client factory for every status notification that the
     * player listener triggers.
     */
    private final com.amazon.whisperlink.service.fling.media.d_2.a_2 sharedRequest = new com.amazon.whisperlink.service.fling.media.d_2.a_2();

    @Override
    public Object c0() {
        return this;
    }

    /**
     * Names the callback interface class. The same class is passed to q0, v0 and invokeCallbacks,
     * so registration, removal and lookup all use one key.
     */
    @Override
    protected Class[] r0() {
        return new Class[]{CustomMediaPlayer.a_2.class};
    }

    /**
     * Built fresh at each use. Each instance fetches the metrics factory for the given context in
     * its constructor.
     */
    private class MetricsReporter {
        private final MetricsFactory metricsFactory;

        private void reportDevice(String deviceInfo) {
            // The chained assignment starts all six values at "Unknown", so any key the JSON lacks
            // keeps that value.
            String manufacturer = "Unknown";
            String deviceModel = manufacturer;
            String osVersion = deviceModel;
            String packageName = osVersion;
            String sdkVersion = packageName;
            String uuid = sdkVersion;
            // A null deviceInfo records nothing: no counters and no attributes.
            if (deviceInfo != null) {
                try {
                    JSONObject jsonObject = new JSONObject(deviceInfo);
                    manufacturer = jsonObject.optString("Manufacturer", manufacturer);
                    deviceModel = jsonObject.optString("DeviceModel", deviceModel);
                    osVersion = jsonObject.optString("OSVersion", osVersion);
                    packageName = jsonObject.optString("PackageName", packageName);
                    sdkVersion = jsonObject.optString("FlingSDKVersion", sdkVersion);
                    uuid = jsonObject.optString("Uuid", uuid);
                } catch (JSONException e) {
                    Log.d("MetricsClient", "Exception with writing FlingEvent");
                }
                // Uuid is stored only as an attribute below, never as a counter.
                recordMetric("Manufacturer: " + manufacturer);
                recordMetric("DeviceModel: " + deviceModel);
                recordMetric("OSVersion: " + osVersion);
                recordMetric("PackageName: " + packageName);
                recordMetric("FlingSDKVersion: " + sdkVersion);
                DeviceAttributes.setAttribute("Manufacturer", manufacturer);
                DeviceAttributes.setAttribute("DeviceModel", deviceModel);
                DeviceAttributes.setAttribute("OSVersion", osVersion);
                DeviceAttributes.setAttribute("PackageName", packageName);
                DeviceAttributes.setAttribute("FlingSDKVersion", sdkVersion);
                DeviceAttributes.setAttribute("Uuid", uuid);
            }
        }

        /**
         * Each call creates a new concurrent event holding one counter of value 1 and records it
         * at once, so repeated calls count separately.
         */
        private void recordMetric(String str) {
            // Without a factory the metric is logged as unavailable and dropped; callers are not
            // told.
            if (this.metricsFactory == null) {
                Log.e("MetricsClient", "Unable to set up event factory");
                return;
            }
            MetricEvent event = this.metricsFactory.createConcurrentMetricEvent("AmazonFling", "AmazonFlingMetrics");
            // Whitespace and commas in the name become underscores. For example, "DeviceType:x:A
            // B,C:M1" becomes the counter "DeviceType:x:A_B_C:M1".
            event.addCounter(str.replaceAll("\\s|,", "_"), 1.0d);
            this.metricsFactory.record(event);
            Log.d("MetricsClient", "M-Event flushed");
        }

        private MetricsReporter(Context context) {
            this.metricsFactory = AndroidMetricsFactoryImpl.getInstance(context);
        }
    }

    /**
     * Schedules one delivery and returns at once; u0 is called first if no executor is set yet. If
     * scheduling throws TTransportException, the delivery is logged and lost, and the count does
     * not change.
     */
    protected final void notifyCallback(final Class cls, final DeviceCallback deviceCallback, final k_2 factory, final com.amazon.whisperlink.util.a_2.a_3 handler) {
        if (this.d_4 == null) {
            u0();
        }
        try {
            this.d_4.execute(new Runnable() {
                public void run() {
                    synchronized (ProxyPlayerService.this.lock) {
                        // Under the lock, a callback is contacted only if the registry still holds
                        // it and it still has a failure count; a callback removed or dropped after
                        // repeated failures is skipped here.
                        if (ProxyPlayerService.this.b_4.c(cls, deviceCallback) && ProxyPlayerService.this.callbackCounts.containsKey(deviceCallback)) {
                            // Each delivery opens its own connection, which the finally block
                            // closes on every outcome.
                            com.amazon.whisperlink.util.a_2 connection = new com.amazon.whisperlink.util.a_2(deviceCallback, factory);
                            try {
                                // handler.a receives the client from connection.c(). A delivery
                                // that returns normally resets the failure count to 0.
                                handler.a(connection.c());
                                ProxyPlayerService.this.callbackCounts.put(deviceCallback, 0);
                            } catch (WPTException e3) {
                                Log.e("ProxyPlayerService", "Exception, when attempting to connect to callback:" + com.amazon.whisperlink.util.d_2.r(deviceCallback) + ", reason=" + e3.getType() + ", message=" + e3.getMessage());
                                // Only these three WPTException types add to the count; any other
                                // type is logged and leaves the count unchanged.
                                if (e3.getType() == 1006 || e3.getType() == 1003 || e3.getType() == 1) {
                                    // The get cannot miss, because the key was checked under this
                                    // same lock before the connection was opened.
                                    ProxyPlayerService.this.callbackCounts.put(deviceCallback, Integer.valueOf(((Integer) ProxyPlayerService.this.callbackCounts.get(deviceCallback)).intValue() + 1));
                                    // Worked example: a count of 10 becomes 11 on the next counted
                                    // failure, which passes the limit, so the callback is removed
                                    // after eleven counted failures with no success in between.
                                    if (((Integer) ProxyPlayerService.this.callbackCounts.get(deviceCallback)).intValue() > 10) {
                                        Log.e("ProxyPlayerService", "Remove callback from deviceCallbackRegistry.");
                                        ProxyPlayerService.this.b_4.e(cls, deviceCallback);
                                        ProxyPlayerService.this.callbackCounts.remove(deviceCallback);
                                    }
                                }
                            } catch (TTransportException e4) {
                                Log.e("ProxyPlayerService", "Exception, when attempting to connect to callback:" + com.amazon.whisperlink.util.d_2.r(deviceCallback) + ", reason=" + e4.getType() + ", message=" + e4.getMessage());
                            } catch (Exception e5) {
                                Log.e("ProxyPlayerService", "Failed to notify listener", e5);
                            } finally {
                                connection.b();
                            }
                        }
                    }
                }
            });
        } catch (TTransportException e) {
            Log.e("ProxyPlayerService", "executor failed: " + e.getMessage());
        }
    }

    /**
     * Locks on this rather than lock. It takes the set of callbacks for cls from b_4 and gives
     * each one a separate executor task, so one slow or failing callback does not hold up the
     * others.
     */
    protected synchronized void invokeCallbacks(Class cls, k_2 factory, com.amazon.whisperlink.util.a_2.a_3 handler) {
        if (this.d_4 == null) {
            u0();
        }
        Set<DeviceCallback> callbacks = this.b_4.b(cls);
        Log.d("ProxyPlayerService", "Invoke callback, number of callbacks=" + callbacks.size());
        for (DeviceCallback callback : callbacks) {
            notifyCallback(cls, callback, factory, handler);
        }
    }

    // The player argument is not kept, so every call that would reach the player fails.
    ProxyPlayerService(Context context, String str, CustomMediaPlayer customMediaPlayer) {
        super(str);
        this.context = context;
        // Both are created before any callback can register, because e0 and every delivery task
        // use them.
        this.lock = new Object();
        this.callbackCounts = new HashMap();
    }

    /**
     * Maps each known state one to one; any other state becomes ERROR.
     */
    private SimplePlayerState toSimpleState(MediaPlayerStatus.MediaState mediaState) {
        switch (mediaState) {
            case NoSource:
                return SimplePlayerState.NO_MEDIA;
            case PreparingMedia:
                return SimplePlayerState.PREPARING_MEDIA;
            case ReadyToPlay:
                return SimplePlayerState.READY_TO_PLAY;
            case Playing:
                return SimplePlayerState.PLAYING;
            case Paused:
                return SimplePlayerState.PAUSED;
            case Seeking:
                return SimplePlayerState.SEEKING;
            case Finished:
                return SimplePlayerState.DONE;
            case Error:
                return SimplePlayerState.ERROR;
            default:
                return SimplePlayerState.ERROR;
        }
    }

    /**
     * The five error and warning conditions map across; every other condition becomes GOOD.
     */
    private SimplePlayerCondition toSimpleCondition(MediaPlayerStatus.MediaCondition mediaCondition) {
        switch (mediaCondition) {
            case ErrorContent:
                return SimplePlayerCondition.ERROR_CONTENT;
            case WarningContent:
                return SimplePlayerCondition.WARN_CONTENT;
            case WarningBandwidth:
                return SimplePlayerCondition.WARN_BANDWIDTH;
            case ErrorChannel:
                return SimplePlayerCondition.ERROR_CHANNEL;
            case ErrorUnknown:
                return SimplePlayerCondition.ERROR_UNKNOWN;
            default:
                return SimplePlayerCondition.GOOD;
        }
    }

    /**
     * Registers a remote status callback. A callback already in callbackCounts is ignored, so
     * adding it twice neither re-registers it nor records metrics again.
     */
    @Override
    public void e0(DeviceCallback deviceCallback) {
        synchronized (this.lock) {
            if (this.callbackCounts.containsKey(deviceCallback)) {
                Log.d("ProxyPlayerService", "addStatusCallback - already included. cb=" + deviceCallback.toString());
                return;
            }
            Log.d("ProxyPlayerService", "addStatusCallback - mCallbackCountMap added. cb=" + deviceCallback.toString());
            // The count is stored before q0 registers the callback, so a delivery that starts
            // right after registration finds the entry.
            this.callbackCounts.put(deviceCallback, 0);
        }
        // Records a DeviceType counter only for devices that report extra info but have no
        // capabilities, or whose capabilities lack a FlingSDKVersion entry. Clients that send
        // device info in P are recorded by reportDevice instead.
        if (deviceCallback.device.getExInfo() != null) {
            MetricsReporter metricsReporter = new MetricsReporter(this.context);
            if (deviceCallback.device.getExInfo().getCapabilities() == null) {
                metricsReporter.recordMetric("DeviceType:" + e.getSid() + ":" + deviceCallback.device.getExInfo().getManufacturer() + ":" + deviceCallback.device.getExInfo().model);
            } else if (deviceCallback.device.getExInfo().getCapabilities().getEntries().get("FlingSDKVersion") == null) {
                metricsReporter.recordMetric("DeviceType:" + e.getSid() + ":" + deviceCallback.device.getExInfo().getManufacturer() + ":" + deviceCallback.device.getExInfo().model);
            }
        }
        if (this.playerListener == null) {
            this.playerListener = new CustomMediaPlayer.a_2() {
                // Each status change starts one delivery per registered callback, and all of them
                // share sharedRequest as the factory.
                public void onStatusChange(final MediaPlayerStatus mediaPlayerStatus, final long position) {
                    Log.d("ProxyPlayerService", "status change - invoking callbacks");
                    ProxyPlayerService.this.invokeCallbacks(CustomMediaPlayer.a_2.class, ProxyPlayerService.this.sharedRequest, new com.amazon.whisperlink.util.a_2.a_3() {
                        public void b(int i) {
                            Log.e("ProxyPlayerService", "Error calling status callback");
                        }

                        public void a(Object obj) throws TException {
                            sendStatus((e_2) obj);
                        }

                        public void sendStatus(e_2 client) throws TException {
                            Log.d("ProxyPlayerService", "calling client status change callback");
                            // State and condition are always set. Mute and volume are copied only
                            // when e() and f() return true, so values the player did not supply
                            // stay unset.
                            SimplePlayerStatus simplePlayerStatus = new SimplePlayerStatus(ProxyPlayerService.this.toSimpleState(mediaPlayerStatus.b()), ProxyPlayerService.this.toSimpleCondition(mediaPlayerStatus.a()));
                            if (mediaPlayerStatus.e()) {
                                simplePlayerStatus.setMute(mediaPlayerStatus.d());
                            }
                            if (mediaPlayerStatus.f()) {
                                simplePlayerStatus.setVolume(mediaPlayerStatus.c());
                            }
                            // Sends the UUID of the device returned by d_2.w(false), along with
                            // the converted status and the position given to onStatusChange.
                            client.B(com.amazon.whisperlink.util.d_2.w(false).getUuid(), simplePlayerStatus, position);
                        }
                    });
                }
            };
            // no player is bound to register the listener with
            throw null;
        }
        // Registers under the interface class named in r0, which is the key invokeCallbacks looks
        // up.
        q0(CustomMediaPlayer.a_2.class, deviceCallback);
    }

    @Override
    public void E(DeviceCallback deviceCallback) {
        // Unregisters first, then drops the count under lock. A delivery already queued for this
        // callback then fails its check and skips it.
        v0(CustomMediaPlayer.a_2.class, deviceCallback);
        synchronized (this.lock) {
            this.callbackCounts.remove(deviceCallback);
            Log.d("ProxyPlayerService", "removeStatusCallback - removed. cb=" + deviceCallback.toString());
        }
        // Checks whether any status callbacks are still registered after this removal.
        Set callbacks = this.b_4.b(CustomMediaPlayer.a_2.class);
        if (callbacks == null || callbacks.isEmpty()) {
            // no player is bound to remove the listener from
            throw null;
        }
    }

    @Override
    public h_2 m() {
        // Builds a new c_2 around this service on each call.
        return new com.amazon.whisperlink.service.fling.media.c_2(this);
    }

    /**
     * Each player operation turns any exception into a SimplePlayerException with UNKNOWN, keeping
     * only the message.
     */
    @Override
    public void q(String source) throws SimplePlayerException {
        try {
            throw null;
        } catch (Exception e) {
            throw new SimplePlayerException(SimplePlayerError.UNKNOWN, e.getMessage());
        }
    }

    @Override
    public boolean r(String source) throws SimplePlayerException {
        try {
            throw null;
        } catch (Exception e) {
            throw new SimplePlayerException(SimplePlayerError.UNKNOWN, e.getMessage());
        }
    }

    @Override
    public void v(String source) throws SimplePlayerException {
        try {
            throw null;
        } catch (Exception e) {
            throw new SimplePlayerException(SimplePlayerError.UNKNOWN, e.getMessage());
        }
    }

    @Override
    public void play() throws SimplePlayerException {
        try {
            throw null;
        } catch (Exception e) {
            throw new SimplePlayerException(SimplePlayerError.UNKNOWN, e.getMessage());
        }
    }

    @Override
    public void pause() throws SimplePlayerException {
        try {
            throw null;
        } catch (Exception e) {
            throw new SimplePlayerException(SimplePlayerError.UNKNOWN, e.getMessage());
        }
    }

    @Override
    public void stop() throws SimplePlayerException {
        try {
            throw null;
        } catch (Exception e) {
            throw new SimplePlayerException(SimplePlayerError.UNKNOWN, e.getMessage());
        }
    }

    @Override
    public long getPosition() throws SimplePlayerException {
        try {
            throw null;
        } catch (Exception e) {
            throw new SimplePlayerException(SimplePlayerError.UNKNOWN, e.getMessage());
        }
    }

    @Override
    public long getDuration() throws SimplePlayerException {
        try {
            throw null;
        } catch (Exception e) {
            throw new SimplePlayerException(SimplePlayerError.UNKNOWN, e.getMessage());
        }
    }

    @Override
    public void k(long position) throws SimplePlayerException {
        try {
            throw null;
        } catch (Exception e) {
            throw new SimplePlayerException(SimplePlayerError.UNKNOWN, e.getMessage());
        }
    }

    @Override
    public void w(SimplePlayerSeekMode seekMode, long position) throws SimplePlayerException {
        try {
            SimplePlayerSeekMode absoluteMode = SimplePlayerSeekMode.ABSOLUTE;
            CustomMediaPlayer.PlayerSeekMode playerAbsoluteMode = CustomMediaPlayer.PlayerSeekMode.Absolute;
            throw null;
        } catch (IllegalArgumentException e) {
            throw new SimplePlayerException(SimplePlayerError.ILLEGAL_ARGUMENT, e.getMessage());
        } catch (IllegalStateException e2) {
            throw new SimplePlayerException(SimplePlayerError.ILLEGAL_STATE, e2.getMessage());
        } catch (Exception e3) {
            throw new SimplePlayerException(SimplePlayerError.UNKNOWN, e3.getMessage());
        }
    }

    @Override
    public void b(boolean mute) throws SimplePlayerException {
        try {
            throw null;
        } catch (Exception e) {
            throw new SimplePlayerException(SimplePlayerError.UNKNOWN, e.getMessage());
        }
    }

    @Override
    public boolean R() throws SimplePlayerException {
        try {
            throw null;
        } catch (Exception e) {
            throw new SimplePlayerException(SimplePlayerError.UNKNOWN, e.getMessage());
        }
    }

    @Override
    public void Z(double volume) throws SimplePlayerException {
        try {
            throw null;
        } catch (Exception e) {
            throw new SimplePlayerException(SimplePlayerError.UNKNOWN, e.getMessage());
        }
    }

    @Override
    public double getVolume() throws SimplePlayerException {
        try {
            throw null;
        } catch (Exception e) {
            throw new SimplePlayerException(SimplePlayerError.UNKNOWN, e.getMessage());
        }
    }

    @Override
    public SimplePlayerStatus getStatus() throws SimplePlayerException {
        try {
            throw null;
        } catch (Exception e) {
            throw new SimplePlayerException(SimplePlayerError.UNKNOWN, e.getMessage());
        }
    }

    @Override
    public SimplePlayerMediaInfo a() throws SimplePlayerException {
        try {
            throw null;
        } catch (Exception e) {
            throw new SimplePlayerException(SimplePlayerError.UNKNOWN, e.getMessage());
        }
    }

    @Override
    public void P(String source, String title, boolean autoPlay, boolean playInBackground, String deviceInfo) throws SimplePlayerException {
        try {
            // Device metrics are recorded before the player step, so they are kept even when that
            // step fails.
            new MetricsReporter(this.context).reportDevice(deviceInfo);
            throw null;
        } catch (IllegalArgumentException e) {
            throw new SimplePlayerException(SimplePlayerError.ILLEGAL_ARGUMENT, e.getMessage());
        } catch (IllegalStateException e2) {
            throw new SimplePlayerException(SimplePlayerError.ILLEGAL_STATE, e2.getMessage());
        } catch (Exception e3) {
            throw new SimplePlayerException(SimplePlayerError.UNKNOWN, e3.getMessage());
        }
    }
}
