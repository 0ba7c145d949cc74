package app.git

import android.content.Context
import android.os.Handler
import android.os.Looper
import okhttp3.Call
import okhttp3.Callback as HttpCallback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * The IR code files (`categories.json`, `remotes%2Fcategory_<id>.json`, the IPTV lists) on the git
 * host that remote config names (`git_base_url`, `git_token`, `git_cookie`), and a copy of each kept
 * on the phone. Results are handed back on the main thread.
 */
object CategoryCache {

    interface Callback {
        fun onSuccess(json: String)
        fun onError(error: String)
    }

    private var baseUrl = ""
    private var token = ""
    private var cookie = ""
    private val client by lazy { OkHttpClient() }
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun setGitConfig(baseUrl: String, token: String, cookie: String) {
        this.baseUrl = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
        this.token = token
        this.cookie = cookie
    }

    /** GETs the file `<git_base_url><fileName>`; the name keeps its URL encoding (`%2F`). */
    @JvmStatic
    fun fetch(fileName: String, callback: Callback) {
        if (baseUrl.isEmpty()) {
            mainHandler.post { callback.onError("No git host configured") }
            return
        }
        val request = Request.Builder().url(baseUrl + fileName)
        if (token.isNotEmpty()) request.header("Authorization", "Bearer $token")
        if (cookie.isNotEmpty()) request.header("Cookie", cookie)
        client.newCall(request.build()).enqueue(object : HttpCallback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { callback.onError(e.message ?: e.toString()) }
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.use { if (it.isSuccessful) it.body()?.string() else null }
                mainHandler.post {
                    if (body != null) callback.onSuccess(body)
                    else callback.onError("HTTP " + response.code() + " for " + fileName)
                }
            }
        })
    }

    @JvmStatic
    fun load(fileName: String, callback: Callback) = fetch(fileName, callback)

    @JvmStatic
    fun fetchFile(fileName: String, callback: Callback) = fetch(fileName, callback)

    /** The copy kept under [key], or null when there is none. */
    @JvmStatic
    fun read(context: Context, key: String): String? {
        val file = cacheFile(context, key)
        return if (file.exists()) file.readText() else null
    }

    @JvmStatic
    fun readCache(context: Context, key: String): String? = read(context, key)

    @JvmStatic
    fun write(context: Context, key: String, json: String) {
        val file = cacheFile(context, key)
        file.parentFile?.mkdirs()
        file.writeText(json)
    }

    @JvmStatic
    fun saveCache(context: Context, key: String, json: String) = write(context, key, json)

    private fun cacheFile(context: Context, key: String) = File(File(context.filesDir, "git_cache"), key)
}
