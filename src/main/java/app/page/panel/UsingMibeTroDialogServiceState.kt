package app.page.panel

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import pool.Supplier2

class UsingMibeTroDialogServiceState(pageContext: BaseEditPageContext, selector : Int) : Supplier2<Any> {
    val pageContext: BaseEditPageContext
    val selector: Int

    /**
     * Selector 0 yields the edit UI layer and 1 or 3 the mode controller (the menu hub's toneCurveModule); 2, 4 and any other value
     * fall back to the edit state, read fresh on each call.
     */
    override fun get(): Any {
        when (selector) {
            0 -> return pageContext.purchaseHelper
            1 -> return pageContext.serviceManager.toneCurveModule
            2 -> return pageContext.editState
            3 -> return pageContext.serviceManager.toneCurveModule
            4 -> return pageContext.editState
        }
        return pageContext.editState
    }

    init {
        this.pageContext = pageContext
        this.selector = selector
    }
}
