/*
 * Combines screen, keyguard and process-importance state to decide whether this process is
 * currently out of the foreground.
 */
package app.ads

import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.Context
import android.os.PowerManager

object ForegroundChecker {
    // Returns false only when the screen is on, unlocked and this process has foreground importance
    fun isAppInForeground(context: Context): Boolean {
        // Any missing system service or a null process list returns false before any process is
        // examined.
        val keyguardManager =
            context.getSystemService(KeyguardManager::class.java) ?: return false
        val powerManager =
            context.getSystemService(PowerManager::class.java) ?: return false
        val activityManager =
            context.getSystemService(ActivityManager::class.java) ?: return false
        val runningAppProcesses = activityManager.runningAppProcesses ?: return false
        // Only the entry whose pid matches this process decides the result; with no match the
        // method falls through to true.
        for (appProcess in runningAppProcesses) {
            if (android.os.Process.myPid() == appProcess.pid) {
                return !powerManager.isInteractive ||
                    keyguardManager.isKeyguardLocked ||
                    appProcess.importance != 100
            }
        }
        return true
    }
}
