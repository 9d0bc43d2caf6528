/*
 * Base activity that lays its content out behind the system bars and hides them in immersive mode.
 * onCreate calls hideSystemBars before super.onCreate. onResume reapplies the edge-to-edge layout,
 * the status-bar icon appearance and the bar hiding on every resume. From API 30 on it uses
 * WindowInsetsControllerCompat, and earlier releases use systemUiVisibility flags.
 */
package app.ui2

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import app.window.insets.hideSystemBars

abstract class FullscreenActivity : FragmentActivity() {

    /**
     * A val fixed at true, so subclasses always get light status bars, meaning dark icons.
     */
    val lightStatusBar: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        hideSystemBars()
        super.onCreate(savedInstanceState)
    }
    override fun onResume() {
        super.onResume()
        val window = window

        // Lay out behind the system bars
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Status bar icon appearance
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= Build.VERSION_CODES.R) {
            val insetsController = WindowInsetsControllerCompat(window, window.decorView)
            insetsController.isAppearanceLightStatusBars = lightStatusBar
        } else {
            // OR sets the light flag, and AND with its inverse clears only that bit, leaving the
            // other visibility flags intact.
            var vis = window.decorView.systemUiVisibility
            vis = if (lightStatusBar) {
                vis or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                vis and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            window.decorView.systemUiVisibility = vis
        }

        // Immersive mode; legacy flags before API 30
        if (sdk >= Build.VERSION_CODES.R) {
            val insetsController = WindowInsetsControllerCompat(window, window.decorView)
            insetsController.hide(WindowInsetsCompat.Type.systemBars())
            // Hidden bars come back temporarily on a swipe from the screen edge.
            insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            // legacy immersive (deprecated but works pre-API30)
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or (
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    )
        }
    }
}
