/*
 * Holds one int identifier per named string, so other code can refer to a string by field name
 * instead of by a raw number. The class is abstract and has only static fields, so it is never
 * instantiated and is read only through the class name. Fields are listed in ASCII order of their
 * names, and their values rise in that same order, though not by one at every step.
 */
package app.resources2;

/**
 * Declared abstract with no instance members. The fields are plain public static int rather than
 * final, so their values are not compile-time constants: a switch cannot use them as case labels,
 * readers see whatever value the field holds at run time, and any code can assign a new one.
 */
public abstract class StringResources {
    /**
     * The leading underscore is needed because a Java identifier cannot begin with a digit. This
     * value, 2132082701, is followed by 2132082742 on the next field, so no code should derive one
     * identifier from another by adding an offset.
     */
    public static int _24_7_service = 2132082701;

    /**
     * Most ad_ fields come in _id and _title pairs whose values differ by one, such as ad_body_id
     * 2132082747 and ad_body_title 2132082748. ad_media_container_id and ad_txt_rating_id have no
     * _title partner, and adding one to ad_media_container_id (2132082758) gives
     * ad_media_content_id, not a title, so pairs must be matched by name.
     */
    public static int ad_advertiser_id = 2132082742;
    public static int ad_advertiser_title = 2132082743;
    public static int ad_attribution = 2132082744;
    public static int ad_bg_image_id = 2132082745;
    public static int ad_bg_image_title = 2132082746;
    public static int ad_body_id = 2132082747;
    public static int ad_body_title = 2132082748;
    public static int ad_call_to_action_id = 2132082749;
    public static int ad_call_to_action_title = 2132082750;
    public static int ad_call_to_close_id = 2132082751;
    public static int ad_call_to_close_title = 2132082752;
    public static int ad_free_experience = 2132082753;
    public static int ad_headline_id = 2132082754;
    public static int ad_headline_title = 2132082755;
    public static int ad_icon_id = 2132082756;
    public static int ad_icon_title = 2132082757;
    public static int ad_media_container_id = 2132082758;
    public static int ad_media_content_id = 2132082759;
    public static int ad_media_content_title = 2132082760;
    public static int ad_price_id = 2132082761;
    public static int ad_price_title = 2132082762;
    public static int ad_star_rating_id = 2132082763;
    public static int ad_star_rating_title = 2132082764;
    public static int ad_store_id = 2132082765;
    public static int ad_store_title = 2132082766;
    public static int ad_txt_rating_id = 2132082767;
    /**
     * ads_by_developer sorts after every ad_ name because '_' comes before 's' in ASCII, which is
     * why it sits here with the larger value 2132082774.
     */
    public static int ads_by_developer = 2132082774;
    /**
     * The eight after_free_trial_period_s_per_ variants are consecutive, from 2132082776 to
     * 2132082783. They are sorted by suffix as text, so 3month and 6month come before lifetime,
     * and month comes before monthly.
     */
    public static int after_free_trial_period_s_per_3month = 2132082776;
    public static int after_free_trial_period_s_per_6month = 2132082777;
    public static int after_free_trial_period_s_per_lifetime = 2132082778;
    public static int after_free_trial_period_s_per_month = 2132082779;
    public static int after_free_trial_period_s_per_monthly = 2132082780;
    public static int after_free_trial_period_s_per_week = 2132082781;
    public static int after_free_trial_period_s_per_year = 2132082782;
    public static int after_free_trial_period_s_per_yearly = 2132082783;

    public static int basic = 2132082827;
    public static int best_choice = 2132082829;
    public static int best_offer = 2132082830;
    public static int best_value = 2132082831;

    /**
     * A shorter name that is a prefix of a longer one sorts first, so cancel (2132082851) sits
     * directly before cancel_anytime_secure_with_play_store (2132082852).
     */
    public static int cancel = 2132082851;
    public static int cancel_anytime_secure_with_play_store = 2132082852;
    public static int choose_your_plan = 2132082886;
    /**
     * The trailing underscore is needed because continue is a reserved word in Java and cannot be
     * a field name.
     */
    public static int continue_ = 2132082940;

    public static int day_title = 2132082952;

    public static int desc_google_play_settings = 2132082958;
    public static int duration_free_then_intro = 2132083004;

