package app.page.panel

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import pool.Supplier2

class CanvasGestureConfig(pageContext: BaseEditPageContext, selector : Int) : Supplier2<Any> {
    val pageContext: BaseEditPageContext
    val selector: Int

    /**
     * Selector 1 yields tuneDetailPage and 2 the mode controller (the menu hub's toneCurveModule); every other value returns
     * the edit state.
     */
    override fun get(): Any {
        when (selector) {
            0 -> return pageContext.editState
            1 -> return pageContext.serviceManager.tuneDetailPage
            2 -> return pageContext.serviceManager.toneCurveModule
        }
        return pageContext.editState
    }

    init {
        this.pageContext = pageContext
        this.selector = selector
    }
}
