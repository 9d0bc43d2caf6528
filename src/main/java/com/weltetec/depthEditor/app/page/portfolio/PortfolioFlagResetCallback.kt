/*
 * Ignores its argument. Only when the export state overlay is visible does it hide the overlay and
 * dispatch a SCALE event through the overlay's page context.
 */
package com.weltetec.depthEditor.app.page.portfolio

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.EditPageJumpCbData

class PortfolioFlagResetCallback(
    private val context: PortfolioPageContext
) : (EditPageJumpCbData) -> Unit {

    override fun invoke(it: EditPageJumpCbData) {
        val overlay = context.exportStateHelper
        if (overlay.visible) {
            overlay.visible = false
            overlay.pageContext.dispatchEvent(Event.EventPresets.SCALE)
        }
    }
}
