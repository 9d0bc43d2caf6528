package app.zenterio

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

/**
 * One of the edit page's holders (EditPageController.zenteRio); it keeps the page context it is made with.
 */
class ZenteRio(@JvmField val pageContext: BaseEditPageContext)
