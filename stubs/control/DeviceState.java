// Stand-in for the Android TV remote client (not available): the state a TV reports.
package control;

public class DeviceState {
    private final boolean ready;

    public DeviceState(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }
}
