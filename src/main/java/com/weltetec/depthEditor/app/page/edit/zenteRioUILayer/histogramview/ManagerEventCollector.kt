/*
 * Receives camera preview updates and queues histogram bitmaps for the overlay, working on the
 * main thread. Updates are ignored once the edit page has finished. Bitmaps are recycled when the
 * histogram should not show. Accepted bitmaps go to the front of the queue, and the first one also
 * starts a refresh timer that fires every 300 ms.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.histogramview

import com.weltetec.depthEditor.app.page.camera.manager.PreviewUpdate
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import app.view.layout.BitmapUtils
import java.util.Timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ManagerEventCollector constructor(private val state: HistogramState) : FlowCollector<PreviewUpdate> {

    override suspend fun emit(value: PreviewUpdate) {
        if (value is PreviewUpdate.HistogramBitmapUpdate) {
            // Running on Main keeps changes to the bitmaps list on the thread where
            // HistogramViewLayer trims it.
            withContext(Dispatchers.Main) {
                val pageContext = state.pageContext
                if (pageContext is BaseEditPageContext) {
                    if (pageContext.finished) return@withContext
                    if (!state.shouldShowHistogram() || SpHelper.spStore.getBoolean("SP_KEY_SHOW_HISTOGRAM_VIEW", true) == false) {
                        BitmapUtils.recycle(value.bitmap)
                        return@withContext
                    }
                    state.bitmaps.add(0, value.bitmap)
                    if (state.timer == null) {
                        state.timer = Timer()
                        // Created only once; later bitmaps just join the queue that this timer
                        // polls.
                        state.timer?.schedule(HistogramRefreshTask(state), 0, 300)
                    }
                }
            }
        }
    }
}
