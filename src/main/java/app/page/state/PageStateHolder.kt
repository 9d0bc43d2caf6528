package app.page.state

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

/**
 * One of the edit page's holders (EditPageController.pageStateHolder); it keeps the page context it is made with.
 */
class PageStateHolder(@JvmField val pageContext: BaseEditPageContext)
