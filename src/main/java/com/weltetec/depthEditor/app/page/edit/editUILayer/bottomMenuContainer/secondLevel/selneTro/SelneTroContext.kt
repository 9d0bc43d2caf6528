package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

/**
 * One of the edit page's holders (EditPageController.selneTroContext); it keeps the page context it is made with.
 */
class SelneTroContext(@JvmField val pageContext: BaseEditPageContext)
