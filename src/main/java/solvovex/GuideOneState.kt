/*
 * Visibility flag for the first guide. hide clears it and dispatches a page update only if it was
 * set, so repeated hides dispatch nothing.
 */
package solvovex

import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event

class GuideOneState(val pageContext: BasePageContext<*>) {
    
    var visible = false

    fun hide() {
        if (!visible) {
            return
        }
        visible = false
        pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
    }

}
