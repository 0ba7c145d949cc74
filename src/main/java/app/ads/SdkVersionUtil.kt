/*
 * Supplies the fixed version string 0.24.0 and prefixes a given GMA version with afma-sdk-a-v.
 */
package app.ads

object SdkVersionUtil {
  fun getSdkVersion() : String {
    val major = 0
    val minor = 24
    val patch =0
    return "$major.$minor.$patch"
  }
  fun getGmaSdkVersionString(gmaVersion : String): String {
    return "afma-sdk-a-v" + gmaVersion
  }
}
