/*
 * Tells whether the code runs in the app's main process by comparing the current process name with
 * the package name. The name comes from the platform API on Android P and later. On older versions
 * it comes from ActivityThread through reflection, with the running process list as a fallback.
 */
package com.ixsavo.control.universal.forall.tv

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import java.lang.reflect.Method

@SuppressLint("PrivateApi")
private fun getCurrentProcessName(context: Context): String? {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return Application.getProcessName()

    // Using reflection since ActivityThread is an internal API
    try {
        val method: Method = Class.forName("android.app.ActivityThread", false, Application::class.java.classLoader)
            .getDeclaredMethod("currentProcessName")
        method.setAccessible(true)
        // A null result throws at the non-null assertion, and the catch below absorbs it, so the
        // lookup moves on to the process list.
        val result: Any = method.invoke(null)!!
        if (result is String) {
            return result
        }
    } catch (e: Throwable) {
        Log.d("TAG", "Unable to check ActivityThread for processName", e)
    }

    // Fall back to looking up this pid among the running app processes
    val myPid: Int = android.os.Process.myPid()
    val manager: ActivityManager =
        context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val processInfos: List<ActivityManager.RunningAppProcessInfo> =
        manager.runningAppProcesses

    if (!processInfos.isEmpty()) {
        for (processInfo in processInfos) {
            if (processInfo.pid == myPid) {
                return processInfo.processName
            }
        }
    }
    // Returns null when no running process has this pid, which makes isMainProcess return false.
    return null
}

fun Context.isMainProcess(): Boolean {
    // The main process is named after the package, so any secondary process gives false.
    return TextUtils.equals(packageName, getCurrentProcessName(this))
}
