package util;

/** Told when the connection comes and goes (InternetChecker); a screen overrides the one it uses. */
public interface ConnectivityListener {
    default void onInternetConnectivityChanged(boolean isConnected) {
    }
}
