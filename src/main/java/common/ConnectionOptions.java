/*
 * Holds connection settings that are fixed when built. The nested Builder collects values, and
 * build passes the builder to the private constructor, which copies every field and rejects an
 * invalid idle timeout. The flags are nullable Boolean so that "unset" can be told apart from
 * false. isSecure and isEnabled read unset as false, and toTransportFeatures forwards only the
 * flags that were set.
 */
package common;

import com.amazon.whisperlink.service.Route;
import com.amazon.whisperlink.transport.TransportFeatures;

public class ConnectionOptions {
    private Boolean secureFlag;
    private Boolean compressedFlag;
    private String label;
    private Boolean enabledFlag;
    private int priority;
    private int bufferSize;
    private int idleTimeout;
    private int maxConnections;
    private Route route;

    public String getLabel() {
        return label;
    }

    /**
     * Only non-null flags are passed to the feature builder, so an unset flag leaves that
     * builder's own default in place.
     */
    public TransportFeatures.b_2 toTransportFeatures() {
        TransportFeatures.b_2.a_2 features = new TransportFeatures.b_2.a_2();
        if (this.secureFlag != null) {
            features.b(this.secureFlag);
        }
        if (this.compressedFlag != null) {
            features.c(this.compressedFlag);
        }
        return features.a();
    }

    public Route getRoute() {
        return route;
    }

    public int getPriority() {
        return priority;
    }

    public int getMaxConnections() {
        return maxConnections;
    }

    public boolean isSecure() {
        return Boolean.TRUE.equals(secureFlag);
    }

    public boolean isEnabled() {
        return Boolean.TRUE.equals(this.enabledFlag);
    }

    private ConnectionOptions(Builder builder) {
        this.secureFlag = builder.secureFlag;
        this.compressedFlag = builder.compressedFlag;
        this.label = builder.label;
        this.enabledFlag = builder.enabledFlag;
        this.priority = builder.priority;
        this.bufferSize = builder.bufferSize;
        this.idleTimeout = builder.idleTimeout;
        this.maxConnections = builder.maxConnections;
        this.route = builder.route;
        // Any negative value other than -1 fails: -5 throws, while -1 and 0 pass. The check runs
        // after all fields are copied, and throwing here means no instance is returned.
        if (this.idleTimeout < 0 && this.idleTimeout != -1) {
            throw new IllegalArgumentException("Invalid idle timeout value:" + this.idleTimeout);
        }
    }

    /**
     * Only label and route have setters here. Every other field keeps its Java default, null or 0,
     * and each setter returns the builder so calls can be chained.
     */
    public static class Builder {
        private Boolean secureFlag;
        private Boolean compressedFlag;
        private String label;
        private Boolean enabledFlag;
        private int priority;
        private int bufferSize;
        private int idleTimeout;
        private int maxConnections;
        private Route route;

        public ConnectionOptions build() {
            return new ConnectionOptions(this);
        }

        public Builder setLabel(final String label) {
            this.label = label;
            return this;
        }

        public Builder setRoute(final Route route) {
            this.route = route;
            return this;
        }
    }
}
