/*
 * Maps drawable names to int identifiers through public static fields on an abstract class, read
 * as DrawableResources.name with no instance. Each field is a plain mutable int, not a
 * compile-time constant, so readers always fetch its current value, and a reassignment anywhere is
 * seen by every later reader. Fields are listed in name order, and their values rise strictly with
 * that order from 2131231154 to 2131232844, with gaps between groups.
 */
package app.resources2;

public abstract class DrawableResources {
  
  /**
   * The aa_ group holds eight consecutive ids, 2131231154 through 2131231161.
   */
  public static int aa_cloud_backup = 2131231154;
  public static int aa_item_1 = 2131231155;
  public static int aa_item_2 = 2131231156;
  public static int aa_item_3 = 2131231157;
  public static int aa_item_4 = 2131231158;
  public static int aa_item_5 = 2131231159;
  public static int aa_item_6 = 2131231160;
  public static int aa_test_image_girl = 2131231161;
  /**
   * Names beginning with bg_ jump to 2131231311, and no field here covers the range in between, so
   * ids cannot be inferred by counting fields.
   */
  public static int bg_cloud_backup = 2131231311;
  public static int bg_continue_button = 2131231313;
  public static int bg_exist_dialog_button = 2131231315;
  public static int bg_exit_icon_line = 2131231316;
  public static int bg_exit_icon_main = 2131231317;
  public static int bg_exit_icon_shapes = 2131231318;
  public static int bg_feed_back_submit_button = 2131231319;
  public static int bg_feedback_frame = 2131231320;
  public static int bg_four_plan_header = 2131231321;
  public static int bg_four_plan_item_box = 2131231322;
  public static int bg_new_sub_button = 2131231327;
  public static int bg_stroke_four_plan_item_box = 2131231337;
  public static int bg_subscribe_button_four_plan = 2131231338;
  public static int bg_subscribe_item_box = 2131231339;
  public static int bg_subscribe_item_box_bottom = 2131231340;
  public static int bg_subscribe_selected_sku = 2131231341;
  public static int bg_test_image_girl = 2131231342;
  public static int exit_new_bg = 2131231417;
  /**
   * The three four_plan_rating_indicator ids are consecutive, 2131231513 to 2131231515, and name
   * order puts selector between selected and unselected.
   */
  public static int four_plan_rating_indicator_selected = 2131231513;
  public static int four_plan_rating_indicator_selector = 2131231514;
  public static int four_plan_rating_indicator_unselected = 2131231515;
  public static int ic_ad_close_new = 2131231559;
  public static int ic_close_sub_week = 2131231670;
  public static int ic_four_plan_close = 2131231731;
  public static int ic_four_plan_customer_count = 2131231732;
  public static int ic_four_plan_item_star = 2131231733;
  public static int ic_four_plan_plus_icon = 2131231734;
  public static int ic_four_plan_rating_emoji = 2131231735;
  public static int ic_four_plan_rating_frame = 2131231736;
  public static int ic_four_plan_rating_like = 2131231737;
  public static int ic_four_plan_rating_quotes = 2131231738;
  public static int ic_four_plan_rating_star = 2131231739;
  public static int ic_four_plan_star = 2131231740;
  public static int ic_header_back = 2131231777;
  /**
   * Selected and unselected icons for each plan length are separate fields: ic_lifetime is
   * 2131231912 and ic_lifetime_selected is the next value, 2131231913, and the monthly and yearly
   * pairs follow the same step of one.
   */
  public static int ic_lifetime = 2131231912;
  public static int ic_lifetime_selected = 2131231913;
  public static int ic_loading = 2131231916;
  public static int ic_monthly = 2131231941;
  public static int ic_monthly_selected = 2131231942;
  public static int ic_negative_review = 2131232087;
  public static int ic_positive_review = 2131232119;
  public static int ic_premium_img = 2131232122;
  public static int ic_premium_line = 2131232123;
  public static int ic_premium_right = 2131232124;
  public static int ic_premium_time = 2131232125;
  public static int ic_rate_app_star_icon = 2131232131;
  public static int ic_secure_with_play_store = 2131232234;
  public static int ic_secure_with_play_store_four_plan = 2131232235;
  /**
   * ic_single_plan_1 to ic_single_plan_5 take 2131232255 to 2131232259, one id per suffix, so the
   * number in the name and the id rise together.
   */
  public static int ic_single_plan_1 = 2131232255;
  public static int ic_single_plan_2 = 2131232256;
  public static int ic_single_plan_3 = 2131232257;
  public static int ic_single_plan_4 = 2131232258;
  public static int ic_single_plan_5 = 2131232259;
  public static int ic_sub_week_check = 2131232298;
  public static int ic_sub_week_check_white = 2131232299;
  public static int ic_sub_week_free_trial_bg = 2131232300;
  public static int ic_sub_week_free_trial_check = 2131232301;
  public static int ic_sub_week_start_bg = 2131232302;
  public static int ic_subscribe_star_rating_svg = 2131232304;
  public static int ic_subscription_check = 2131232305;
  public static int ic_subscription_close = 2131232306;
  public static int ic_subscription_premium_begins = 2131232307;
  public static int ic_subscription_trial_reminder = 2131232308;
  public static int ic_subscription_unlock_today = 2131232309;
  /**
   * The toggle thumb states and the track have separate ids, 2131232319 to 2131232321, while the
   * two_plan toggle states further down use 2131232328 and 2131232329.
   */
  public static int ic_toggle_thumb_off = 2131232319;
  public static int ic_toggle_thumb_on = 2131232320;
  public static int ic_toggle_track = 2131232321;
  public static int ic_two_plan_toggle_off = 2131232328;
  public static int ic_two_plan_toggle_on = 2131232329;
  public static int ic_yearly = 2131232355;
  public static int ic_yearly_selected = 2131232356;
  public static int icn_calendar = 2131232361;
  public static int outline_notification_important_24 = 2131232660;
  public static int play_logo = 2131232675;
  public static int premium_true = 2131232677;
  public static int rounded_bg = 2131232706;
  public static int rounded_border = 2131232707;
  public static int rounded_border_selected = 2131232708;
  public static int rounded_premium_bg = 2131232709;
  public static int shape_rectangle = 2131232720;
  /**
   * The test_ic_single_plan_ set has six entries, 2131232741 to 2131232746, which is one more than
   * the ic_single_plan_ set above.
   */
  public static int test_ic_single_plan_1 = 2131232741;
  public static int test_ic_single_plan_2 = 2131232742;
  public static int test_ic_single_plan_3 = 2131232743;
  public static int test_ic_single_plan_4 = 2131232744;
  public static int test_ic_single_plan_5 = 2131232745;
  public static int test_ic_single_plan_6 = 2131232746;
  public static int toggle_selector = 2131232750;
  public static int two_box_crown = 2131232842;
  public static int two_box_star = 2131232843;
  /**
   * two_plan_close is the last field and holds the largest id, 2131232844.
   */
  public static int two_plan_close = 2131232844;
}
