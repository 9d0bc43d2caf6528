package app.page.panel

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneBodyGesture
import pool.Supplier2

class PageGestureSource(pageContext: BaseEditPageContext, selector : Int) : Supplier2<Any> {
    val pageContext: BaseEditPageContext
    val selector: Int

    /**
     * Selector 0 yields flashTuneMenu through pageContext.serviceManager; 1 and every other value return
     * the edit state after touching a static field of a different class each.
     */
    override fun get(): Any {
        when (selector) {
            0 -> return pageContext.serviceManager.flashTuneMenu
            1 -> {
                // Reading the static field makes sure its class is initialized.
                TuneBodyGesture.NONE_INDEX
                return pageContext.editState
            }
        }
        return pageContext.editState
    }

    init {
        this.pageContext = pageContext
        this.selector = selector
    }
}
