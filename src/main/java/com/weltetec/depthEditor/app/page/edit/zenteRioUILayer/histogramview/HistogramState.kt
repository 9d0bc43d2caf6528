/*
 * Holds the state that the histogram overlay's classes share: a bitmap queue filled by
 * ManagerEventCollector, the bitmap last drawn, the refresh event, the flag that pauses timer
 * refreshes, and the timer. Creating an instance starts collecting camera preview updates on a
 * background scope. HistogramRefreshTask, HistogramViewLayer and the collector then read and write
 * these fields.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.histogramview

import android.graphics.Bitmap
import android.os.HandlerThread
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.manager.CameraEventSender
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import dispatch.DeviceUtils
import dispatch.attachExtra
import scope.PrjFileHelper
import java.util.Timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistogramState(
    val pageContext: BasePageContext<*>
) {

    val scope = PrjFileHelper.newCoroutineScope(DeviceUtils.createJob() + Dispatchers.Default)
    /**
     * Newest bitmap first; HistogramViewLayer recycles the older entries on the next refresh.
     */
    val bitmaps = ArrayList<Bitmap>()
    var currentBitmap: Bitmap? = null

    val refreshEventName = "refreshHistogramInfo"
    /**
     * The refreshEventName extra lets HistogramViewLayer.updateView tell refresh events from other
     * events.
     */
    val refreshEvent = Event(7).apply { attachExtra(refreshEventName) }

    /**
     * Set false while a histogram is being computed, so timer ticks do nothing until it finishes.
     */
    var refreshEnabled = true

    var width = 0
    var height = 0

    var timer: Timer? = null

    /** The page's histogram worker, quit when the edit page is entered; nothing in the tree starts one. */
    var workerThread: HandlerThread? = null


    init {
        scope.launch {
            CameraEventSender.sharedEventFlow.collect(ManagerEventCollector(this@HistogramState))
        }
    }




    /**
     * Reads the size from the original file's metadata whenever either dimension is still zero;
     * outside an edit page the result stays [0, 0].
     */
    fun getResolution(): IntArray {
        if (width == 0 || height == 0) {
            if (pageContext is BaseEditPageContext) {
                height = pageContext.prjFileModel.origFileMmd.height
                width = pageContext.prjFileModel.origFileMmd.width
            }
        }
        return intArrayOf(width, height)
    }

    /**
     * Every condition must hold: an edit page, the tone curve module in mode 4, and the user
     * setting on (default true).
     */
    fun shouldShowHistogram(): Boolean {
        return pageContext is BaseEditPageContext &&
                pageContext.serviceManager.toneCurveModule.currentMode == 4 &&
                SpHelper.spStore.getBoolean("SP_KEY_SHOW_HISTOGRAM_VIEW", true) &&
                // The HSL colour picker's magnifier takes the histogram's place while it shows.
                pageContext.canvasArea.hslMagnifierState.visible.not()
    }
}
