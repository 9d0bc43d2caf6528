package app.page.panel

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import pool.Supplier2

class GestureInitializer(pageContext: BaseEditPageContext, selector : Int) : Supplier2<PrjFileModel> {
    val pageContext: BaseEditPageContext
    val selector: Int

    /**
     * Selectors 0 and 1 return the edit state directly; any other value first touches a static
     * field so that class is loaded, then returns the edit state.
     */
    override fun get(): PrjFileModel {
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
