package restore

import android.view.View

/**
 * A view whose taps the shared click listener (app.makeup.ClickHandler kind 27) hands to
 * handleClick. No file shows what a tap does, so handleClick changes nothing.
 */
class RestoreView {
    companion object {
        @JvmStatic
        fun handleClick(view: RestoreView, clicked: View) {
        }
    }
}
