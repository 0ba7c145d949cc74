package config;

/**
 * How the Android TV client service is stopped when Wi-Fi goes: by stopService (false) or by the
 * KILL_SERVICE broadcast (true).
 */
public final class ServiceFlags {
    public static boolean killViaBroadcast = false;

    private ServiceFlags() {
    }
}
