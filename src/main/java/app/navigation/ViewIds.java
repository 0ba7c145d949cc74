/*
 * Integer view identifiers for the navigation host and sliding-pane containers, held as static
 * fields.
 */
package app.navigation;

public abstract class ViewIds {
    public static int nav_host_fragment_container = 2131429033;
    public static int sliding_pane_detail_container = 2131429347;
    public static int sliding_pane_layout = 2131429348;
}
