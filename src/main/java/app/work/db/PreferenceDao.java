package app.work.db;

/**
 * Key-based preferences. getLongValue returns a boxed Long, not a primitive long.
 */
public interface PreferenceDao {
    Long getLongValue(String key);

    void insert(Preference preference);
}
