/*
 * Sends messages as strings; sendJson serializes a JsonObject and forwards it to sendString with
 * the given type.
 */
package app.ads

import com.google.gson.JsonObject

interface MessagePoster {
  suspend fun sendString(type: String?, message: String): Any?

  suspend fun sendJson(json: JsonObject, type: String): Any? {
    val message = json.toString()
    return sendString(type, message)
  }
}
