// Stand-in for libnative-lib.so, the app's JNI library behind utilities/NDKHelper, which the first
// commit does not hold. It decodes nothing and makes no key: gethelp hands its input back,
// code() and unimplementedStringFromJNI() give no key (an empty string).
package nativelib;

public final class NativeLib {
    private NativeLib() {
    }

    /** System.loadLibrary("native-lib") for the stand-in: nothing to load. */
    public static void loadLibrary(String name) {
    }

    public static String gethelp(String input) {
        return input;
    }

    public static String code() {
        return "";
    }

    public static String unimplementedStringFromJNI() {
        return "";
    }
}
