package filterpanel

import android.view.View

/**
 * A panel whose taps the click listener app.listener3.SwitchClickListener (kind 10) hands to handleClick. No file shows what a
 * tap does, so handleClick changes nothing.
 */
class FilterPanel {
    companion object {
        @JvmStatic
        fun handleClick(panel: FilterPanel, view: View) {
        }
    }
}
