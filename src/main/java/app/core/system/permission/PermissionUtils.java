package app.core.system.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/** Checks the app's runtime permissions by code: 4 is reading the device calendar. */
public final class PermissionUtils {

    private PermissionUtils() {}

    public static boolean isGranted(@NonNull Context context, int permissionCode) {
        // Any other code gives false, whatever permissions the app holds.
        return permissionCode == 4
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }
}
