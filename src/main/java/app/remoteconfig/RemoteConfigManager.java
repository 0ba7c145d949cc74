package app.remoteconfig;

import com.ixsavo.control.universal.forall.tv.initialflow.remoteConfig.RemoteConfigRootModel;

/**
 * Holds the remote-config model that parseRemoteConfig (RemoteConfigKt.kt) fills. Until then, and
 * after a payload that does not parse, readers get the model's defaults. The callers reach the same
 * model under several names: statically, or through AdConfigInstance (also ACInstance, INSTANCE,
 * instance).
 */
public final class RemoteConfigManager {

    public static volatile RemoteConfigRootModel config = new RemoteConfigRootModel();

    public static final Instance AdConfigInstance = new Instance();
    public static final Instance ACInstance = AdConfigInstance;
    public static final Instance INSTANCE = AdConfigInstance;
    public static final Instance instance = AdConfigInstance;

    private RemoteConfigManager() {
    }

    public static RemoteConfigRootModel getConfig() {
        return config;
    }

    public static RemoteConfigRootModel getAdsConfig() {
        return config;
    }

    public static RemoteConfigRootModel getRemoteConfig() {
        return config;
    }

    public static void setConfig(RemoteConfigRootModel newConfig) {
        config = newConfig;
    }

    public static RemoteConfigRootModel getDefaultConfig() {
        return new RemoteConfigRootModel();
    }

    public static final class Instance {
        private Instance() {
        }

        public RemoteConfigRootModel getConfig() {
            return config;
        }

        public RemoteConfigRootModel config() {
            return config;
        }

        public RemoteConfigRootModel getAdsConfig() {
            return config;
        }

        public RemoteConfigRootModel getAdConfig() {
            return config;
        }

        public RemoteConfigRootModel getRemoteConfig() {
            return config;
        }

        public RemoteConfigRootModel getRemoteConfigModel() {
            return config;
        }
    }
}
