/*
 * A timer task that, on each tick while refreshes are enabled, moves to the main thread and fires
 * the histogram refresh event when a newer bitmap is waiting.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.histogramview

import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistogramRefreshTask(private val state: HistogramState) : TimerTask() {

    override fun run() {
        if (state.refreshEnabled.not()) return
        state.scope.launch(Dispatchers.Main) {
            // Index 0 holds the newest bitmap; if it equals currentBitmap, the view has already
            // drawn it.
            if (state.bitmaps.isNotEmpty() && state.bitmaps[0] != state.currentBitmap) {
                state.pageContext.dispatchEvent(state.refreshEvent)
            }
        }
    }
}
