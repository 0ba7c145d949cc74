/*
 * Holds integer resource identifiers for animator entries, each a mutable static int named after
 * its resource.
 */
package com.ixsavo.control.universal.forall.tv;

/**
 * As in the other resource holders here, each field is a plain static int, so nothing stops it
 * being reassigned at run time.
 */
public abstract class AnimatorRes {
    public static int activity_slide_from_bottom = 2130771980;
    public static int activity_slide_to_bottom = 2130771981;
    public static int activity_stay = 2130771982;
    public static int app_bottom_down = 2130771983;
    public static int app_bottom_up = 2130771984;
    public static int cycle = 2130771999;
    public static int cycle_15 = 2130772000;
    public static int left_out = 2130772006;
    public static int right_in = 2130772028;
    public static int shake = 2130772033;
    public static int shake_anim = 2130772034;
    public static int zoomin = 2130772044;
    public static int zoomout = 2130772046;
    public static int zoon_in_out = 2130772047;
}
