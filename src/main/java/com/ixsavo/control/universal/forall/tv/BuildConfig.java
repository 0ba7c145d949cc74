package com.ixsavo.control.universal.forall.tv;

/**
 * The build constants Android's build would generate for this app; this build is a debug build.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;

    private BuildConfig() {
    }
}
