/*
 * Holds one public static int per view ID, read as ViewIds.name by other code; the abstract class
 * declares no methods and serves only as a namespace. Fields appear in ASCII order of their names,
 * and values rise strictly down the list, from 2131427436 for ad_advertiser to 2131429845 for
 * website. So no two fields share a value, and a reverse lookup by value finds at most one name.
 * Because none is final, each read fetches the field's current value, and none is a constant
 * expression usable as a switch case label.
 */
package app.resources2;

/**
 * Resource ID wrapper for a list of view IDs.
 */
public abstract class ViewIds {

  /**
   * Neighbouring values need not differ by one: ad_advertiser is 2131427436 and ad_app_icon is
   * 2131427437, but ad_bg_main_image jumps to 2131427439, so code must not compute one ID from
   * another in this group.
   */
  public static int ad_advertiser = 2131427436;

  public static int ad_app_icon = 2131427437;

  public static int ad_bg_main_image = 2131427439;

  public static int ad_body = 2131427440;

  public static int ad_call_to_action_btn = 2131427443;

  public static int ad_call_to_close = 2131427445;

  public static int ad_headline = 2131427448;

  public static int ad_media = 2131427450;

  public static int ad_price = 2131427452;

  public static int ad_stars = 2131427453;

  public static int ad_store = 2131427454;

  public static int ad_txt_rating = 2131427457;

  /**
   * adaptive_banner at 2131427460 is followed by app_store at 2131427486, a step of 26, so the
   * spacing between values carries no rule that other code can rely on.
   */
  public static int adaptive_banner = 2131427460;

  public static int app_store = 2131427486;

  public static int background_profession = 2131427537;

  public static int background_suggestions = 2131427538;

  public static int background_view_exit_icon = 2131427539;

  public static int banner = 2131427541;

  public static int barrier_exit_ad_icon = 2131427551;

  public static int barrier_time_line_icon_end = 2131427552;

  public static int barrier_time_line_instant_access_bottom = 2131427553;

  public static int barrier_time_line_now_bottom = 2131427554;

  public static int barrier_time_line_premium_begins_bottom = 2131427555;

  public static int barrier_time_line_trial_reminder_bottom = 2131427556;

  /**
   * bg_customer_count, bg_girl and big take three consecutive values, 2131427566 to 2131427568,
   * because bg_ sorts before big (g is below i) even though big is not a bg_ name.
   */
  public static int bg_customer_count = 2131427566;

  public static int bg_girl = 2131427567;

  public static int big = 2131427568;

  /**
   * btnToggle sorts before btn_continue because uppercase T has a lower character code than
   * underscore; the list follows that byte order, not a case-insensitive one, and its values rise
   * with it (2131427595, then 2131427601).
   */
  public static int btnToggle = 2131427595;

  public static int btn_continue = 2131427601;

  public static int btn_negative = 2131427612;

  public static int btn_positive = 2131427617;

  public static int btn_submit = 2131427618;

  public static int btncontinue = 2131427623;

  /**
   * The camel-case cl names come before the cl_ names for the same reason as btnToggle: F, M and R
   * all sort below underscore.
   */
  public static int clFeature = 2131427741;

  public static int clMain = 2131427747;

  public static int clRoot = 2131427752;

  public static int cl_content_root = 2131427766;

  public static int cl_customer_count = 2131427767;

  public static int cl_exit_icon_container = 2131427769;

  public static int cl_exit_main = 2131427770;

  public static int cl_header = 2131427771;

  public static int cl_plan = 2131427772;

  public static int cl_progress = 2131427773;

  /**
   * cll11 sorts after every cl_ name because l is above underscore, and its value 2131427782 sits
   * above cl_progress at 2131427773.
   */
  public static int cll11 = 2131427782;

  public static int collapsible_bottom = 2131427788;

  public static int collapsible_top = 2131427789;

  public static int crown = 2131427826;

  public static int custom = 2131427828;

  public static int divider_1 = 2131427887;

  public static int divider_2 = 2131427888;

  public static int divider_3 = 2131427889;

  public static int divider_4 = 2131427890;

