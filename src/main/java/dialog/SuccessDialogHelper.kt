package dialog

import com.weltetec.depthEditor.app.page.BasePageContext

/**
 * A success dialog's holder: its state tells whether the dialog is shown on its page; the close
 * click (app.ui.click.ClickDispatcher kind 1) clears the flag and has the page redraw.
 */
class SuccessDialogHelper {
    var state: State? = null

    class State(val pageContext: BasePageContext<*>) {
        var shown = false
    }
}
