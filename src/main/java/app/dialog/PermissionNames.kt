/*
 * Turns a list of permission strings into one comma-separated, human-readable label, using only
 * the part after the last dot of each entry.
 */
package app.dialog

import app.reporter.Reporter
import java.util.Locale

var reporter: Reporter? = null

fun List<String>.getPermissionName(): StringBuilder {
    val permissionBuilder = java.lang.StringBuilder()
    for (item in this) {
        // Keeps every dot-separated piece, but only the last one is used below, so
        // "android.permission.CAMERA" becomes "Camera".
        var permissionName = item.split("\\.".toRegex()).toTypedArray()
        if (permissionName[permissionName.size - 1].equals(
                "READ_EXTERNAL_STORAGE",
                ignoreCase = true
            ) ||
            permissionName[permissionName.size - 1].equals(
                "WRITE_EXTERNAL_STORAGE",
                ignoreCase = true
            )
        ) {
            // Read and write storage permissions are listed once as "Storage"
            if (!permissionBuilder.toString().contains("Storage")) {
                permissionBuilder.append("Storage")
                permissionBuilder.append(", ")
            }

        } else if (permissionName[permissionName.size - 1].contains("_")) {
            // "ACCESS_FINE_LOCATION" splits into three words, and each is lowercased and then
            // capitalised, giving "Access Fine Location" once the trailing space is removed below.
            permissionName =
                permissionName[permissionName.size - 1].split("_".toRegex()).toTypedArray()
            for (name in permissionName) {
                permissionBuilder.append(
                    name.lowercase(Locale.getDefault()).replaceFirstChar { it.titlecaseChar() })
                    .append(" ")
            }
            permissionBuilder.deleteCharAt(permissionBuilder.length - 1)
            permissionBuilder.append(", ")
        } else {
            permissionBuilder.append(
                permissionName[permissionName.size - 1].lowercase(Locale.getDefault())
                    .replaceFirstChar { it.titlecaseChar() }).append(", ")
        }
    }
    // Removes the final ", " left after the last entry, so a list holding CAMERA and
    // READ_EXTERNAL_STORAGE gives "Camera, Storage".
    permissionBuilder.deleteCharAt(permissionBuilder.length - 1)
    permissionBuilder.deleteCharAt(permissionBuilder.length - 1)
    return permissionBuilder
}
