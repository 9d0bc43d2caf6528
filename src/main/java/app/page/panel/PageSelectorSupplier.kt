package app.page.panel

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import pool.Supplier2

class PageSelectorSupplier(pageContext: BaseEditPageContext, selector : Int) : Supplier2<Any> {
    val pageContext: BaseEditPageContext
    val selector: Int

    /**
     * Selector 0 yields starburst1Preset through pageContext.serviceManager; every other value yields the
     * service manager, looked up on each call.
     */
    override fun get(): Any {
        when (selector) {
            0 -> return pageContext.serviceManager.starburst1Preset
            1 -> return pageContext.serviceManager
        }
        return pageContext.serviceManager
    }

    init {
        this.pageContext = pageContext
        this.selector = selector
    }
}
