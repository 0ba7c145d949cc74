/*
 * Holds identifiers for raw resources as static ints; a field holds the identifier, never the
 * file's contents.
 */
package com.ixsavo.control.universal.forall.tv;

public abstract class RawRes {
    public static int com_google_android_gms_fonts_certs = 2130903041;
    public static int com_google_android_gms_fonts_certs_dev = 2130903042;
    public static int com_google_android_gms_fonts_certs_prod = 2130903043;
    public static int names = 2130903045;
    public static int preloaded_fonts = 2130903046;
    public static int tv_list = 2130903047;
}
