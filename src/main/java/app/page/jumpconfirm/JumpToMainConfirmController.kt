/*
 * Tracks whether the jump-to-main confirm dialog is shown.
 */
package app.page.jumpconfirm

import analytics2.Analytics
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

class JumpToMainConfirmController(
    val pageContext: BaseEditPageContext
) {
    var dialogShown = false
    var step = 1

    var remainingText = ""

    /**
     * Returns early while already shown, so the analytics event is logged once per showing, before
     * the page context is notified.
     */
    fun show() {
        if (dialogShown) return
        dialogShown = true
        Analytics.logEvent("独立入口_景深分析确认弹窗_弹出")

        pageContext.dispatchEvent(Event.EventPresets.SCALE)
    }
}
