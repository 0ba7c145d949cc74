/*
 * Groups attribute identifiers into one int array per view or theme, and gives each attribute an
 * index constant for its position in that array. The array entries are the same numbers as the
 * AttrRes fields, listed in ascending order. Each index field of the form Group_attr equals that
 * attribute's position. Arrays and indices must therefore change together, because moving an entry
 * shifts every later index.
 */
package com.ixsavo.control.universal.forall.tv;

public abstract class StyleableRes {
    /**
     * Fields with no initializer default to 0. So CircleImage_add_shadow is index 0, the first
     * entry of CircleImage, 2130968636, which equals AttrRes.add_shadow.
     */
    public static int CircleImage_add_shadow;
    public static int CircleImage_border_color = 1;
    public static int CircleImage_border_width = 2;
    public static int CircleImage_shadow_color = 3;
    public static int CircleImage_shadow_radius = 4;
    public static int DotsIndicator_dotsClickable;
    public static int DotsIndicator_dotsColor = 1;
    public static int DotsIndicator_dotsCornerRadius = 2;
    public static int DotsIndicator_dotsElevation = 3;
    public static int DotsIndicator_dotsSize = 4;
    public static int DotsIndicator_dotsSpacing = 5;
    public static int DotsIndicator_dotsWidthFactor = 6;
    /**
     * progressMode sits at index 7, between the dots* and selectedDot* entries, because the array
     * is in ascending order. Its value 2130969803 falls after dotsWidthFactor's 2130969078 and
     * before selectedDotColor's 2130969877.
     */
    public static int DotsIndicator_progressMode = 7;
    public static int DotsIndicator_selectedDotColor = 8;
    public static int DotsIndicator_selectedDotColorEnd = 9;
    public static int DotsIndicator_selectedDotColorStart = 10;
    public static int DotsIndicator_selectedDotDrawable = 11;
    public static int RoundedImage_rounded_radius;
    /**
     * Index 0 of SelectableRoundedImageView holds 16843037, the only entry that matches no AttrRes
     * field; the seven sriv_* indices start at 1.
     */
    public static int SelectableRoundedImageView_android_scaleType;
    public static int SelectableRoundedImageView_sriv_border_color = 1;
    public static int SelectableRoundedImageView_sriv_border_width = 2;
    public static int SelectableRoundedImageView_sriv_left_bottom_corner_radius = 3;
    public static int SelectableRoundedImageView_sriv_left_top_corner_radius = 4;
    public static int SelectableRoundedImageView_sriv_oval = 5;
    public static int SelectableRoundedImageView_sriv_right_bottom_corner_radius = 6;
    public static int SelectableRoundedImageView_sriv_right_top_corner_radius = 7;
    public static int SliderLayout_auto_cycle;
    public static int SliderLayout_indicator_visibility = 1;
    public static int SliderLayout_pager_animation = 2;
    public static int SliderLayout_pager_animation_span = 3;
    public static int SmileRating_angryColor;
    public static int SmileRating_drawingColor = 1;
    public static int SmileRating_isIndicator = 2;
    public static int SmileRating_normalColor = 3;
    public static int SmileRating_placeHolderBackgroundColor = 4;
    public static int SmileRating_placeHolderSmileColor = 5;
    public static int SmileRating_showLine = 6;
    public static int SmileRating_textNonSelectionColor = 7;
    public static int SmileRating_textSelectionColor = 8;
    public static int Themes_PagerIndicatorStyle;
    public static int Themes_SliderStyle = 1;
    /**
     * Each array's length equals its group's count of index fields, for example five for
     * CircleImage and twelve for DotsIndicator.
     */
    public static int[] CircleImage = {2130968636, 2130968745, 2130968746, 2130969901, 2130969902};
    public static int[] DotsIndicator = {2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077,
            2130969078, 2130969803, 2130969877, 2130969878, 2130969879, 2130969880};
    public static int[] RoundedImage = {2130969842};
    public static int[] SelectableRoundedImageView = {16843037, 2130970034, 2130970035, 2130970036, 2130970037,
            2130970038, 2130970039, 2130970040};
    public static int[] SliderLayout = {2130968675, 2130969341, 2130969752, 2130969753};
    public static int[] SmileRating = {2130968646, 2130969095, 2130969345, 2130969723, 2130969772, 2130969773,
            2130969985, 2130970201, 2130970206};
    public static int[] Themes = {2130968586, 2130968589};
}
