package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.selneTro

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

/**
 * The AI-removal state the edit page's overlay view reads: while enabled, the detect tip shows.
 */
class SelneTroStateHolder(@JvmField val pageContext: BaseEditPageContext) {
    @JvmField
    var enabled: Boolean = false
}
