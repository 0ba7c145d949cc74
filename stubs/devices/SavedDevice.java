// Stand-in for the Android TV remote client (not available): a TV found on the network or
// remembered, by name and address.
package devices;

import java.util.Objects;

public class SavedDevice {
    private final String name;
    private final String host;

    public SavedDevice(String name, String host) {
        this.name = name;
        this.host = host;
    }

    public String getName() {
        return name;
    }

    public String getHost() {
        return host;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SavedDevice && Objects.equals(host, ((SavedDevice) o).host)
                && Objects.equals(name, ((SavedDevice) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, host);
    }

    @Override
    public String toString() {
        return name;
    }
}
