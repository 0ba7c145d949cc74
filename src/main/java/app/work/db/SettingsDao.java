/*
 * Declares listing settings from a start key, per-key locked and enabled checks, and storing.
 */
package app.work.db;

import java.util.List;

public interface SettingsDao {
    List getAll(String startKey);

    boolean isLocked(String key);

    boolean isEnabled(String key);

    void store(Setting setting);
}
