/*
 * Holds resource identifiers for integer values such as the touchpad intervals. Each field stores
 * the identifier, not the integer value itself.
 */
package com.ixsavo.control.universal.forall.tv;

public abstract class IntegerRes {
    public static int show_password_duration = 2131492945;
    public static int status_bar_notification_info_maxnum = 2131492946;
    public static int touchpad_interval_long_ms = 2131492948;
    public static int touchpad_interval_normal_ms = 2131492949;
    public static int touchpad_interval_short_ms = 2131492950;
}
