/*
 * Raises the menu's dirty flag, dispatches a page state update and refreshes the preview, then
 * clears the flag and refreshes again after a 300 ms pause.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.flash

import com.weltetec.depthEditor.app.page.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.page.panel.PanelState

class FlashStateCoroutine(
    private val tuneMenu: FlashTuneMenu
) {
    suspend fun run() {
        tuneMenu.isDirty = true
        tuneMenu.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
        PanelState.refreshPreview()
        // Waits on the IO dispatcher before clearing the flag again
        withContext(Dispatchers.IO) {
            FlashDelayCoroutine().run()
        }
        // Only reached if the pause completes; cancellation during the delay leaves isDirty true.
        tuneMenu.isDirty = false
        PanelState.refreshPreview()
    }
}
