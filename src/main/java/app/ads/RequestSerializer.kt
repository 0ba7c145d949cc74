/*
 * Converts an OkHttp request into a JSON object holding its URL and method under "firstline", its
 * headers as name/value objects, and its body bytes as Base64.
 */
package app.ads

import android.util.Base64
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.Request
import okio.Buffer

object RequestSerializer {
    fun serializeRequest(http: Request): JsonObject {
        val signalJson = JsonObject().apply {
            add("firstline", JsonObject().apply {
                addProperty("uri", http.url.toString())
                addProperty("verb", http.method)
            })

            // The headers key is left out when there are none; repeated header names become
            // separate entries in their original order.
            if (http.headers.size > 0) {
                add("headers", JsonArray().apply {
                    http.headers.forEach { (name, value) ->
                        add(JsonObject().apply {
                            addProperty("name", name)
                            addProperty("value", value)
                        })
                    }
                })
            }

            // The body is encoded from the bytes the request would send.
            http.body?.run {
                val buffer = Buffer()
                writeTo(buffer)
                // Base64.DEFAULT breaks the output into lines of 76 characters and ends it with a
                // newline.
                addProperty(
                    "body",
                    Base64.encodeToString(buffer.readByteArray(), Base64.DEFAULT)
                )
            }
        }
        return signalJson
    }
}
