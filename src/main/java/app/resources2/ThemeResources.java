/*
 * Holds one int identifier per named theme or style entry, as static fields of an abstract class
 * that is never instantiated. Values rise in ASCII order of the names, which is why the
 * capitalised names come first.
 */
package app.resources2;

public abstract class ThemeResources {
    public static int LightAlertDialogTheme = 2132148575;
    public static int Transparent = 2132149146;

    public static int bottom_round_10_sdp = 2132149565;
    public static int bottom_round_16_sdp = 2132149566;

    public static int dialog_animation_bottom_to_top = 2132149594;

    /**
     * The full_round fields are consecutive, from 2132149595 to 2132149606, and are ordered as
     * text rather than by number, so full_round_10_45 and full_round_38 both come before
     * full_round_4_dp.
     */
    public static int full_round = 2132149595;
    public static int full_round_10_45 = 2132149596;
    public static int full_round_10_dp = 2132149597;
    public static int full_round_10_sdp = 2132149598;
    public static int full_round_11_sdp = 2132149599;
    public static int full_round_16_sdp = 2132149600;
    public static int full_round_18_sdp = 2132149601;
    public static int full_round_38 = 2132149602;
    public static int full_round_4_dp = 2132149603;
    public static int full_round_5_sdp = 2132149604;
    public static int full_round_6_dp = 2132149605;
    public static int full_round_9_dp = 2132149606;
    public static int right_round_16_sdp = 2132149612;
    /**
     * The theme_ fields run consecutively from 2132149617 to 2132149623. Like the rest, they are
     * not final, so reads see the current value at run time.
     */
    public static int theme_bottom_sheet_shape_appearance = 2132149617;
    public static int theme_exit_dialog = 2132149618;
    public static int theme_feedback_activity = 2132149619;
    public static int theme_interstitial_native_ad_activity = 2132149620;
    public static int theme_review_dialog_option_item_divider = 2132149621;
    public static int theme_review_dialog_option_text = 2132149622;
    public static int theme_subscription_activity = 2132149623;
    public static int top_round_10_sdp = 2132149624;
    public static int top_round_16_dp = 2132149625;
}
