/*
 * Tutorial layer state that implements PageVisibility with a local shown flag and forwards events
 * to the page context. Each show call records the showing in SpHelper and in shownFlag.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.selneTro

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.PageVisibility
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.serviceManager.SpHelper

class SelneTroLayerState(
    val pageContext: BaseEditPageContext,
) : PageVisibility {
    private var shown = false

    override fun isShown(): Boolean = shown

    override fun setShown(shown: Boolean) {
        this.shown = shown
    }

    /**
     * Null until show runs on this instance; show only ever sets it to true.
     */
    var shownFlag: Boolean? = null

    override fun dispatchEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }

    override fun show() {
        super.show()

        // Written after super.show on every call, not only the first one.
        SpHelper.putValue(true, "SP_KEY_AI_REMOVE_HAS_SHOWED")
        shownFlag = true
    }
}
