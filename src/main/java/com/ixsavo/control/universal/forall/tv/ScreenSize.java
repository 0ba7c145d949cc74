package com.ixsavo.control.universal.forall.tv;

/**
 * The display size in pixels, as the guide screens last measured it (dialogs are sized from it).
 */
public class ScreenSize {
    public static int width;
    public static int height;
}
