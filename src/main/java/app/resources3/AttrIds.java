/*
 * Groups named integer identifiers as public static fields of an abstract class, so they are read
 * through the class rather than through an instance. The fields are not final, so any code can
 * reassign them, and readers see the current value.
 */
package app.resources3;

public abstract class AttrIds {
    public static int alpha = 2130968642;
    public static int drawerLayoutStyle = 2130969094;
    public static int elevation = 2130969104;
    public static int font = 2130969238;
    public static int fontProviderAuthority = 2130969241;
    public static int fontProviderCerts = 2130969242;
    public static int fontProviderFetchStrategy = 2130969244;
    public static int fontProviderFetchTimeout = 2130969245;
    public static int fontProviderPackage = 2130969246;
    public static int fontProviderQuery = 2130969247;
    public static int fontStyle = 2130969249;
    public static int fontVariationSettings = 2130969250;
    public static int fontWeight = 2130969251;
    public static int ttcIndex = 2130970307;
}
