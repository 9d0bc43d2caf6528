package utils

import android.app.Activity
import android.view.WindowManager

/** Lights the screen fully while the front flash shows, and hands brightness back afterwards. */
object ScreenBrightness {
    @JvmStatic
    fun raise(activity: Activity) = setBrightness(activity, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL)

    @JvmStatic
    fun restore(activity: Activity) = setBrightness(activity, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE)

    private fun setBrightness(activity: Activity, brightness: Float) {
        val window = activity.window
        val params = window.attributes
        params.screenBrightness = brightness
        window.attributes = params
    }
}
