/*
 * Holds one public static int per layout name, eight in all, with no methods; callers read a field
 * to get that layout's numeric identifier.
 */
package app.resources;

public abstract class LayoutIds {
    public static int expandabletextview = 2131624102;
    public static int layout_controller = 2131624173;
    public static int layout_error = 2131624175;
    public static int layout_jprogress = 2131624177;
    public static int layout_loading = 2131624178;
    public static int uvv_on_error_layout = 2131624417;
    public static int uvv_on_loading_layout = 2131624418;
    public static int uvv_player_controller = 2131624419;
}
