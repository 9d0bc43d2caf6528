package clickhandler

import android.view.View

/** A click target that db.ClickDispatcher hands any kind without a case of its own. */
interface ViewClickHandler {
    fun handleClick(view: View)
}
