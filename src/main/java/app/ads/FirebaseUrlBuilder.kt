package app.ads

import ads_mobile_sdk.FirebaseAnalyticsIds
import ads_mobile_sdk.SdkFlags
import android.net.Uri
import java.net.MalformedURLException
import java.net.URL

/**
 * Replaces the fbs_aeid placeholder in this URL and appends the gmp_app_id
 * and fbs_aiid query parameters, and fbs_aeid when the URL has none yet.
 *
 * @param firebaseAnalyticsIds - Firebase analytics identifiers.
 * @param flagValueProvider - flags that may override the placeholder.
 * @return A new URL with Firebase parameters.
 */
@Throws(MalformedURLException::class)
fun URL.appendAnalyticsIds(
  firebaseAnalyticsIds: FirebaseAnalyticsIds,
  flagValueProvider: SdkFlags?,
): URL {
  // The flag placeholder wins; without flags the URL-encoded "[gw_fbsaeid]" is used. Every
  // occurrence is replaced, not just the first.
  val trackingUrl = toString()
    .replace(
      flagValueProvider?.fbsAeidPlaceholder()
        ?: "%5Bgw_fbsaeid%5D",
      firebaseAnalyticsIds.fbsAeid,
    )

  val uriBuilder = Uri.parse(trackingUrl).buildUpon()
  uriBuilder.appendQueryParameter("gmp_app_id", firebaseAnalyticsIds.gmpAppId)
  uriBuilder.appendQueryParameter("fbs_aiid", firebaseAnalyticsIds.fbsAiid)
  // Checks the built URI, so an fbs_aeid already present in the original query suppresses the
  // appended one.
  if (uriBuilder.build().getQueryParameter("fbs_aeid") == null) {
    uriBuilder.appendQueryParameter("fbs_aeid", firebaseAnalyticsIds.fbsAeid)
  }
  // Rebuilding through URL can throw MalformedURLException, which is declared above.
  return URL(uriBuilder.build().toString())
}
