/*
 * Holds integer identifiers for themes and styles as mutable static fields; each holds a style
 * resource identifier, not the style's attributes.
 */
package com.ixsavo.control.universal.forall.tv;

/**
 * Abstract and holding only static fields, so callers read a style identifier directly off the
 * class without an instance.
 */
public abstract class StyleRes {
    /**
     * The numbers are not contiguous: AppTheme_SplashProgress is 2132148251, and the next field,
     * CustomDialogTheme, is 2132148534, so no value can be derived from a neighbour's.
     */
    public static int AppCompatAlertDialogStyle = 2132148242;
    public static int AppSplashTheme = 2132148243;
    public static int AppTheme = 2132148244;
    public static int AppTheme_AdAttribution = 2132148245;
    public static int AppTheme_AppBarOverlay = 2132148247;
    public static int AppTheme_FullScreenDialog = 2132148249;
    public static int AppTheme_PopupOverlay = 2132148250;
    public static int AppTheme_SplashProgress = 2132148251;
    public static int CustomDialogTheme = 2132148534;
    public static int CustomDialogThemeForAndorid = 2132148535;
    public static int CustomProgressBarTheme = 2132148536;
    public static int DialogLayoutDirection = 2132148538;
    public static int DialogStyleAndroid = 2132148539;
    public static int LanguageTheme = 2132148573;
    public static int MyActionButtonStyle = 2132148603;
    public static int MyMaterialTheme = 2132148604;
    public static int MyMaterialTheme_Base = 2132148605;
    public static int NavigationDrawerStyle = 2132148606;
    public static int RatingBar = 2132148626;
    public static int RootLayoutStyle2 = 2132148627;
    public static int SubscriptionTheme = 2132148741;
    public static int TextAppearance_Widget_Event_Toolbar_Title = 2132148907;
    public static int Theme_Dialog = 2132149141;
    public static int ToolBarStyle = 2132149142;
    public static int ToolBarStyle_Base = 2132149143;
    public static int ToolBarStyle_Event = 2132149144;
    public static int Toolbar_TitleText = 2132149145;
    /**
     * Lowercase names sort after every capitalised one, which matches their higher values here.
     */
    public static int tab_recent = 2132149613;
    public static int tab_text = 2132149614;
    public static int text_bold_black_14 = 2132149615;
    public static int text_medium_black_12 = 2132149616;
}
