/*
 * Holds integer identifiers for custom view attributes as static fields. The same numbers reappear
 * inside the StyleableRes arrays, which group them per view and give each one an index. A field
 * here identifies the attribute itself. The matching StyleableRes index gives that attribute's
 * position within the array for one group.
 */
package com.ixsavo.control.universal.forall.tv;

public abstract class AttrRes {
    /**
     * PagerIndicatorStyle and SliderStyle form the two-entry StyleableRes.Themes array, at indices
     * 0 and 1.
     */
    public static int PagerIndicatorStyle = 2130968586;
    public static int SliderStyle = 2130968589;
    /**
     * add_shadow, border_color, border_width, shadow_color and shadow_radius are the five entries
     * of StyleableRes.CircleImage, in that order.
     */
    public static int add_shadow = 2130968636;
    /**
     * angryColor is index 0 of StyleableRes.SmileRating, whose nine entries are the SmileRating
     * attributes listed in this class.
     */
    public static int angryColor = 2130968646;
    public static int auto_cycle = 2130968675;
    public static int border_color = 2130968745;
    public static int border_width = 2130968746;
    /**
     * The seven dots* attributes, progressMode and the four selectedDot* attributes make up the
     * twelve entries of StyleableRes.DotsIndicator.
     */
    public static int dotsClickable = 2130969072;
    public static int dotsColor = 2130969073;
    public static int dotsCornerRadius = 2130969074;
    public static int dotsElevation = 2130969075;
    public static int dotsSize = 2130969076;
    public static int dotsSpacing = 2130969077;
    public static int dotsWidthFactor = 2130969078;
    public static int drawingColor = 2130969095;
    public static int gotoremote_color_back = 2130969262;
    public static int gotoremote_color_divider = 2130969263;
    public static int gotoremote_color_list_text = 2130969264;
    public static int gotoremote_color_text_back = 2130969265;
    public static int gotoremote_color_toptext = 2130969266;
    public static int indicator_visibility = 2130969341;
    public static int isIndicator = 2130969345;
    public static int my_favlist_main_back = 2130969693;
    public static int native_ads_background_color = 2130969696;
    public static int native_ads_body_text_color = 2130969697;
    public static int native_ads_label_text_color = 2130969700;
    public static int native_ads_main_color = 2130969702;
    public static int normalColor = 2130969723;
    public static int pager_animation = 2130969752;
    public static int pager_animation_span = 2130969753;
    public static int placeHolderBackgroundColor = 2130969772;
    public static int placeHolderSmileColor = 2130969773;
    public static int progressMode = 2130969803;
    public static int resource_list = 2130969832;
    public static int resource_listview = 2130969833;
    public static int resource_mousepad = 2130969834;
    /**
     * rounded_radius is the sole entry of StyleableRes.RoundedImage.
     */
    public static int rounded_radius = 2130969842;
    public static int selectedDotColor = 2130969877;
    public static int selectedDotColorEnd = 2130969878;
    public static int selectedDotColorStart = 2130969879;
    public static int selectedDotDrawable = 2130969880;
    public static int shadow_color = 2130969901;
    public static int shadow_radius = 2130969902;
    public static int showLine = 2130969985;
    /**
     * The seven sriv_* attributes fill indices 1 to 7 of StyleableRes.SelectableRoundedImageView;
     * index 0 holds a value not declared in this class.
     */
    public static int sriv_border_color = 2130970034;
    public static int sriv_border_width = 2130970035;
    public static int sriv_left_bottom_corner_radius = 2130970036;
    public static int sriv_left_top_corner_radius = 2130970037;
    public static int sriv_oval = 2130970038;
    public static int sriv_right_bottom_corner_radius = 2130970039;
    public static int sriv_right_top_corner_radius = 2130970040;
    public static int textNonSelectionColor = 2130970201;
    public static int textSelectionColor = 2130970206;
}
