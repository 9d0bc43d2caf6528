/*
 * Holds no state; the single static method returns ContextCompat's self-permission result
 * unchanged.
 */
package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Runtime permission checks: PackageManager.PERMISSION_GRANTED (0) when granted. */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
