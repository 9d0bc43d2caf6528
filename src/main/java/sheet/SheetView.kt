package sheet

import android.view.View

/**
 * A view whose taps the shared click listener (app.makeup.ClickHandler kind 6) hands to
 * handleClick. No file shows what a tap does, so handleClick changes nothing.
 */
class SheetView {
    companion object {
        @JvmStatic
        fun handleClick(view: SheetView, clicked: View) {
        }
    }
}
