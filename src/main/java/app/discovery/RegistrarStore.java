/*
 * Keeps a two-way association between data exporter descriptions and the data provider names they
 * serve, held in two maps that each add and remove call updates together. Lookups go from provider
 * name to exporter, and removing an exporter uses its stored provider list to clear the reverse
 * entries. A single shared instance is created on the first getInstance call, though the public
 * constructor also allows separate stores.
 */
package app.discovery;

import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RegistrarStore
{
    // data provider to the description of its exporter
    private Map exporterByProvider;
    // exporter description to its list of data providers
    private Map providersByExporter;
    private static RegistrarStore instance;

    public RegistrarStore()
    {
        exporterByProvider = new HashMap();
        providersByExporter = new HashMap();
    }

    public static RegistrarStore getInstance()
    {
        if (instance == null)
            instance = new RegistrarStore();
        return instance;
    }

    /**
     * Logs before checking for null; a provider already mapped to another exporter is reassigned
     * to this one, so the last call wins.
     */
    public void addExporter(Description description, List list)
    {
        Log.f("RegistrarStore", (new StringBuilder()).append("Associate data exporter :").append(description).toString());
        if (list == null || description == null)
            throw new IllegalArgumentException("Data Provider or Data Exporter cannot be null");
        providersByExporter.put(description, list);
        for (Iterator iterator = list.iterator(); iterator.hasNext();)
        {
            String provider = (String)iterator.next();
            Log.f("RegistrarStore", (new StringBuilder()).append("Adding data provider :").append(provider).toString());
            exporterByProvider.put(provider, description);
        }

    }

    public Description getExporterFor(String provider)
    {
        Log.f("RegistrarStore", (new StringBuilder()).append("getDataExporterFor :").append(provider).append(": exporter :").append(exporterByProvider.get(provider)).toString());
        return (Description)exporterByProvider.get(provider);
    }

    public void removeExporter(Description description)
    {
        Log.f("RegistrarStore", (new StringBuilder()).append("removeDataExporter :").append(description).toString());
        String provider;
        // The loop's update step removes each provider from the reverse map after reading it, then
        // the exporter entry itself is dropped.
        for (Iterator iterator = ((List)providersByExporter.get(description)).iterator(); iterator.hasNext(); exporterByProvider.remove(provider))
            provider = (String)iterator.next();
        providersByExporter.remove(description);
    }
}
