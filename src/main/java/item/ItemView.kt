package item

import android.view.View

/**
 * A click target of the shared click listener (app.makeup.ClickHandler kind 12): the tap goes to
 * handleClick.
 */
interface ItemView {
    fun handleClick(view: View)
}
