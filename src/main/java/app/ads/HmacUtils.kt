/*
 * Computes HMAC-SHA1 over data, and a SHA-1 over a four-byte mode prefix, the data and the key,
 * cut down to five bytes.
 */
package app.ads

import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.SecretKey

object HmacUtils {
  fun hmacSha1(key: SecretKey, data: ByteArray): ByteArray {
    val mac = Mac.getInstance("HmacSHA1")
    mac.init(key)
    return mac.doFinal(data)
  }

  fun sha1Truncated(data: ByteArray, key: ByteArray): ByteArray? {
    val MODE = 0x10

    val md = MessageDigest.getInstance("SHA-1")

    // The input order is prefix, then data, then key, and changing it changes every result.
    md.update(byteArrayOf(0, 0, 0, MODE.toByte()))
    md.update(data)
    md.update(key)
    val hash = md.digest()
    if (hash.size < 4) {
      return null
    }
    // note: we are prepending a leading zero byte
    return byteArrayOf(0, hash[0], hash[1], hash[2], hash[3])
  }
}
