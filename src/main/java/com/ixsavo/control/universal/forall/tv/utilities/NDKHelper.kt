package com.ixsavo.control.universal.forall.tv.utilities

import nativelib.NativeLib

object NDKHelper {

    /**
     * Implemented by the 'native-lib' native library (here its stand-in, stubs/nativelib).
     */
    @JvmStatic
    fun unimplementedStringFromJNI(): String = NativeLib.unimplementedStringFromJNI()

    /**
     * Implemented by the 'native-lib' native library (here its stand-in, stubs/nativelib).
     */
    @JvmStatic
    fun gethelp(password: String): String = NativeLib.gethelp(password)

    @JvmStatic
    fun code(): String = NativeLib.code()

    /**
     * The library is loaded when the object is first used, before any of its functions can run.
     */
    init {

        NativeLib.loadLibrary("native-lib")
    }
}