    public static int email_templates = 2132083025;
    public static int empty = 2132083026;
    public static int enjoy_all_features = 2132083028;
    public static int enjoy_all_features_hint = 2132083029;
    public static int enjoy_forever = 2132083030;
    /**
     * The four error_ fields sit together by name. error_billing_client_not_ready (2132083056)
     * precedes error_billing_client_null (2132083057) because 'o' sorts before 'u'.
     */
    public static int error_billing_client_not_ready = 2132083056;
    public static int error_billing_client_null = 2132083057;
    public static int error_billing_unavailable = 2132083058;
    public static int error_user_canceled = 2132083065;
    public static int exit_dialog_negative_button_text = 2132083067;
    public static int exit_dialog_positive_button_text = 2132083068;
    public static int exit_dialog_title = 2132083069;

    public static int features = 2132083144;
    public static int feedback_response_error = 2132083146;
    public static int feedback_response_success = 2132083147;
    public static int feedback_sub_title = 2132083148;
    public static int feedback_submit = 2132083149;
    public static int feedback_title = 2132083150;
    public static int feedback_what_is_your_profession = 2132083151;
    public static int feedback_write_here = 2132083152;
    public static int feedback_write_here_suggestion = 2132083153;
    public static int feedback_write_your_suggestions = 2132083154;
    public static int four_plan_1 = 2132083162;
    public static int free_day_trial = 2132083171;
    public static int free_per_period = 2132083172;
    public static int free_then_per_period = 2132083173;
    public static int free_trial_enable = 2132083174;
    public static int free_trial_ending_soon = 2132083175;
    public static int full_access = 2132083181;

    public static int google_play_settings = 2132083199;

    public static int have_doubts = 2132083205;

    /**
     * The instant_access_hint_ numbers 1 to 6 take the consecutive values 2132083231 to
     * 2132083236. The _dot entry follows at 2132083237 because digits sort before letters.
     */
    public static int instant_access_hint_1 = 2132083231;
    public static int instant_access_hint_2 = 2132083232;
    public static int instant_access_hint_3 = 2132083233;
    public static int instant_access_hint_4 = 2132083234;
    public static int instant_access_hint_5 = 2132083235;
    public static int instant_access_hint_6 = 2132083236;
    public static int instant_access_hint_dot = 2132083237;

    public static int internet_offline = 2132083240;


    public static int label_start = 2132083329;


    public static int lifetime = 2132083353;
    public static int lifetime_access = 2132083354;
    public static int lifetime_purchase = 2132083355;
    public static int loading_ads = 2132083359;

    public static int manage_emails = 2132083388;
    /**
     * month_cancel_anytime (2132083475) comes before monthly (2132083476) because '_' sorts before
     * 'l'; the order follows characters, not whole words.
     */
    public static int month_cancel_anytime = 2132083475;
    public static int monthly = 2132083476;

    public static int monthly_access = 2132083477;
    public static int most_popular = 2132083480;

    public static int no_payment_required_now = 2132083618;
    public static int now = 2132083628;

    public static int one_time_purchase = 2132083635;

    /**
     * Names starting with p3 and p6 sort ahead of pay_ because digits come before letters.
     */
    public static int p3monthly_access = 2132083645;
    public static int p6monthly_access = 2132083646;
    public static int pay_nothing_now = 2132083662;
    public static int pay_once_enjoy_forever = 2132083663;
    public static int payment_is_charged_after_period_cancel_anytime = 2132083664;
    public static int per_month = 2132083665;
    public static int per_week = 2132083666;
    /**
     * percentage_off comes after per_month and per_week because '_' sorts before 'c'. It sits
     * directly before period_day, with the values 2132083667 and 2132083668.
     */
    public static int percentage_off = 2132083667;


    /**
     * The period_ fields form one run from 2132083668 to 2132083678, with singular and plural
     * forms side by side, such as period_day then period_days.
     */
    public static int period_day = 2132083668;
    public static int period_days = 2132083669;
    public static int period_free = 2132083670;
    public static int period_month = 2132083671;
    public static int period_months = 2132083672;
    public static int period_six_months = 2132083673;
    public static int period_three_months = 2132083674;
    public static int period_week = 2132083675;
    public static int period_weeks = 2132083676;
    public static int period_year = 2132083677;
    public static int period_years = 2132083678;
    public static int premium = 2132083733;
    public static int premium_begins = 2132083734;
    public static int premium_begins_hint = 2132083735;
    public static int premium_begins_hint_new = 2132083736;

