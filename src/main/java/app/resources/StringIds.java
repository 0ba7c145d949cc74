/*
 * Maps each string name to a fixed int identifier through public static fields on an abstract
 * class that has no methods, so code reaches a value only by naming its field. Fields are listed
 * in character order of their names, and their values rise in the same order, so no two fields
 * here share a value. Because the fields are not final, they are not compile-time constants and
 * cannot serve as case labels in a switch; compare them with if instead.
 */
package app.resources;

public abstract class StringIds {
    /**
     * Values are not contiguous: add_text is 2132082770 and the next field, app_name, is
     * 2132082794, so no identifier can be derived from another by adding an offset.
     */
    public static int add_text = 2132082770;
    public static int app_name = 2132082794;
    public static int choose_app = 2132082883;
    public static int collapsed_string = 2132082900;
    public static int developer_name = 2132082966;
    /**
     * The dialog_ fields run from 2132082972 to 2132082985. No field holds 2132082976, between
     * dialog_exit and dialog_more, or 2132082981, between dialog_rate_now and dialog_title_ads, so
     * even within one group a value plus one is not always the next name.
     */
    public static int dialog_already_rate = 2132082972;
    public static int dialog_cancel = 2132082973;
    public static int dialog_confirmation = 2132082974;
    public static int dialog_exit = 2132082975;
    public static int dialog_more = 2132082977;
    public static int dialog_no = 2132082978;
    public static int dialog_ok = 2132082979;
    public static int dialog_rate_now = 2132082980;
    public static int dialog_title_ads = 2132082982;
    public static int dialog_title_rate_app = 2132082983;
    public static int dialog_title_warning = 2132082984;
    public static int dialog_yes = 2132082985;
    public static int error = 2132083054;
    public static int error_pdf = 2132083064;
    public static int expand_string = 2132083124;
    public static int fb_not_installed = 2132083137;
    public static int hint_drag_finger = 2132083222;
    public static int hint_enter_text_here = 2132083223;
    public static int instagram_not_installed = 2132083230;
    /**
     * The six invalid_ fields are consecutive, 2132083241 through 2132083246, in the same order as
     * their names.
     */
    public static int invalid_date_max = 2132083241;
    public static int invalid_date_min = 2132083242;
    public static int invalid_day = 2132083243;
    public static int invalid_day_of_month = 2132083244;
    public static int invalid_day_of_month_leap_year = 2132083245;
    public static int invalid_month = 2132083246;
    /**
     * Names sort by character, not by number, so label_16_9 comes before label_3_4, and label_9_16
     * is last among the ratio labels; their values follow that same order, 2132083272 to
     * 2132083276.
     */
    public static int label_16_9 = 2132083272;
    public static int label_3_4 = 2132083273;
    public static int label_4_3 = 2132083274;
    public static int label_7_5 = 2132083275;
    public static int label_9_16 = 2132083276;
    public static int label_add = 2132083277;
    public static int label_adjust = 2132083278;
    public static int label_auto_erase = 2132083279;
    public static int label_back = 2132083280;
    public static int label_brightness = 2132083281;
    public static int label_cancel_add_text = 2132083282;
    public static int label_cancel_image_crop = 2132083283;
    public static int label_cancel_image_edit = 2132083284;
    public static int label_cancel_image_erase = 2132083285;
    public static int label_cancel_image_selection = 2132083286;
    public static int label_cancel_video_selection = 2132083287;
    public static int label_circle = 2132083288;
    public static int label_circle_square = 2132083289;
    public static int label_contrast = 2132083290;
    public static int label_crop_image = 2132083291;
    public static int label_done = 2132083292;
    public static int label_erase = 2132083293;
    public static int label_failed_add_text = 2132083294;
    public static int label_failed_image_crop = 2132083295;
    public static int label_failed_image_edit = 2132083296;
    public static int label_failed_image_erase = 2132083297;
    public static int label_failed_image_selection = 2132083298;
    public static int label_failed_video_selection = 2132083299;
    public static int label_filters = 2132083300;
    public static int label_fit_image = 2132083301;
    public static int label_forget_password = 2132083302;
    public static int label_forget_password_q = 2132083303;
    public static int label_free = 2132083304;
    public static int label_get_code = 2132083305;
    public static int label_have_account = 2132083306;
    public static int label_hint_email = 2132083307;
    public static int label_hint_name = 2132083308;
    public static int label_hint_password = 2132083309;
    public static int label_hint_username = 2132083310;
    public static int label_invalid_email = 2132083311;
    public static int label_invalid_password = 2132083312;
    public static int label_invalid_username = 2132083313;
    public static int label_need_account = 2132083314;
    public static int label_offset = 2132083315;
    public static int label_paint = 2132083316;
    public static int label_please_wait = 2132083317;
    public static int label_radius = 2132083318;
    public static int label_redo = 2132083319;
    public static int label_request_new = 2132083320;
    public static int label_reset = 2132083321;
    public static int label_restore = 2132083322;
    public static int label_saturation = 2132083323;
    public static int label_sharpness = 2132083324;
    public static int label_signin = 2132083325;
    public static int label_signup = 2132083326;
    public static int label_something_wrong = 2132083327;
    public static int label_square = 2132083328;
    /**
     * label_square is 2132083328 and label_sticker is 2132083330, and no field here holds
     * 2132083329; code that walks values upward from label_add must allow for such holes.
     */
    public static int label_sticker = 2132083330;
    public static int label_text = 2132083331;
    /**
     * label_threshold skips 2132083332 in the same way.
     */
    public static int label_threshold = 2132083333;
    public static int label_undo = 2132083334;
    public static int label_verification_email = 2132083335;
    public static int label_verify = 2132083336;
    public static int label_verify_email = 2132083337;
    public static int label_write_email = 2132083338;
    public static int label_write_name = 2132083339;
    public static int label_write_new_password = 2132083340;
    public static int label_write_old_password = 2132083341;
    public static int label_write_otp = 2132083342;
    public static int label_write_otp_length = 2132083343;
    public static int label_write_password = 2132083344;
    public static int label_write_username = 2132083345;
    public static int label_zoom = 2132083346;
    /**
     * After loading at 2132083357, the next value, no_mail_client, jumps to 2132083616, the widest
     * gap between neighbouring fields in this class.
     */
    public static int loading = 2132083357;
    public static int no_mail_client = 2132083616;
    /**
     * The three package_name_ fields hold the consecutive values 2132083647 to 2132083649; like
     * every field here they are int identifiers, not the package names themselves.
     */
    public static int package_name_fb = 2132083647;
    public static int package_name_instagram = 2132083648;
    public static int package_name_wa = 2132083649;
    /**
     * permission_granted is 2132083681 and permission_msg is 2132083683; no field here takes
     * 2132083682.
     */
    public static int permission_error = 2132083679;
    public static int permission_goto = 2132083680;
    public static int permission_granted = 2132083681;
    public static int permission_msg = 2132083683;
    public static int permission_not_granted = 2132083684;
    public static int permission_required = 2132083685;
    public static int rate_dialog_message = 2132083755;
    public static int select_font_style = 2132083869;
    public static int tap = 2132083978;
    public static int update_whatsapp = 2132084178;
    public static int wa_not_installed = 2132084191;
    /**
     * waapp_not_installed holds the last and largest value, 2132084192, one above
     * wa_not_installed.
     */
    public static int waapp_not_installed = 2132084192;
}
