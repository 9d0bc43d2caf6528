package app.blur.settings

import app.ui.PageEventToggle
import com.weltetec.depthEditor.app.page.BasePageContext

/**
 * A dialog of the edit page's tip layer that the body menu's background protection opens before
 * its request: the privacy notice shown once, and the offline notice. show raises the shown flag
 * and redraws the page, as the page's other dialog states do.
 */
class TipDialogState(pageContext: BasePageContext<*>) : PageEventToggle(pageContext) {
    fun show() {
        activate()
    }
}