  public static int divider_privacy = 2131427891;

  public static int dots_indicator = 2131427894;

  public static int et_profession = 2131427938;

  public static int et_suggestions = 2131427940;

  /**
   * fb1 to fb6 occupy six consecutive values, so for these fields fbN equals 2131428005 plus N
   * minus 1; for example, fb4 = 2131428005 + 3 = 2131428008. Nothing in the class enforces this,
   * and reassigning any field would break the pattern.
   */
  public static int fb1 = 2131428005;

  public static int fb2 = 2131428006;

  public static int fb3 = 2131428007;

  public static int fb4 = 2131428008;

  public static int fb5 = 2131428009;

  public static int fb6 = 2131428010;

  public static int flFreeTrial = 2131428030;

  public static int flStart = 2131428034;

  /**
   * fp1 to fp6 follow the same pattern from 2131428047, so fp6 = 2131428047 + 5 = 2131428052.
   */
  public static int fp1 = 2131428047;

  public static int fp2 = 2131428048;

  public static int fp3 = 2131428049;

  public static int fp4 = 2131428050;

  public static int fp5 = 2131428051;

  public static int fp6 = 2131428052;

  public static int full_banner = 2131428063;

  /**
   * The gl_ fields run without gaps from 2131428074 to 2131428090: seventeen values for seventeen
   * names.
   */
  public static int gl_emoji_horizontal = 2131428074;

  public static int gl_end = 2131428075;

  public static int gl_end_1 = 2131428076;

  public static int gl_end_2 = 2131428077;

  public static int gl_exit_icon_bottom = 2131428078;

  public static int gl_exit_icon_end = 2131428079;

  public static int gl_exit_icon_start = 2131428080;

  public static int gl_exit_icon_top = 2131428081;

  public static int gl_half_viewpager = 2131428082;

  public static int gl_quotes_horizontal = 2131428083;

  public static int gl_quotes_vertical = 2131428084;

  public static int gl_star_icon_bottom = 2131428085;

  /**
   * gl_start comes after gl_star_icon_bottom because, once gl_star matches, the underscore (code
   * 95) is compared with t (code 116).
   */
  public static int gl_start = 2131428086;

  public static int gl_start_1 = 2131428087;

  public static int gl_start_2 = 2131428088;

  public static int gl_top_1 = 2131428089;

  public static int gl_vertical_center = 2131428090;

  public static int group_of_app_rating = 2131428097;

  public static int group_of_customer_count = 2131428098;

  public static int group_of_review_views = 2131428099;

  public static int guide1 = 2131428102;

  public static int guide2 = 2131428103;

  public static int header_right_icon_view = 2131428115;

  public static int iconBasic1 = 2131428145;

  /**
   * iconBasic13 lies between iconBasic1 and iconBasic2 because names are compared character by
   * character, not by their numeric suffix; its value 2131428146 likewise falls between 2131428145
   * and 2131428147.
   */
  public static int iconBasic13 = 2131428146;

  public static int iconBasic2 = 2131428147;

  public static int iconBasic3 = 2131428148;

  public static int iconBasic4 = 2131428149;

  public static int iconBasic5 = 2131428150;

  public static int iconBasic6 = 2131428151;

  /**
   * iconFeature1 to iconFeature6 and iconPremium1 to iconPremium6 form one run of twelve
   * consecutive values, so iconPremium1 = iconFeature1 + 6 = 2131428152 + 6 = 2131428158.
   */
  public static int iconFeature1 = 2131428152;

  public static int iconFeature2 = 2131428153;

  public static int iconFeature3 = 2131428154;

  public static int iconFeature4 = 2131428155;

  public static int iconFeature5 = 2131428156;

  public static int iconFeature6 = 2131428157;

  public static int iconPremium1 = 2131428158;

  public static int iconPremium2 = 2131428159;

  public static int iconPremium3 = 2131428160;

  public static int iconPremium4 = 2131428161;

  public static int iconPremium5 = 2131428162;

  public static int iconPremium6 = 2131428163;

  /**
   * im11 (2131428200) precedes infiniteViewPager (2131428239) because m sorts below n.
   */
  public static int im11 = 2131428200;

