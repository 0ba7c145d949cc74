/*
 * Gives the manufacturer and model as the device name, or the model alone if it already starts
 * with the manufacturer.
 */
package app.ads

import android.os.Build

object DeviceInfo {
  fun getDeviceName(): String = buildDeviceName()


  fun buildDeviceName(): String {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    if (model.startsWith(manufacturer)) return model
    return "$manufacturer $model"
  }
}
