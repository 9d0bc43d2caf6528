package panel

import android.view.View

/**
 * A panel whose taps the click listener app.listener.ClickRouter2 (kind 9) hands to handleClick. No file shows what a
 * tap does, so handleClick changes nothing.
 */
class OverlayPanel {
    companion object {
        @JvmStatic
        fun handleClick(panel: OverlayPanel, view: View) {
        }
    }
}
