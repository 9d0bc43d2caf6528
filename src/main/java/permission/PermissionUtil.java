/*
 * Wraps ContextCompat.checkSelfPermission for permission checks. Two static methods return its
 * result unchanged under different names. isStoragePermissionGranted picks the photo-read
 * permission by SDK level, checks it through checkSelfPermission, and compares the result to
 * PERMISSION_GRANTED. The class holds no state and cannot be instantiated.
 */
package permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Permission checks.
 */
public final class PermissionUtil {
    private PermissionUtil() {
    }

    /** PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** Whether the app may read the photos: images from Android 13 on, storage before. */
    public static boolean isStoragePermissionGranted(Context context) {
        String permission = Build.VERSION.SDK_INT >= 33
                ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        // Any result other than PERMISSION_GRANTED gives false; for example, PERMISSION_DENIED on
        // SDK 32 for READ_EXTERNAL_STORAGE.
        return checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
