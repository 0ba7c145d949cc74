/*
 * Supplies a Gson with AndroidBundleTypeAdapterFactory registered, built anew on each get call and
 * returned through castAsGson.
 */
package app.ads

import com.google.android.libraries.ads.mobile.sdk.internal.util.AndroidBundleTypeAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder

public class GsonProvider : Provider {
  override fun get(): Any? {
    val gson: Gson = buildGson()
    return gson.castAsGson()
  }

  private fun buildGson(): Gson {
    return GsonBuilder().registerTypeAdapterFactory(AndroidBundleTypeAdapterFactory()).create()
  }
}
