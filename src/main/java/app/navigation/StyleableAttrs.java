/*
 * Styleable attribute arrays, each with one entry and an index field defaulting to 0, the position
 * of that entry.
 */
package app.navigation;

public abstract class StyleableAttrs {
    public static int[] DialogFragmentNavigator = {16842755};
    public static int DialogFragmentNavigator_android_name;
    public static int[] FragmentNavigator = {16842755};
    public static int FragmentNavigator_android_name;
    public static int[] NavHostFragment = {2130969048};
    public static int NavHostFragment_defaultNavHost;
}
