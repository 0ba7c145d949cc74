/*
 * Holds integer resource identifiers, one per named drawable entry, as mutable static int fields.
 */
package com.ixsavo.control.universal.forall.tv;

/**
 * Abstract, so the class cannot be instantiated directly and is used only for its static fields.
 */
public abstract class DrawableRes {
    public static int ic_action_navigation_arrow_back = 2131820645;
    public static int ic_cancel = 2131820646;
    public static int ic_char = 2131820647;
    public static int ic_download = 2131820648;
    public static int ic_download_app = 2131820649;
    public static int ic_launcher = 2131820650;
    public static int ic_launcher_foreground = 2131820651;
    public static int ic_launcher_round = 2131820652;
    public static int ic_more_apps = 2131820653;
    public static int ic_notification = 2131820654;
    public static int ic_panch = 2131820655;
    public static int ic_ribbin = 2131820656;
    public static int ic_sada_char = 2131820657;
    public static int ic_sada_tran = 2131820658;
    public static int ic_start = 2131820659;
    public static int ic_tran = 2131820660;
    /**
     * share stands apart numerically from the ic_* block, which runs consecutively from 2131820645
     * to 2131820660.
     */
    public static int share = 2131820760;
}
