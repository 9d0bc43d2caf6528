@file:JvmName("WindowInsetsHelper")

package app.window.insets

import androidx.activity.ComponentActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.media3.common.NodeLinkCallbacks

fun ComponentActivity.hideSystemBars() {
    // Edge-to-edge is enabled before the controller is built on the same decor view (through core's
    // WindowCompat, as BasePageActivity does: the build's activity library has no EdgeToEdge).
    WindowCompat.setDecorFitsSystemWindows(this.window, false)
    val window = this.window
    val controller = WindowInsetsControllerCompat(window, window.decorView)
    controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    controller.hide(2)
    ViewCompat.setOnApplyWindowInsetsListener(window.decorView, NodeLinkCallbacks(14))
}
