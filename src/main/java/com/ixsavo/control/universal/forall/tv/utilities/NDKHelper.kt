package com.ixsavo.control.universal.forall.tv.utilities

object NDKHelper {

    /**
     * A native method that is implemented by the 'native-lib' native library,
     * which is packaged with this application.
     */
    @JvmStatic
    external fun unimplementedStringFromJNI(): String

    /**
     * A native method that is implemented by the 'native-lib' native library,
     * which is packaged with this application.
     */
    @JvmStatic
    external fun gethelp(password: String): String

    @JvmStatic
    external fun code(): String

    /**
     * The library is loaded when the object is first used, before any external function can run.
     * Calling one without the library loaded throws UnsatisfiedLinkError.
     */
    init {

        System.loadLibrary("native-lib")
    }
}
