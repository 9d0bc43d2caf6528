package app.page.panel

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.ValvoVelEditGesture
import pool.Supplier2

class RenameInputDialogState(pageContext: BaseEditPageContext, selector : Int) : Supplier2<Any> {
    val pageContext: BaseEditPageContext
    val selector: Int

    /**
     * Selector 0 yields denoiseMenuState, 1 the edit state and 2 the mode controller (the menu hub's toneCurveModule); any other
     * value initializes ValvoVelEditGesture's class and returns the edit state.
     */
    override fun get(): Any {
        when (selector) {
            0 -> return pageContext.serviceManager.denoiseMenuState
            1 -> return pageContext.editState
            2 -> return pageContext.serviceManager.toneCurveModule
        }
        // Reading the static field makes sure its class is initialized.
        ValvoVelEditGesture.INIT_STATE
        return pageContext.editState
    }

    init {
        this.pageContext = pageContext
        this.selector = selector
    }
}
