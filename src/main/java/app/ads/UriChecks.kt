package app.ads

import android.net.Uri

/**
 * Returns true if the URI has the gmsg scheme and the mobileads.google.com host.
 */
public fun Uri.isGmsgUri(): Boolean {
  // Both scheme and host are compared ignoring case; a null scheme or host gives false.
  return "gmsg".equals(scheme, ignoreCase = true) && "mobileads.google.com".equals(
    host,
    ignoreCase = true,
  )
}

/**
 * Returns true if the URI is an HTTP/HTTPS URI.
 */
public fun Uri.isHttpUri(): Boolean {
  // Matches only http or https in any case; a null scheme gives false.
  return scheme.equals("http", ignoreCase = true) || scheme.equals(
    "https",
    ignoreCase = true,
  )
}
