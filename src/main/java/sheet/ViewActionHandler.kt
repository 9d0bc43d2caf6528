package sheet

import android.view.View
import com.weltetec.depthEditor.app.page.Event
import warning.WarningState

/**
 * The camera album page's warning sheet, driven by its WarningState. A click on the sheet closes
 * it the way back does: the flag clears and the page refreshes through SCALE.
 */
class ViewActionHandler {
    @JvmField var state: WarningState? = null

    /** Called on every page refresh. The tree shows no sheet layout and nothing opens the sheet. */
    fun render(root: View) {
    }

    companion object {
        @JvmStatic
        fun handleClick(handler: ViewActionHandler, view: View?) {
            val state = handler.state ?: return
            if (state.isShowing) {
                state.isShowing = false
                state.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
        }
    }
}
