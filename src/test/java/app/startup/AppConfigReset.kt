package app.startup

import android.content.Context

/**
 * Each test runs a new Application, but AppConfig keeps the context it was first given for the
 * life of the process: drop it, as a new process would, and make this Application's one.
 */
fun resetAppConfig(app: Context): AppConfig {
    AppConfig::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    return AppConfig.initialize(app)
}
