package app.page.overlay

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

/**
 * One of the edit page's holders (EditPageController.dalroNex); it keeps the page context it is made with.
 */
class DalroNex(@JvmField val pageContext: BaseEditPageContext)
