/*
 * Asks the user for runtime permissions and reports the outcome through a Callback.
 * requestPermissions stores the callback and either reports that everything is already granted or
 * starts the system request. The results come back later only when the activity's result handler
 * passes the permission and result arrays to onRequestPermissionsResult. That method splits them
 * into granted and denied lists for the stored callback.
 */
package app.util3;

import android.app.Activity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;

public final class PermissionRequester {
    public interface Callback {
        void onPermissionsResult(ArrayList granted, ArrayList denied, boolean allGranted);

        void onAllGranted();

        void onRequesting();
    }

    /**
     * Replaced on every requestPermissions call, so only the latest request's callback gets
     * results.
     */
    public Callback callback;

    static {
        HashMap permissionOps = new HashMap();
        permissionOps.put("android.permission.READ_EXTERNAL_STORAGE", "android:read_external_storage");
        permissionOps.put("android.permission.WRITE_EXTERNAL_STORAGE", "android:write_external_storage");
        permissionOps.put("android.permission.CAMERA", "android:camera");
    }

    /**
     * permissions and grantResults are paired by index, in the order the system returns them.
     */
    public final void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        ArrayList denied = new ArrayList();
        ArrayList granted = new ArrayList();
        // An empty result array returns without calling the callback at all.
        if(grantResults.length == 0) {
            return;
        }

        boolean allGranted = true;
        int index;
        for(index = 0; index < grantResults.length; ++index) {
            int grantResult = grantResults[index];
            // 0 is PackageManager.PERMISSION_GRANTED; any other value counts as denied.
            boolean isGranted = grantResult == 0 ? true : false;
            allGranted &= isGranted;
            if(grantResult != 0) {
                denied.add(permissions[index]);
            }
            else {
                granted.add(permissions[index]);
            }
        }

        if(this.callback != null) {
            this.callback.onPermissionsResult(granted, denied, allGranted);
        }
    }

    /**
     * Dispatches through the callback parameter, which must not be null.
     */
    public final void requestPermissions(Activity activity, Callback callback, String... permissions) {
        this.callback = callback;
        int index = 0;
        // Sum of check results; stays 0 only when every permission is granted
        int status = 0;
        for(index = 0; index < permissions.length; ++index) {
            status += ContextCompat.checkSelfPermission(activity, permissions[index]);
        }

        if(status == 0) {
            callback.onAllGranted();
            return;
        }

        callback.onRequesting();
        // Uses request code 1, which this class never checks when results arrive.
        ActivityCompat.requestPermissions(activity, permissions, 1);
    }
}
