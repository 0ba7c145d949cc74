/*
 * Describes groups of attributes. Each group is an int[] of attribute identifiers, plus int fields
 * named Group_attribute that give one attribute's position in that group's array. A caller takes
 * the array and indexes it with the field, so DateEditText_maxDate, which is 5, selects
 * DateEditText[5], 2130969590. Each array is sorted by ascending value, and the indexes follow
 * that sort rather than the names. Every group has exactly as many index fields as array entries,
 * numbered from 0 with no gaps.
 */
package app.resources;

public abstract class StyleableIds {
    /**
     * The three Clearable groups hold identical contents, {2130968850, 2130968851}, so index 0 and
     * index 1 name the same two attributes in each; each field still refers to its own array
     * object, created by its own new int[].
     */
    public static int ClearableAutoCompleteTextView_clearIconDrawWhenFocused = 0;
    public static int ClearableAutoCompleteTextView_clearIconDrawable = 1;
    public static int[] ClearableAutoCompleteTextView = new int[]{2130968850, 2130968851};
    public static int ClearableEditText_clearIconDrawWhenFocused = 0;
    public static int ClearableEditText_clearIconDrawable = 1;
    public static int[] ClearableEditText = new int[]{2130968850, 2130968851};
    public static int ClearableTextInputEditText_clearIconDrawWhenFocused = 0;
    public static int ClearableTextInputEditText_clearIconDrawable = 1;
    public static int[] ClearableTextInputEditText = new int[]{2130968850, 2130968851};
    public static int DateEditText_autoCorrect = 0;
    public static int DateEditText_dateFormat = 1;
    public static int DateEditText_dividerCharacter = 2;
    public static int DateEditText_helperTextEnabled = 3;
    public static int DateEditText_helperTextHighlightedColor = 4;
    public static int DateEditText_maxDate = 5;
    public static int DateEditText_minDate = 6;
    /**
     * Seven entries serve indexes 0 to 6; an index of 7 or above would throw
     * ArrayIndexOutOfBoundsException.
     */
    public static int[] DateEditText = new int[]{2130968666, 2130969041, 2130969062, 2130969286, 2130969287, 2130969590, 2130969628};
    public static int ExpandableTextView_DrawableAndTextGravity = 0;
    public static int ExpandableTextView_animDuration = 1;
    public static int ExpandableTextView_collapseDrawable = 2;
    public static int ExpandableTextView_collapseText = 3;
    public static int ExpandableTextView_contentLineSpacingMultiplier = 4;
    public static int ExpandableTextView_contentTextColor = 5;
    public static int ExpandableTextView_contentTextSize = 6;
    public static int ExpandableTextView_expandCollapseTextColor = 7;
    public static int ExpandableTextView_expandCollapseTextSize = 8;
    public static int ExpandableTextView_expandDrawable = 9;
    public static int ExpandableTextView_expandText = 10;
    public static int ExpandableTextView_maxCollapsedLines = 11;
    public static int[] ExpandableTextView = new int[]{2130968576, 2130968647, 2130968869, 2130968871, 2130968984, 2130968994, 2130968995, 2130969136, 2130969137, 2130969138, 2130969139, 2130969589};
    /**
     * Nine indexes, 0 to 8, cover nine identifiers that are consecutive, 2130968577 to 2130968585.
     */
    public static int LoadingDots_LoadingDots_auto_play = 0;
    public static int LoadingDots_LoadingDots_dots_color = 1;
    public static int LoadingDots_LoadingDots_dots_count = 2;
    public static int LoadingDots_LoadingDots_dots_size = 3;
    public static int LoadingDots_LoadingDots_dots_space = 4;
    public static int LoadingDots_LoadingDots_jump_duration = 5;
    public static int LoadingDots_LoadingDots_jump_height = 6;
    public static int LoadingDots_LoadingDots_loop_duration = 7;
    public static int LoadingDots_LoadingDots_loop_start_delay = 8;
    public static int[] LoadingDots = new int[]{2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585};
    public static int LockableViewPager_lock_swipe = 0;
    public static int[] LockableViewPager = new int[]{2130969495};
    /**
     * Index order differs from name order here: android_textSize is 1 and android_textColor is 2
     * because their identifiers, 16842901 and 16842904, sort that way. The android_ entries take
     * indexes 0 to 8 because their values are all below those of spinnerMode and srcCompat.
     */
    public static int MaterialSpinner_android_enabled = 0;
    public static int MaterialSpinner_android_textSize = 1;
    public static int MaterialSpinner_android_textColor = 2;
    public static int MaterialSpinner_android_gravity = 3;
    public static int MaterialSpinner_android_focusable = 4;
    public static int MaterialSpinner_android_focusableInTouchMode = 5;
    public static int MaterialSpinner_android_src = 6;
    public static int MaterialSpinner_android_text = 7;
    public static int MaterialSpinner_android_prompt = 8;
    public static int MaterialSpinner_spinnerMode = 9;
    public static int MaterialSpinner_srcCompat = 10;
    public static int[] MaterialSpinner = new int[]{16842766, 16842901, 16842904, 16842927, 16842970, 16842971, 16843033, 16843087, 16843131, 2130970021, 2130970033};
    public static int MediaController_scalable = 0;
    public static int[] MediaController = new int[]{2130969845};
    /**
     * android_foreground takes index 0 because its value, 16843017, is the smallest in the array;
     * the other sixteen indexes follow in value order, up to shadowRadius at 16.
     */
    public static int ShadowView_android_foreground = 0;
    public static int ShadowView_backgroundColor = 1;
    public static int ShadowView_cornerRadius = 2;
    public static int ShadowView_cornerRadiusBL = 3;
    public static int ShadowView_cornerRadiusBR = 4;
    public static int ShadowView_cornerRadiusTL = 5;
    public static int ShadowView_cornerRadiusTR = 6;
    public static int ShadowView_foregroundColor = 7;
    public static int ShadowView_shadowColor = 8;
    public static int ShadowView_shadowDx = 9;
    public static int ShadowView_shadowDy = 10;
    public static int ShadowView_shadowMargin = 11;
    public static int ShadowView_shadowMarginBottom = 12;
    public static int ShadowView_shadowMarginLeft = 13;
    public static int ShadowView_shadowMarginRight = 14;
    public static int ShadowView_shadowMarginTop = 15;
    public static int ShadowView_shadowRadius = 16;
    /**
     * This index belongs to ShadowView_Layout, a separate one-entry array, not to ShadowView;
     * ShadowView[0] would give the foreground attribute instead.
     */
    public static int ShadowView_Layout_layout_gravity = 0;
    public static int[] ShadowView_Layout = new int[]{2130969463};
    public static int[] ShadowView = new int[]{16843017, 2130968680, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969254, 2130969892, 2130969893, 2130969894, 2130969895, 2130969896, 2130969897, 2130969898, 2130969899, 2130969900};
    public static int TouchImageView_zoom_enabled = 0;
    public static int[] TouchImageView = new int[]{2130970369};
    /**
     * VideoView_fitXY, index 1, selects 2130969200 from the two-entry array below.
     */
    public static int VideoView_autoRotation = 0;
    public static int VideoView_fitXY = 1;
    public static int[] VideoView = new int[]{2130968667, 2130969200};
}
