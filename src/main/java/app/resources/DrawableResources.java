/*
 * Holds drawable names as public static non-final int fields on an abstract holder class, read
 * directly as DrawableResources.name. Fields are listed in the character order of their names and
 * the initial values rise strictly in that order, so no two fields share a value. Every value is
 * above ColorResources' highest, 2131101328, so a value leads to at most one field across both
 * classes.
 */
package app.resources;

public abstract class DrawableResources {
    public static int bg_login_button = 2131231324;
    public static int color_cursor = 2131231386;
    public static int controller = 2131231406;
    public static int gradient_1 = 2131231518;
    /**
     * gradient_10 through gradient_19 sit between gradient_1 and gradient_2 because names are
     * compared character by character, so gradient_2 is 2131231529, eleven above gradient_1; the
     * number in a name cannot be turned into its value by arithmetic.
     */
    public static int gradient_10 = 2131231519;
    public static int gradient_11 = 2131231520;
    public static int gradient_12 = 2131231521;
    public static int gradient_13 = 2131231522;
    public static int gradient_14 = 2131231523;
    public static int gradient_15 = 2131231524;
    public static int gradient_16 = 2131231525;
    public static int gradient_17 = 2131231526;
    public static int gradient_18 = 2131231527;
    public static int gradient_19 = 2131231528;
    public static int gradient_2 = 2131231529;
    public static int gradient_20 = 2131231530;
    public static int gradient_21 = 2131231531;
    public static int gradient_3 = 2131231532;
    public static int gradient_4 = 2131231533;
    public static int gradient_5 = 2131231534;
    public static int gradient_6 = 2131231535;
    public static int gradient_7 = 2131231536;
    public static int gradient_8 = 2131231537;
    public static int gradient_9 = 2131231538;
    public static int ic_add = 2131231561;
    public static int ic_arrow_drop_down = 2131231584;
    public static int ic_arrow_drop_up = 2131231585;
    /**
     * ic_back (2131231597) comes before ic_back_btn (2131231599) because it is a prefix of it, and
     * one value between them is unused.
     */
    public static int ic_back = 2131231597;
    public static int ic_back_btn = 2131231599;
    public static int ic_color = 2131231672;
    public static int ic_crop = 2131231675;
    public static int ic_done = 2131231686;
    public static int ic_down = 2131231687;
    public static int ic_edit = 2131231691;
    public static int ic_filter = 2131231707;
    public static int ic_flip_black_24dp = 2131231726;
    public static int ic_font_style = 2131231730;
    public static int ic_gradient = 2131231742;
    public static int ic_loading_icon = 2131231917;
    public static int ic_more_down_arrow = 2131231946;
    public static int ic_more_up_arrow = 2131231947;
    /**
     * ic_on_error jumps to 2131232101 from ic_more_up_arrow's 2131231947, so values here are not
     * packed.
     */
    public static int ic_on_error = 2131232101;
    public static int ic_paint_brush = 2131232102;
    public static int ic_pause = 2131232103;
    public static int ic_play = 2131232106;
    public static int ic_play_progress_seek = 2131232110;
    public static int ic_player_btn = 2131232112;
    public static int ic_redo = 2131232151;
    public static int ic_restore = 2131232212;
    public static int ic_rotate_left = 2131232216;
    public static int ic_rotate_right = 2131232217;
    public static int ic_scale_btn = 2131232225;
    public static int ic_shadow = 2131232245;
    public static int ic_spinner_drawable = 2131232285;
    public static int ic_spray = 2131232289;
    public static int ic_sticker = 2131232296;
    public static int ic_text = 2131232314;
    public static int ic_texture = 2131232315;
    public static int ic_tune = 2131232322;
    public static int ic_undo = 2131232332;
    public static int ic_zoom_in = 2131232360;
    public static int jprogress_spinner = 2131232386;
    public static int loading_dots_dot = 2131232390;

    /**
     * pause_2 and play_2 hold values of their own, apart from ic_pause (2131232103) and ic_play
     * (2131232106), so code that selects one of these names gets a different value from the ic_
     * name.
     */
    public static int pause_2 = 2131232665;
    public static int placeholder_image = 2131232671;

    public static int play_2 = 2131232674;
    public static int progress_rotate = 2131232682;

    public static int sample = 2131232710;
    public static int sb_progress_drawable = 2131232712;
    public static int search_cursor = 2131232714;
    public static int selector_shape_square = 2131232716;
    public static int shape_square_ring = 2131232723;
    public static int shape_square_ring_selected = 2131232724;

    /**
     * The fourteen uvv names take the unbroken run 2131232847 to 2131232860, the highest values in
     * this class.
     */
    public static int uvv_back_btn = 2131232847;
    public static int uvv_common_ic_loading_icon = 2131232848;
    public static int uvv_itv_player_play = 2131232849;
    public static int uvv_on_error = 2131232850;
    public static int uvv_play_vb_bg = 2131232851;
    public static int uvv_play_vb_bg_progress = 2131232852;
    public static int uvv_player_player_btn = 2131232853;
    public static int uvv_player_scale_btn = 2131232854;
    public static int uvv_progress_rotate = 2131232855;
    public static int uvv_seek_dot = 2131232856;
    public static int uvv_star_play_progress_seek = 2131232857;
    public static int uvv_star_zoom_in = 2131232858;
    public static int uvv_stop_btn = 2131232859;
    public static int uvv_volume_btn = 2131232860;
}
