package app.page.panel

import app.page.flare.FishEyeGestureHandler
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import pool.Supplier2

class PageSelectorProvider(pageContext: BaseEditPageContext, selector : Int) : Supplier2<Any> {
    val pageContext: BaseEditPageContext
    val selector: Int

    /**
     * Selector 1 yields curveEditTab; 0, 2 and 3 the edit state; any other value initializes
     * FishEyeGestureHandler's class before returning the edit state.
     */
    override fun get(): Any {
        when (selector) {
            0 -> return pageContext.editState
            1 -> return pageContext.serviceManager.curveEditTab
            2 -> return pageContext.editState
            3 -> return pageContext.editState
        }
        // Reading the static field makes sure its class is initialized.
        FishEyeGestureHandler.DEFAULT_INDEX
        return pageContext.editState
    }

    init {
        this.pageContext = pageContext
        this.selector = selector
    }
}
