package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

/**
 * One of the edit page's holders (EditPageController.filterShopBinder); it keeps the page context it is made with.
 */
class FilterShopBinder(@JvmField val pageContext: BaseEditPageContext)
