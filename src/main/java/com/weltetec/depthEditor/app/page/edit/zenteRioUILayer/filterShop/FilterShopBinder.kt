package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

/**
 * The filter shop component the edit page controller creates for its page. Nothing in the tree
 * calls a member of it, so it only keeps its page.
 */
class FilterShopBinder(@JvmField val pageContext: BaseEditPageContext)
