/*
 * Decides whether a set of runtime permissions is usable. For each one it checks the app-op mode
 * where a mapping exists, then the ordinary permission grant.
 */
package permission;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

import java.util.HashMap;

import compat.PermissionHelper;

public final class PermissionChecker {
    /**
     * Maps three storage and camera permissions to their app-op names; other permissions skip the
     * app-op check.
     */
    public static final HashMap opNames = new HashMap();
    public Activity activity;
    public Activity context;
    public Listener listener;

    public interface Listener {
        /** The storage permission request ended: granted or not. */
        void setAlbumLoading(boolean granted);
    }

    /** Told the result once the requested permissions are granted. */
    public Callback callback;

    public interface Callback {
        void onResult(boolean granted);
    }

    /**
     * Returns false at the first permission whose app-op is ignored or whose checkSelfPermission
     * result is not 0. It returns true if all pass or the array is empty. It reads the context
     * field, which must be set first.
     */
    public final boolean checkPermissions(String[] permissions) {
        for (String permission : permissions) {
            Context context2 = this.context;
            AppOpsManager appOpsManager = (AppOpsManager) context2.getSystemService("appops");
            String op = (String) opNames.get(permission);
            // 1 is AppOpsManager.MODE_IGNORED
            if (appOpsManager == null || op == null || appOpsManager.checkOp(op, Process.myUid(), context2.getPackageName()) != 1) {
                if (PermissionHelper.checkSelfPermission(context2, permission) != 0) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    static {
        opNames.put("android.permission.READ_EXTERNAL_STORAGE", "android:read_external_storage");
        opNames.put("android.permission.WRITE_EXTERNAL_STORAGE", "android:write_external_storage");
        opNames.put("android.permission.CAMERA", "android:camera");
    }
}
