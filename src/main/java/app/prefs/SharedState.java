/*
 * Holds process-wide lists and counters as public static fields that any code can read and change;
 * the lists are raw ArrayLists with no element type.
 */
package app.prefs;

import java.util.ArrayList;

public abstract class SharedState {
    public static ArrayList devices = new ArrayList<>();
    public static int discoveryCount;
    public static int pendingCount = 0;
    public static int retryCount = 0;
    public static int totalCount = 0;
    public static ArrayList savedItems = new ArrayList<>();
    public static ArrayList remoteList = new ArrayList<>();
    public static ArrayList deviceList = new ArrayList<>();
}
