package app.page.panel

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import pool.Supplier2

class GestureInitializer(pageContext: BaseEditPageContext, selector : Int) : Supplier2<Any> {
    val pageContext: BaseEditPageContext
    val selector: Int

    /**
     * Selector 0 returns the edit state directly; selector 1 and any other value first touch a
     * static field so that class is loaded, then return the edit state.
     */
    override fun get(): Any {
        when (selector) {
            0 -> return pageContext.editState
            1 -> {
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
