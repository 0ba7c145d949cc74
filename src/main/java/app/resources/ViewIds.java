/*
 * Holds one public static int per view name, read directly by field, with no methods to call.
 * Values rise with the character order of the names, so MMyy, whose capital letters sort first,
 * has the smallest value, 2131427345.
 */
package app.resources;

public abstract class ViewIds {
    public static int MMyy = 2131427345;
    public static int back_btn = 2131427530;
    public static int background = 2131427536;
    public static int bottomsheet = 2131427572;
    public static int center = 2131427705;
    public static int center_play_btn = 2131427709;
    public static int container = 2131427809;
    public static int control_layout = 2131427816;
    public static int ddMMyyyy = 2131427842;
    public static int details_label = 2131427867;
    public static int dialog = 2131427870;
    public static int dropdown = 2131427905;
    public static int duration = 2131427907;
    public static int error_layout = 2131427934;
    public static int error_text = 2131427935;
    public static int expand_collapse = 2131428001;
    public static int expandable_text = 2131428002;
    public static int has_played = 2131428108;
    public static int label = 2131428473;
    public static int left = 2131428502;
    public static int loading_layout = 2131428624;
    public static int loading_text = 2131428625;
    public static int minus = 2131428921;
    public static int right = 2131429223;
    public static int scale_button = 2131429279;
    public static int seekbar = 2131429305;
    public static int slash = 2131429343;
    public static int statusbarutil_fake_status_bar_view = 2131429389;
    public static int statusbarutil_translucent_view = 2131429390;
    /**
     * title is 2131429490 and title_part is 2131429492; neighbouring names need not hold
     * neighbouring values.
     */
    public static int title = 2131429490;
    public static int title_part = 2131429492;
    /**
     * turn_button, at 2131429521, is the last name and holds the largest value.
     */
    public static int turn_button = 2131429521;
}
