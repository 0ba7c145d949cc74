/*
 * Holds integer identifiers for menu items and a view pager as mutable static int fields.
 */
package com.ixsavo.control.universal.forall.tv;

/**
 * Abstract, so not instantiated directly.
 */
public abstract class IdRes {
    public static int exit_menu = 2131755009;
    public static int main = 2131755010;
    public static int menu = 2131755012;
    public static int menu_ad = 2131755013;
    public static int menu_iptv = 2131755014;
    public static int menu_iptvplus = 2131755015;
    public static int menu_other_ad = 2131755016;
    public static int view_pager = 2131755017;
}
