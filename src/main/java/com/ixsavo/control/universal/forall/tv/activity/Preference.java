/*
 * Stores remote-related strings in the private "TVRApplication" SharedPreferences file, fetched
 * through MainApplication's app context on every call. Each value has a static getter that returns
 * "" when unset and a setter that writes with commit, so the value is on disk before the setter
 * returns. The remote_name_appopen value decides which icons PROREMOTEActivity shows and how its
 * Back key behaves.
 */
package com.ixsavo.control.universal.forall.tv.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixsavo.control.universal.forall.tv.MainApplication;

public class Preference
{
    private static final String REMOTE_NAME_APPOPEN = "remote_name_appopen";
    private static final String REMOTE_NAME = "remote_name";
    private static final String INDEX = "index";
    private static final String MAIN_NAME = "Main_name";
    private static final String IMAGE_NAME = "image_name";
    private static final String CATAGORY_NAME = "catagory_name";
    private static final String COMPANY_NAME = "company_name";
    private static final String REMOTE_ID = "remote_id";
    private static final String FILENAME = "filename";

    /**
     * An unset value gives "", which takes the plus-icon branch in PROREMOTEActivity and matches
     * neither of its Back branches.
     */
    public static String getRemoteNameAppopen() {
        return get().getString(REMOTE_NAME_APPOPEN, "");
    }

    public static void setRemoteNameAppopen(String remote_name) {
        get().edit().
                putString(REMOTE_NAME_APPOPEN, remote_name).
                commit();
    }

    public static String getRemoteName() {
        return get().getString(REMOTE_NAME, "");
    }

    public static void setRemoteName(String remote_name) {
        get().edit().
                putString(REMOTE_NAME, remote_name).
                commit();
    }

    /**
     * Every accessor goes through here, so all of them depend on MainApplication.getAppContext()
     * returning a context.
     */
    private static SharedPreferences get() {
        return MainApplication.getAppContext().getSharedPreferences("TVRApplication", Context.MODE_PRIVATE);
    }

    /**
     * The index is kept as a string that defaults to "", unlike the int "index" extra that
     * PROREMOTEActivity reads.
     */
    public static String getINDEX() {
        return get().getString(INDEX, "");
    }

    public static void setINDEX(String index) {
        get().edit().
                putString(INDEX, index).
                commit();
    }

    public static String getMainName() {
        return get().getString(MAIN_NAME, "");
    }

    public static void setMainName(String json) {
        get().edit().
                putString(MAIN_NAME, json).
                commit();
    }

    public static String getImageName() {
        return get().getString(IMAGE_NAME, "");
    }

    public static void setImageName(String json) {
        get().edit().
                putString(IMAGE_NAME, json).
                commit();
    }

    public static String getCatagoryName() {
        return get().getString(CATAGORY_NAME, "");
    }

    public static void setCatagoryName(String json) {
        get().edit().
                putString(CATAGORY_NAME, json).
                commit();
    }

    public static String getCompanyName() {
        return get().getString(COMPANY_NAME, "");
    }

    public static void setCompanyName(String json) {
        get().edit().
                putString(COMPANY_NAME, json).
                commit();
    }

    public static String getRemoteId() {
        return get().getString(REMOTE_ID, "");
    }

    public static void setRemoteId(String json) {
        get().edit().
                putString(REMOTE_ID, json).
                commit();
    }

    public static String getFILENAME() {
        return get().getString(FILENAME, "");
    }

    public static void setFILENAME(String json) {
        get().edit().
                putString(FILENAME, json).
                commit();
    }
}
