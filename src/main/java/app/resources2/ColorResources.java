/*
 * Maps color names to int identifiers through public static fields on an abstract class, so
 * callers read them as ColorResources.name without any instance. The fields are not final, so they
 * are not compile-time constants: the compiler does not inline them into callers, they cannot
 * serve as switch case labels, and an assignment from any code changes the value every later read
 * sees. Names are sorted in ASCII order, which puts the capitalized NewLightColor first, and the
 * values rise with that order, each one distinct.
 */
package app.resources2;

/**
 * Being abstract, the class cannot be instantiated with new, and since it has only static members,
 * every field is read through the class name.
 */
public abstract class ColorResources {
  
  public static int NewLightColor = 2131099648;
  public static int black = 2131099741;
  /**
   * The default_feedback_screen_ ids run from 2131099904 to 2131099911 with no gap, so these eight
   * fields take eight consecutive values.
   */
  public static int default_feedback_screen_answer_Count_text_color = 2131099904;
  public static int default_feedback_screen_answer_text_background_color = 2131099905;
  public static int default_feedback_screen_answer_text_color = 2131099906;
  public static int default_feedback_screen_answer_text_hint_color = 2131099907;
  public static int default_feedback_screen_question_text_color = 2131099908;
  public static int default_feedback_screen_submit_button_text_color = 2131099909;
  public static int default_feedback_screen_title_text_color = 2131099910;
  public static int default_feedback_screen_toolbar_text_color = 2131099911;
  public static int default_force_update_cancel_button_color = 2131099912;
  public static int default_force_update_update_button_color = 2131099913;
  /**
   * The four selected-border ids for the plan lengths are 2131099914 through 2131099917, and the
   * unselected border below takes the next value, 2131099918, so each selection state has its own
   * id.
   */
  public static int default_four_plan_selected_life_time_sku_border_color = 2131099914;
  public static int default_four_plan_selected_monthly_sku_border_color = 2131099915;
  public static int default_four_plan_selected_weekly_sku_border_color = 2131099916;
  public static int default_four_plan_selected_yearly_sku_border_color = 2131099917;
  public static int default_four_plan_unselected_sku_border_color = 2131099918;
  public static int default_native_ads_background_color = 2131099919;
  public static int default_native_ads_body_text_color = 2131099920;
  /**
   * Numbering skips 2131099921 here, so values are unique but not contiguous, and no field's id
   * can be computed from its neighbour.
   */
  public static int default_native_ads_label_text_color = 2131099922;
  public static int default_native_ads_main_color = 2131099923;
  public static int default_review_option_color = 2131099924;
  public static int default_secure_with_play_store_background_color = 2131099925;
  public static int default_secure_with_play_store_text_color = 2131099926;
  public static int default_single_plan_main_color = 2131099927;
  public static int default_time_line_close_icon_color = 2131099928;
  public static int default_time_line_hint_text_color = 2131099929;
  public static int default_time_line_instant_access_hint_text_color = 2131099930;
  public static int default_time_line_main_color = 2131099931;
  public static int default_time_line_track_inactive_color = 2131099932;
  public static int default_two_plan_basic_text_color = 2131099933;
  public static int default_two_plan_detail_text_color = 2131099934;
  public static int default_two_plan_feature_text_color = 2131099935;
  public static int default_two_plan_selected_sku_bg_color = 2131099936;
  public static int default_two_plan_selected_sku_border_color = 2131099937;
  public static int default_two_plan_unselected_sku_bg_color = 2131099938;
  public static int default_two_plan_unselected_sku_border_color = 2131099939;
  public static int default_view_more_plan_close_icon_color = 2131099940;
  public static int default_view_more_plan_header_color = 2131099941;
  public static int default_view_more_plan_item_box_background_color = 2131099942;
  public static int default_view_more_plan_pay_nothing_now_color = 2131099943;
  public static int default_view_more_plan_rating_color = 2131099944;
  public static int default_view_more_plan_rating_indicator_color = 2131099945;
  public static int default_view_more_plan_rating_place_holder_color = 2131099946;
  public static int default_view_more_plan_secure_with_play_store_text_color = 2131099947;
  public static int default_view_more_plan_selected_item_data_color = 2131099948;
  public static int default_view_more_plan_selected_sku_background_color = 2131099949;
  public static int default_view_more_plan_sub_header_color = 2131099950;
  public static int default_view_more_plan_unselected_item_data_color = 2131099951;
  public static int default_view_more_plan_unselected_sku_background_color = 2131099952;
  /**
   * gradient_end (2131100062) sorts before gradient_start (2131100064) by name, so it holds the
   * lower id.
   */
  public static int gradient_end = 2131100062;
  public static int gradient_start = 2131100064;
  public static int gray = 2131100065;
  public static int gray_dark = 2131100066;
  public static int mainColor = 2131100788;
  public static int shimmer_placeholder = 2131101202;
  public static int transparent_black_45 = 2131101245;
  public static int two_plan_subscription_button_color = 2131101293;
  /**
   * white sorts last and holds the largest value in the class, 2131101298.
   */
  public static int white = 2131101298;
}
