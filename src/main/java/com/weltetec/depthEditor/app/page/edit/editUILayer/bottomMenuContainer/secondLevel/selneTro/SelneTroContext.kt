package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

/**
 * The AI-removal component the edit page controller creates for its page. Nothing in the tree
 * calls a member of it, so it only keeps its page.
 */
class SelneTroContext(@JvmField val pageContext: BaseEditPageContext)
