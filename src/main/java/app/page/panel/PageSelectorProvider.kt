/*
 * Wraps a page context and an integer selector as a Supplier2 whose get() looks its value up on
 * every call instead of storing it; selectors 0, 2, 3 and any unlisted value all share the
 * edit-state result.
 */
package app.page.panel

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import pool.Supplier2

class PageSelectorProvider(pageContext: BaseEditPageContext, selector : Int) : Supplier2<Any> {
    val pageContext: BaseEditPageContext
    val selector: Int

    /**
     * Selector 1 yields curveEditTab; every other value the edit state.
     */
    override fun get(): Any {
        when (selector) {
            0 -> return pageContext.editState
            1 -> return pageContext.serviceManager.curveEditTab
            2 -> return pageContext.editState
            3 -> return pageContext.editState
        }
        return pageContext.editState
    }

    init {
        this.pageContext = pageContext
        this.selector = selector
    }
}
