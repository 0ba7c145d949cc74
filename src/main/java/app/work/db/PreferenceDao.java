/*
 * Declares reading a stored Long by key and inserting a Preference.
 */
package app.work.db;

import androidx.work.impl.model.Preference;

public interface PreferenceDao {
    Long getLongValue(String key);

    void insert(Preference preference);
}