  public static int infiniteViewPager = 2131428239;

  public static int interstitial_native = 2131428249;

  /**
   * The camel-case iv names precede every iv_ name, so ivSubClose at 2131428314 is directly
   * followed by iv_background at 2131428336.
   */
  public static int ivBgMain = 2131428269;

  public static int ivPremiumBG = 2131428297;

  public static int ivSubClose = 2131428314;

  public static int iv_background = 2131428336;

  public static int iv_background_bottom = 2131428337;

  public static int iv_bottom_price_background = 2131428340;

  public static int iv_check_now = 2131428351;

  public static int iv_close = 2131428354;

  public static int iv_customer_count = 2131428356;

  public static int iv_customer_count_plus = 2131428357;

  public static int iv_exit_icon_line = 2131428363;

  public static int iv_exit_icon_main = 2131428364;

  public static int iv_exit_icon_shapes = 2131428365;

  public static int iv_foreground = 2131428369;

  public static int iv_girl = 2131428372;

  public static int iv_gradiant_background = 2131428373;

  public static int iv_header_back = 2131428376;

  public static int iv_header_background = 2131428377;

  public static int iv_icon = 2131428380;

  public static int iv_icon_stroke = 2131428381;

  public static int iv_like = 2131428390;

  public static int iv_negative_review = 2131428397;

  public static int iv_place_holder = 2131428409;

  public static int iv_plan_icon = 2131428411;

  public static int iv_play_logo = 2131428413;

  public static int iv_positive_review = 2131428416;

  public static int iv_premium_begins = 2131428418;

  public static int iv_progress_interstitial_native = 2131428420;

  public static int iv_quotes = 2131428421;

  public static int iv_rating_frame = 2131428425;

  public static int iv_rating_star = 2131428426;

  public static int iv_secure_with_play_store = 2131428436;

  public static int iv_secure_with_play_store_bg = 2131428437;

  /**
   * iv_star_1, iv_star_2 and iv_star_icon take consecutive values 2131428444 to 2131428446, since
   * both digits sort below i.
   */
  public static int iv_star_1 = 2131428444;

  public static int iv_star_2 = 2131428445;

  public static int iv_star_icon = 2131428446;

  public static int iv_top_background = 2131428447;

  public static int iv_top_price_percentage_background = 2131428448;

  public static int iv_trial_reminder = 2131428449;

  public static int iv_unlock_today = 2131428451;

  public static int iv_unlock_today_bg = 2131428452;

  public static int large_banner = 2131428476;

  /**
   * layBestOffer through layToggle fill eleven consecutive values, 2131428477 to 2131428487, each
   * field one above the previous in declaration order.
   */
  public static int layBestOffer = 2131428477;

  public static int layBottom = 2131428478;

  public static int layFeaturesList = 2131428479;

  public static int layFeaturesTitle = 2131428480;

  public static int layPlan = 2131428481;

  public static int layPolicy = 2131428482;

  public static int layPrivacy = 2131428483;

  public static int layReference = 2131428484;

  public static int layTerms = 2131428485;

  public static int layTitle = 2131428486;

  public static int layToggle = 2131428487;

  public static int leaderboard = 2131428501;

  public static int lineterms = 2131428522;

  public static int loading_ad_container = 2131428622;

  public static int lottie_btn_continue = 2131428634;

  public static int lottie_unlock_today_bg = 2131428636;

  /**
   * ly_item_1 through ly_yearly_plan_tag form 24 consecutive values, from 2131428652 to
   * 2131428675, so a value added inside this run could not keep both the name order and the rising
   * values without renumbering its neighbours.
   */
  public static int ly_item_1 = 2131428652;

  public static int ly_item_2 = 2131428653;

  public static int ly_item_3 = 2131428654;

  public static int ly_item_4 = 2131428655;

  public static int ly_item_5 = 2131428656;

  public static int ly_item_6 = 2131428657;

  public static int ly_lifetime_plan = 2131428658;

  public static int ly_lifetime_plan_tag = 2131428659;

  public static int ly_monthly_plan = 2131428660;

