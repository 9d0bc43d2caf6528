package dialog

import android.view.View

/**
 * A click target of the shared click listener (app.makeup.ClickHandler kind 25): the tap goes to
 * handleClick.
 */
interface DialogView {
    fun handleClick(view: View)
}
