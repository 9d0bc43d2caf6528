package picker

import android.view.View

/**
 * A click target of the shared click listener (app.makeup.ClickHandler kind 14): the tap goes to
 * handleClick.
 */
interface PickerView {
    fun handleClick(view: View)
}