  public static int ly_monthly_plan_tag = 2131428661;

  public static int ly_plan_main = 2131428662;

  public static int ly_plan_tag = 2131428663;

  public static int ly_secure_with_play_store = 2131428664;

  public static int ly_six_month_plan = 2131428665;

  public static int ly_six_month_plan_tag = 2131428666;

  public static int ly_subscribe_button = 2131428667;

  public static int ly_tag_hint = 2131428668;

  public static int ly_tag_hint_1 = 2131428669;

  public static int ly_three_month_plan = 2131428670;

  public static int ly_three_month_plan_tag = 2131428671;

  public static int ly_toggle = 2131428672;

  public static int ly_weekly_plan = 2131428673;

  public static int ly_yearly_plan = 2131428674;

  public static int ly_yearly_plan_tag = 2131428675;

  public static int main = 2131428679;

  public static int mainRoot = 2131428681;

  public static int materialCardView = 2131428692;

  /**
   * medium at 2131428904 is 212 above materialCardView at 2131428692, the widest step so far in
   * the list.
   */
  public static int medium = 2131428904;

  public static int medium_rectangle = 2131428905;

  public static int native_ad_media_container = 2131429024;

  public static int none = 2131429065;

  public static int normal = 2131429066;

  public static int pb_loading = 2131429131;

  public static int planContainer = 2131429140;

  public static int plan_root = 2131429141;

  public static int price_detail = 2131429163;

  public static int progress = 2131429167;

  public static int rating_bar = 2131429184;

  public static int rv_user_item = 2131429269;

  public static int scrollView = 2131429284;

  public static int shimmer = 2131429318;

  public static int sl_secure_with_play_store = 2131429341;

  public static int sl_txt_star_symbol = 2131429342;

  public static int splash = 2131429363;

  public static int squareView = 2131429373;

  /**
   * star1 and star2 hold adjacent values 2131429378 and 2131429379, distinct from the iv_star_
   * fields above, so each name maps to its own value.
   */
  public static int star1 = 2131429378;

  public static int star2 = 2131429379;

  public static int stroke_profession = 2131429393;

  public static int stroke_suggestions = 2131429394;

  public static int text = 2131429424;

  public static int textUnloadAll = 2131429431;

  /**
   * textView10, textView14 and textView15 precede textView7 because the character 1 sorts before
   * 7; the values follow that order, 2131429433 to 2131429435, then 2131429438.
   */
  public static int textView10 = 2131429433;

  public static int textView14 = 2131429434;

  public static int textView15 = 2131429435;

  public static int textView7 = 2131429438;

  public static int textViewd15 = 2131429447;

  public static int time_line_slider = 2131429488;

  public static int tlFeatures = 2131429496;

  /**
   * tvFeature1 to tvFeature6 are consecutive from 2131429533, so tvFeature6 = 2131429533 + 5 =
   * 2131429538.
   */
  public static int tvFeature1 = 2131429533;

  public static int tvFeature2 = 2131429534;

  public static int tvFeature3 = 2131429535;

  public static int tvFeature4 = 2131429536;

  public static int tvFeature5 = 2131429537;

  public static int tvFeature6 = 2131429538;

  public static int tvFreeTrial = 2131429540;

  public static int tvFreeTrialPeriod = 2131429541;

  public static int tvNoPaymentRequired = 2131429551;

  public static int tvPlaySetting = 2131429555;

  public static int tvStart = 2131429565;

  public static int tvSubscriptionAutoRenew = 2131429567;

  public static int tvTitle = 2131429571;

  /**
   * txtBasic and the other camel-case txt names come before txt_ad because B, C, F and P all sort
   * below underscore.
   */
  public static int txtBasic = 2131429652;

  public static int txtChooseYourPlan = 2131429656;

  /**
   * txtFeature1 to txtFeature6 continue without a gap into txtFeatureDummy7 and txtFeatures, so
   * txtFeatureDummy7 = 2131429664 + 6 = 2131429670.
   */
  public static int txtFeature1 = 2131429664;

  public static int txtFeature2 = 2131429665;

