/*
 * Reads the test ad label from resources, returning the literal Test Ad when the resource is
 * missing.
 */
package app.ads

import android.content.Context
import android.content.res.Resources

object TestAdLabels {

  fun getTestAdLabel(context: Context): String {
    return try {
      context.resources.getString(R.string.test_ad)
    } catch (e: Resources.NotFoundException) {
      "Test Ad"
    }
  }
}
