/*
 * Converts a WebResponse into a WebResourceResponse, taking the MIME type and charset from the
 * first Content-Type header matched case-insensitively, defaulting to text/html and UTF-8.
 */
package app.ads

import ads_mobile_sdk.WebResponse

import android.webkit.WebResourceResponse

import java.io.ByteArrayInputStream

/**
 * Converts a [WebResponse] to a [WebResourceResponse].
 */
internal fun WebResponse.toWebResourceResponse(): WebResourceResponse {
  var mimeType = "text/html"
  var encoding = "UTF-8"

  headers.entries
    .find { (name, _) -> "Content-Type".equals(name, ignoreCase = true) }
    ?.value
    ?.let { contentType ->
      contentType.split(";").run {
        firstOrNull()?.trim()?.let { type ->
          mimeType = if (type.contains("/")) type else mimeType
        }
        drop(1).firstOrNull { parameter ->
          "charset=".let { charset ->
            parameter.trim().startsWith(charset, ignoreCase = true)
          }
        }?.let {
          // For example, "text/html; charset=utf-8" gives UTF-8, and an empty charset value falls
          // back to UTF-8.
          encoding = it.substringAfter("=").trim().uppercase().ifEmpty { "UTF-8" }
        }
      }
    }

  // A null or empty reason phrase becomes OK, and a null body gives a null stream.
  return WebResourceResponse(
    mimeType,
    encoding,
    statusCode,
    reasonPhrase?.ifEmpty { "OK" } ?: "OK",
    headers,
    body?.data?.let { ByteArrayInputStream(it) },
  )
}
