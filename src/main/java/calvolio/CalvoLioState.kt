/*
 * Holds whether the finish hint is showing; resetHint clears that flag and dispatches a page state
 * update event so listeners can re-evaluate.
 */
package calvolio

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

/**
 * 极致模式 完成后的引导界面。
 *
 */
class CalvoLioState(
        val pageContext: BaseEditPageContext,
) {
    /**
     * 已出现
     */
    var visible = false


    fun resetHint() {
        visible = false
        pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
    }
}
