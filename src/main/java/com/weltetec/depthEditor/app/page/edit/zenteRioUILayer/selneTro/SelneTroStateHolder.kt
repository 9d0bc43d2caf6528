package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.selneTro

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

/**
 * State of the edit page's detect tip: OverlayViewController.syncDetectTip shows the tip while enabled.
 */
class SelneTroStateHolder(@JvmField val pageContext: BaseEditPageContext) {
    @JvmField var enabled: Boolean = false
}
