package app.util3

import android.app.Activity

/** Ends the camera page for the view models that ask the page to close or release itself. */
object CameraActivityHelper {

    @JvmStatic
    fun close(activity: Activity?) {
        activity?.finish()
    }

    @JvmStatic
    fun release(activity: Activity) = close(activity)
}
