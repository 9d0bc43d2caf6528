package permissionrequest

import android.app.Activity
import androidx.core.app.ActivityCompat

/**
 * Asks the system for permissions; the answer comes to the activity's
 * onRequestPermissionsResult under requestCode.
 */
object PermissionRequester {
    @JvmStatic
    fun request(activity: Activity, permissions: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }
}
