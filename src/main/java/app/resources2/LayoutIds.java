/*
 * Holds one public static int per layout, read as LayoutIds.name by other code. The class is
 * abstract and declares no methods, so it serves only as a namespace for these values. Names are
 * listed in ASCII order, and their values rise strictly with that order, with no duplicates.
 */
package app.resources2;

/**
 * Resource ID wrapper for a list of layout IDs.
 */
public abstract class LayoutIds {

  /**
   * No field is final, so javac does not inline them. Every read fetches the current value, and no
   * field is a constant expression usable as a switch case label.
   */
  public static int activity_feed_back = 2131623975;

  public static int activity_four_plan = 2131623977;

  public static int activity_single_plan = 2131624003;

  public static int activity_subscription_weekly = 2131624008;

  public static int activity_time_line = 2131624010;

  public static int activity_two_plan = 2131624012;

  public static int activity_view_all_plans = 2131624013;

  public static int custom_infinite_pager_layout = 2131624045;

  public static int default_ads_loading_view = 2131624047;

  public static int dialog_exit = 2131624070;

  public static int dialog_rate_app = 2131624081;

  public static int dialog_review = 2131624083;

  /**
   * four_plan_layout_item_box through four_plan_tag_item hold five consecutive values, 2131624107
   * to 2131624111.
   */
  public static int four_plan_layout_item_box = 2131624107;

  public static int four_plan_main_item = 2131624108;

  public static int four_plan_rating_indicator = 2131624109;

  public static int four_plan_rating_item = 2131624110;

  public static int four_plan_tag_item = 2131624111;

  public static int item_toolbar_feedback = 2131624170;

  public static int layout_dynamic_plan_item = 2131624174;

  public static int layout_secure_with_play_store = 2131624181;

  public static int layout_secure_with_play_store_two_screen = 2131624182;

  public static int layout_subscribe_button = 2131624183;

  public static int layout_subscribe_button_two_plan = 2131624184;

  public static int layout_subscribe_item_box = 2131624185;

  public static int layout_subscribe_sku_item = 2131624186;

  public static int placeholder_interstitial_native = 2131624360;

  public static int placeholder_shimmer = 2131624361;

  public static int placeholder_text = 2131624362;

  public static int two_plan_main_item = 2131624413;

  public static int two_plan_main_item_backup = 2131624414;

  public static int two_plan_tag_item = 2131624415;

  public static int two_plan_toggle_item = 2131624416;
}