  public static int txtFeature3 = 2131429666;

  public static int txtFeature4 = 2131429667;

  public static int txtFeature5 = 2131429668;

  public static int txtFeature6 = 2131429669;

  public static int txtFeatureDummy7 = 2131429670;

  public static int txtFeatures = 2131429671;

  public static int txtPerWeek = 2131429679;

  public static int txtPremium = 2131429680;

  public static int txt_ad = 2131429708;

  public static int txt_app_rating_count = 2131429709;

  public static int txt_app_rating_hint = 2131429710;

  public static int txt_ask_me_later = 2131429711;

  public static int txt_best_app_header = 2131429712;

  public static int txt_best_app_sub_header = 2131429713;

  public static int txt_btn_continue = 2131429714;

  public static int txt_btn_submit = 2131429715;

  public static int txt_customer_count = 2131429716;

  public static int txt_emoji = 2131429718;

  public static int txt_free_then_per_period = 2131429719;

  public static int txt_have_doubts = 2131429720;

  public static int txt_header_title = 2131429722;

  public static int txt_instant_access_hint = 2131429724;

  public static int txt_loading_ads = 2131429730;

  public static int txt_name = 2131429732;

  public static int txt_now = 2131429733;

  /**
   * txt_option_1 to txt_option_4 are consecutive from 2131429734, so txt_option_N equals
   * 2131429733 + N; for example, txt_option_3 = 2131429736.
   */
  public static int txt_option_1 = 2131429734;

  public static int txt_option_2 = 2131429735;

  public static int txt_option_3 = 2131429736;

  public static int txt_option_4 = 2131429737;

  public static int txt_pay_nothing_now = 2131429738;

  public static int txt_plan_discount = 2131429739;

  public static int txt_plan_price = 2131429740;

  public static int txt_plan_price_percentage = 2131429741;

  public static int txt_plan_reference_price = 2131429742;

  public static int txt_plan_title = 2131429743;

  public static int txt_plan_trial_period = 2131429744;

  public static int txt_premium_begins = 2131429746;

  public static int txt_premium_begins_hint = 2131429747;

  public static int txt_privacy_policy = 2131429748;

  public static int txt_rating = 2131429749;

  public static int txt_rating_by = 2131429750;

  public static int txt_rating_header = 2131429751;

  public static int txt_review = 2131429752;

  public static int txt_review_by = 2131429753;

  public static int txt_review_header = 2131429754;

  public static int txt_satisfied_customer = 2131429755;

  public static int txt_secure_with_play_store = 2131429756;

  public static int txt_star_hint = 2131429757;

  public static int txt_start_with_a_free_trial = 2131429758;

  public static int txt_sub_title = 2131429759;

  /**
   * txt_suggestions_count at 2131429761 skips one value after txt_sub_title at 2131429759, another
   * gap that keeps arithmetic between neighbours unreliable.
   */
  public static int txt_suggestions_count = 2131429761;

  public static int txt_tag = 2131429762;

  public static int txt_terms_of_use = 2131429763;

  public static int txt_title = 2131429764;

  public static int txt_today_get_instant_access = 2131429765;

  public static int txt_trial_reminder = 2131429766;

  public static int txt_trial_reminder_hint = 2131429767;

  public static int txt_unlock_all_features = 2131429769;

  public static int txt_unlock_all_the_features = 2131429770;

  public static int txt_view_all_plans = 2131429771;

  public static int txt_what_is_your_profession = 2131429773;

  public static int txt_your_suggestions = 2131429774;

  /**
   * viewSpacer1 and viewSpacer2 sort before view_center_horizontal_check_now because S is below
   * underscore.
   */
  public static int viewSpacer1 = 2131429799;

  public static int viewSpacer2 = 2131429800;

  public static int view_center_horizontal_check_now = 2131429804;

  public static int view_center_vertical_check_now = 2131429805;

  public static int viewprivacy = 2131429816;

  /**
   * website is the last name and holds the largest value, 2131429845, so a value above it, or
   * below ad_advertiser's 2131427436, matches no field in this class.
   */
  public static int website = 2131429845;
}
