package discovery.jmdns;

import com.amazon.whisperlink.core.android.explorers.AndroidMdnsRecord;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import common.StringUtil;

/**
 * Has a collection of mDNS records.
 */
public class MdnsRecordCache {

    /**
     * Raw map keyed by record.b(). Every access goes through this object's monitor, so callers
     * need no extra locking.
     */
    private Map records = new HashMap();

    /**
     * Adds an MDNS Record
     */
    public synchronized void add(AndroidMdnsRecord record) {
        // A record whose b() equals an existing key overwrites it, so there is at most one record
        // per key.
        records.put(record.b(), record);
    }

    /**
     * Clears the record collection.
     */
    public synchronized void clear() {
        records.clear();
    }

    /**
     * Finds a record with the same name and type as the given one.
     *
     * @return record found or null.
     */
    public synchronized AndroidMdnsRecord find(AndroidMdnsRecord query) {
        if (query==null) {
            return null;
        }

        return findByNameAndType(query.g(), query.h());
    }

    /**
     * getByKey
     *
     * @param key
     *            whose associated value is to be returned
     * @return the value to which this map maps the specified key
     */
    public synchronized AndroidMdnsRecord getByKey(String key) {
        return (AndroidMdnsRecord)records.get(key);
    }

    /**
     * Finds a record with the given name and type, or null if either is empty or none matches.
     */
    public synchronized AndroidMdnsRecord findByNameAndType(String key, String type) {
        // Null or empty name or type returns null. Otherwise this is a linear scan that returns
        // the first match. HashMap order is unspecified, so when several records share a name and
        // type, which one comes back is arbitrary.
        if (!StringUtil.isNullOrEmpty(type) && !StringUtil.isNullOrEmpty(key)) {
            for (AndroidMdnsRecord existing : (Collection<AndroidMdnsRecord>) records.values()) {
                if (type.equals(existing.h())) {
                    if (key.equals(existing.g())) {
                        return existing;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Replace an existing record with a new one.
     */
    public synchronized void replace(AndroidMdnsRecord oldRecord, AndroidMdnsRecord newRecord) {
        // The remove must come before the put. When both records share the same b() value, the new
        // record survives; the reverse order would delete it.
        records.remove(oldRecord.b());
        records.put(newRecord.b(), newRecord);
    }

}
