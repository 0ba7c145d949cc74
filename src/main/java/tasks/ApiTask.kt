package tasks

import android.os.AsyncTask
import java.net.HttpURLConnection
import java.net.URL

interface ApiCallback {
    fun onSuccess(response: String)
    fun onFailure(message: String)
}

/** Fetches the text at the given address on a pool thread and hands it to the callback on the main thread. */
@Suppress("DEPRECATION")
class ApiTask(private val callback: ApiCallback) : AsyncTask<String, Void, Result<String>>() {

    override fun doInBackground(vararg urls: String): Result<String> = runCatching {
        val connection = URL(urls[0]).openConnection() as HttpURLConnection
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IllegalStateException("${connection.responseCode} ${connection.responseMessage}")
            }
            connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }

    override fun onPostExecute(result: Result<String>) {
        result.fold({ callback.onSuccess(it) }, { callback.onFailure(it.toString()) })
    }
}