    public static int premium_two_plan = 2132083737;
    public static int price_for_lifetime_use = 2132083738;
    public static int price_for_period_use = 2132083739;
    public static int price_for_period_use_2 = 2132083740;
    public static int price_per_period = 2132083741;
    public static int price_slash_period = 2132083742;
    public static int price_upto_period_then_price_slash_period = 2132083743;
    public static int privacy_policy = 2132083744;
    public static int purchase_1 = 2132083749;

    public static int quick_reply = 2132083750;

    public static int rate_dialog_ask_me_later = 2132083754;

    public static int rate_dialog_sub_title = 2132083756;
    public static int rate_dialog_title = 2132083757;

    public static int rating = 2132083761;

    public static int rating_by = 2132083763;

    public static int rating_header = 2132083769;

    public static int rating_sub_header = 2132083774;

    public static int rating_user = 2132083779;

    public static int recommend = 2132083782;

    public static int review_dialog_sub_title = 2132083807;
    public static int review_dialog_title = 2132083808;
    public static int review_option_1 = 2132083809;
    public static int review_option_2 = 2132083810;
    public static int review_option_3 = 2132083811;
    public static int review_option_4 = 2132083812;

    /**
     * The s_ fields come before satisfied_customer because '_' is lower than 'a'. s_per_3_month
     * through s_per_yearly are consecutive, from 2132083821 to 2132083828.
     */
    public static int s_free_trial = 2132083820;
    public static int s_per_3_month = 2132083821;
    public static int s_per_6_month = 2132083822;
    public static int s_per_lifetime = 2132083823;
    public static int s_per_month = 2132083824;
    public static int s_per_monthly = 2132083825;
    public static int s_per_week = 2132083826;
    public static int s_per_year = 2132083827;
    public static int s_per_yearly = 2132083828;
    public static int satisfied_customer = 2132083831;
    public static int save_percentage = 2132083833;
    public static int single_plan_text_1 = 2132083922;
    public static int single_plan_text_2 = 2132083923;
    public static int single_plan_text_3 = 2132083924;
    public static int single_plan_text_4 = 2132083925;
    public static int single_plan_text_5 = 2132083926;

    public static int standard = 2132083955;
    public static int start_like_a_pro = 2132083956;
    public static int start_my_free_trial = 2132083957;
    public static int start_plan_not_free_tried = 2132083958;
    public static int start_with_a_free_trial = 2132083959;
    /**
     * str_1_str_2 follows start_with_a_free_trial because, at the third character, 'a' sorts
     * before 'r'.
     */
    public static int str_1_str_2 = 2132083962;
    public static int subscription_will_auto_renew_cancel_anytime = 2132083970;

    public static int terms_of_use = 2132083984;
    /**
     * The eleven test_admob_ fields are consecutive, from 2132083988 to 2132083998. Like every
     * field here, each holds only an int and not the text itself.
     */
    public static int test_admob_adaptive_banner_ad_id = 2132083988;
    public static int test_admob_app_id = 2132083989;
    public static int test_admob_banner_ad_id = 2132083990;
    public static int test_admob_fixed_size_banner_ad_id = 2132083991;
    public static int test_admob_interstitial_ad_id = 2132083992;
    public static int test_admob_interstitial_video_ad_id = 2132083993;
    public static int test_admob_native_advanced_ad_id = 2132083994;
    public static int test_admob_native_advanced_video_ad_id = 2132083995;
    public static int test_admob_open_ad_id = 2132083996;
    public static int test_admob_reward_interstitial_ad_id = 2132083997;
    public static int test_admob_reward_video_ad_id = 2132083998;
    public static int today_get_instant_access = 2132084019;

    public static int trial_reminder = 2132084022;
    public static int trial_reminder_hint = 2132084023;
    public static int try_free_nwithout_ads = 2132084024;
    public static int try_period_for_price = 2132084026;
    public static int try_with_price = 2132084027;

    public static int unlimited_texting = 2132084172;
    public static int unlock_all_features = 2132084173;
    public static int unlock_all_the_features = 2132084174;
    public static int update = 2132084175;
    public static int update_sub_title = 2132084176;
    public static int update_title = 2132084177;
    public static int upto_period = 2132084179;

    public static int view_all_plans = 2132084187;

    public static int weekly = 2132084202;
    public static int weekly_access = 2132084203;
    public static int write_email = 2132084215;
    public static int write_your_profession = 2132084216;
    public static int write_your_suggestions = 2132084217;
    public static int yearly = 2132084218;
    public static int yearly_access = 2132084219;
    /**
     * This is the last name in ASCII order and holds the largest value in the table, 2132084225.
     */
    public static int you_will_be_charged_after_period = 2132084225;
}
