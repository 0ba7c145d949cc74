/*
 * Maps animation asset names to integer resource identifiers in static fields, so callers name an
 * asset instead of a number.
 */
package com.ixsavo.control.universal.forall.tv;

/**
 * Abstract and without instance members, so it is used only through its static fields.
 */
public abstract class AnimRes {
    /**
     * Not final, so reads fetch the current value at run time rather than a compile-time inlined
     * constant.
     */
    public static int anim_ac = 2132017153;
    public static int anim_av = 2132017154;
    public static int anim_camera = 2132017155;
    public static int anim_cast_dissconnect = 2132017156;
    public static int anim_dvd = 2132017157;
    public static int anim_exit = 2132017158;
    public static int anim_fan = 2132017159;
    public static int anim_projector = 2132017160;
    public static int anim_splash_new = 2132017161;
    public static int anim_stb = 2132017162;
    public static int anim_wifi = 2132017163;
    public static int animation_hand = 2132017164;
    public static int colored_animation_hand = 2132017166;
    public static int js_playing = 2132017172;
    public static int language_done = 2132017174;
    public static int lottie_subscription_continue_bg = 2132017175;
    public static int offer = 2132017177;
    public static int offering = 2132017178;
    public static int remote_anim = 2132017181;
    public static int sub = 2132017182;
    public static int tick = 2132017184;
    public static int try_now = 2132017185;
}
