@file:JvmName("WindowInsetsHelper")

package app.window.insets

import androidx.activity.ComponentActivity
import androidx.activity.EdgeToEdge
import androidx.core.view.K_2
import androidx.core.view.WindowInsetsControllerCompat
import androidx.media3.common.d_2

fun ComponentActivity.hideSystemBars() {
    // Edge-to-edge is enabled before the controller is built on the same decor view.
    EdgeToEdge.enable(this)
    val window = this.window
    val controller = WindowInsetsControllerCompat(window, window.decorView)
    controller.c()
    controller.a(2)
    K_2.d_2.u(window.decorView, d_2(14))
}
