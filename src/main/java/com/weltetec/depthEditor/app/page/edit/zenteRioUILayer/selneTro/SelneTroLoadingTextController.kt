package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.selneTro

import app.ui.PageEventToggle
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

/**
 * Owner of the edit page's SelneTro loading layer: a toggle on the edit page whose cancel click
 * (the layer's click dispatcher) stops the running removal task.
 */
class SelneTroLoadingTextController(pageContext: BaseEditPageContext) : PageEventToggle(pageContext)
