package app.edittip

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

/**
 * One of the edit page's holders (EditPageController.editTip); it keeps the page context it is made with.
 */
class EditTip(@JvmField val pageContext: BaseEditPageContext) {
    /** Redraws the page's tips after a mode change (the page-state update the tip views read). */
    fun refresh() {
        pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
    }
}
