/*
 * Pairs three int arrays with index fields that name positions inside them. The arrays hold eight,
 * twenty-four and twelve values in ascending order. A field named Prefix_suffix holds the position
 * of one entry in the array named by its prefix. The index fields and the array order must change
 * together, or a lookup by index reads the wrong entry.
 */
package app.resources2;

public abstract class StyleableResources {
    /**
     * The banner indices run from 0 to 7, one per element of BannerAdView. The other two groups
     * reuse the same numbers, so an index means something only alongside the array its prefix
     * names.
     */
    public static int BannerAdView_banner_ad_id = 0;
    public static int BannerAdView_banner_ad_size = 1;
    public static int BannerAdView_banner_ad_type = 2;
    public static int BannerAdView_banner_auto_load = 3;
    public static int BannerAdView_banner_custom_placeholder = 4;
    public static int BannerAdView_banner_lifecycle_aware = 5;
    public static int BannerAdView_banner_placeholder_text_color = 6;
    public static int BannerAdView_banner_placeholder_type = 7;
    /**
     * The NativeAdView indices run from 0 to 23 in ASCII order of their suffixes, so the card and
     * content names come first and strokeColor and strokeWidth come last. For example,
     * native_ad_id is 10 and selects 2130969694, the eleventh element.
     */
    public static int NativeAdView_cardBackgroundColor = 0;
    public static int NativeAdView_cardCornerRadius = 1;
    public static int NativeAdView_cardElevation = 2;
    public static int NativeAdView_cardPreventCornerOverlap = 3;
    public static int NativeAdView_cardUseCompatPadding = 4;
    public static int NativeAdView_contentPadding = 5;
    public static int NativeAdView_contentPaddingBottom = 6;
    public static int NativeAdView_contentPaddingLeft = 7;
    public static int NativeAdView_contentPaddingRight = 8;
    public static int NativeAdView_contentPaddingTop = 9;
    public static int NativeAdView_native_ad_id = 10;
    public static int NativeAdView_native_ad_type = 11;
    public static int NativeAdView_native_ads_cta_background = 12;
    public static int NativeAdView_native_auto_load = 13;
    public static int NativeAdView_native_custom_ad_view = 14;
    public static int NativeAdView_native_custom_placeholder = 15;
    public static int NativeAdView_native_interstitial_type = 16;
    public static int NativeAdView_native_lifecycle_aware = 17;
    public static int NativeAdView_native_new_ad_request = 18;
    public static int NativeAdView_native_placeholder_text_color = 19;
    public static int NativeAdView_native_placeholder_type = 20;
    public static int NativeAdView_native_show_placeholder = 21;
    public static int NativeAdView_strokeColor = 22;
    public static int NativeAdView_strokeWidth = 23;
    /**
     * The SubscriptionRatingBar indices run from 0 to 11. For example, numStars is 4 and selects
     * 2130969725, the fifth element of SubscriptionRatingBar.
     */
    public static int SubscriptionRatingBar_emptyDrawable = 0;
    public static int SubscriptionRatingBar_filledDrawable = 1;
    public static int SubscriptionRatingBar_isIndicator = 2;
    public static int SubscriptionRatingBar_minAllowedStars = 3;
    public static int SubscriptionRatingBar_numStars = 4;
    public static int SubscriptionRatingBar_progressBackgroundTint = 5;
    public static int SubscriptionRatingBar_progressTint = 6;
    public static int SubscriptionRatingBar_rating = 7;
    public static int SubscriptionRatingBar_selectTheTappedRating = 8;
    public static int SubscriptionRatingBar_starSize = 9;
    public static int SubscriptionRatingBar_starSpacing = 10;
    public static int SubscriptionRatingBar_stepSize = 11;

    /**
     * The array fields are not final, and their elements can be written, so reordering or
     * reassigning an array shifts what every index field pointing into it reads.
     */
    public static int[] BannerAdView = {2130968708, 2130968709, 2130968710, 2130968716, 2130968717, 2130968718,
            2130968719, 2130968720};
    public static int[] NativeAdView = {2130968785, 2130968786, 2130968787, 2130968790, 2130968791, 2130968986,
            2130968987, 2130968989, 2130968990, 2130968992, 2130969694, 2130969695, 2130969698, 2130969703, 2130969704,
            2130969705, 2130969706, 2130969707, 2130969708, 2130969709, 2130969710, 2130969711, 2130970069, 2130970070};
    public static int[] SubscriptionRatingBar = {2130969109, 2130969196, 2130969345, 2130969627, 2130969725, 2130969800,
            2130969804, 2130969813, 2130969874, 2130970043, 2130970044, 2130970067};
}
