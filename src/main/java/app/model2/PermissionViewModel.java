/*
 * Obtains read access to device media and reports the outcome through a BooleanCallback.
 * requestPermission checks the permissions that fit the API level. If they are already granted, it
 * invokes the callback with true at once. Otherwise it stores the callback and asks the fragment
 * for one permission under request code 100. The fragment's permission results must be forwarded
 * to onPermissionResult, which updates permissionGranted and invokes the stored callback.
 */
package app.model2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import functions.BooleanCallback;

public class PermissionViewModel extends ViewModel {
    /**
     * Set only when a request is actually issued, and reset to null at the start of each
     * requestPermission call.
     */
    public BooleanCallback permissionCallback;

    /**
     * onPermissionResult ignores results carrying any other code.
     */
    public final int requestCode = 100;

    /**
     * Starts as true, and changes only when a matching result arrives.
     */
    public MutableLiveData permissionGranted = new MutableLiveData( true);
    public final MutableLiveData isDenied = new MutableLiveData(false);
    public MutableLiveData isChecking = new MutableLiveData(false);

    public final void onPermissionResult(int requestCode, int[] permissionsResults) {
        Log.e("TAG", "onRequestPermissionsResult: check ==> " + (requestCode == this.requestCode));
        Boolean conditionCheck;
        // A result with another code, or an empty result array, changes nothing and does not
        // invoke the callback.
        if (requestCode == this.requestCode) {
            Log.e("TAG", "onRequestPermissionsResult: check 23 ==> " + (permissionsResults.length != 0));
            if (permissionsResults.length != 0) {
                // Only the first entry is read, because each request asks for a single permission.
                permissionGranted.setValue(permissionsResults[0] == PackageManager.PERMISSION_GRANTED);
                if (permissionCallback != null) {
                    BooleanCallback booleanCallback = permissionCallback;
                    if (permissionsResults[0] != PackageManager.PERMISSION_GRANTED) {
                        conditionCheck = false;
                    } else {
                        conditionCheck = true;
                    }
                    Log.e("TAG", "onRequestPermissionsResult:check condition "+conditionCheck);
                    booleanCallback.invoke(conditionCheck);
                }
            }
        }
    }

    public final void requestPermission(Fragment fragment, Context context, int fileType, BooleanCallback onPermissionGranted) {
        String str;
        // API 32 and lower use READ_EXTERNAL_STORAGE, while API 33 and above use the separate
        // media read permissions.
        if (Build.VERSION.SDK_INT <= 32) {
            Log.e("TAG", "requestPermission: for permission");
            permissionCallback = null; // Reset the previous callback
            Log.e("TAG", "requestPermission: " + (androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED));

            // Check if access to external storage is already granted
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                Log.e("TAG", "requestPermission: set true");
                onPermissionGranted.invoke(true);
                return;
            }
            // The callback is stored only when a request follows, so an immediate grant leaves it
            // null.
            permissionCallback = onPermissionGranted;

            // Determine which permission to request based on fileType
            if (fileType == 1) {
                // Every file type uses the storage permission on these versions.
                str = "android.permission.READ_EXTERNAL_STORAGE";
            } else {
                str = "android.permission.READ_EXTERNAL_STORAGE";
            }

            // Request the required permissions
            fragment.requestPermissions(new String[]{str}, requestCode);
        } else {
            Log.e("TAG", "requestPermission: for permission");
            permissionCallback = null; // Reset the previous callback
            Log.e("TAG", "requestPermission: " + (androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED));

            // Check if all required media permissions are already granted
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.READ_MEDIA_AUDIO") == PackageManager.PERMISSION_GRANTED &&
                    androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED &&
                    androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.READ_MEDIA_VIDEO") == PackageManager.PERMISSION_GRANTED) {
                Log.e("TAG", "requestPermission: set true");
                onPermissionGranted.invoke(true);
                return;
            }
            // Access counts as granted only if all three media permissions are held. Otherwise a
            // single one is requested: audio when fileType is 1, images for any other value. For
            // example, fileType 1 with images and video held but audio missing requests audio.
            permissionCallback = onPermissionGranted;

            // Determine which permission to request based on fileType
            if (fileType == 1) {
                str = "android.permission.READ_MEDIA_AUDIO";
            } else {
                str = "android.permission.READ_MEDIA_IMAGES";
            }

            // Request the required permissions
            fragment.requestPermissions(new String[]{str}, requestCode);
        }

    }
}
