package toolbar

import android.view.View

/**
 * A toolbar whose button taps the shared click listener (app.makeup.ClickHandler kind 7) hands
 * to handleClick. No file shows what a tap does, so handleClick changes nothing.
 */
class ToolbarView {
    companion object {
        @JvmStatic
        fun handleClick(toolbar: ToolbarView, view: View) {
        }
    }
}
