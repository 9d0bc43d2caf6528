package panel

import android.view.View

/**
 * A panel whose taps the click listener app.listener3.SwitchClickListener (kind 7) hands to handleClick. No file shows what a
 * tap does, so handleClick changes nothing.
 */
class OptionPanel {
    companion object {
        @JvmStatic
        fun handleClick(panel: OptionPanel, view: View) {
        }
    }
}
