/*
 * Two static wrappers over ContextCompat. One returns the self-permission result for a context.
 * The nested loader fetches a drawable by resource id, styled by the context's theme.
 */
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Permission checks and drawable loading on every platform version. */
public final class PermissionChecker {

    private PermissionChecker() {
    }

    /** PackageManager.PERMISSION_GRANTED (0) when granted. */
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static final class DrawableLoader {

        private DrawableLoader() {
        }

        public static Drawable loadDrawable(Context context, int resId) {
            // An id that names no resource throws instead of returning null.
            return ContextCompat.getDrawable(context, resId);
        }
    }
}
