package app.util3

import android.app.Activity
import utils.ScreenBrightness

/**
 * Ends the screen flash on the camera page. The view models call it only with flash code 1002,
 * once the capture or recording has started, so the window brightness goes back to the system's.
 */
object CameraActivityHelper {

    @JvmStatic
    fun close(activity: Activity?) {
        activity?.let { ScreenBrightness.restore(it) }
    }

    @JvmStatic
    fun release(activity: Activity) = close(activity)
}
