/*
 * Runs as a polling loop in a coroutine, once per second until the scope becomes inactive. Each
 * pass shows or hides the remind badge, updates its countdown from the first media item of tab 5,
 * and refreshes that tab's list. It also removes expired media, which replaces the page's
 * mediaList and dispatches a type-5 event carrying the delete key. The preview controller reacts
 * to that event by refreshing its pager.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum

import androidx.core.view.isVisible
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import app.util.time.TimeFormatter
import kotlinx.coroutines.isActive
import depth.util.DepthUtils
import kotlinx.coroutines.CoroutineScope
import kotlin.math.max

class RemindTimeLoop(
    private val activity: BaseCameraAlbumActivity,
) {
    
    suspend operator fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            val data = activity.pageContext.getMediaForTab(5)
            activity.binding.flRemindTime.isVisible = activity.pageContext.hasVipMedia()
            if (data.isNotEmpty()) {
                val lastData = data[0]
                val startCameraTime = lastData.time
                val nowTime = System.currentTimeMillis()
                // Remaining part of the 10 minute window counted from the first item's time
                val timeRemain = max(600000L - (nowTime - startCameraTime), 0L)
                activity.binding.tvRemindTime.text = TimeFormatter.formatTime(timeRemain, "mm:ss")
                
                if (activity.pageContext.currentTab == 5) {
                    // The non-null payload 0 requests a partial rebind of every item.
                    activity.mediaAdapter.notifyItemRangeChanged(0, activity.mediaAdapter.itemCount, 0)
                }

                activity.pageContext.also { pc ->
                    if (CameraMediaManager.getInstance().removeExpiredMedia(pc.getMediaForTab(5))) {
                        pc.mediaList = CameraMediaManager.getInstance().usefulPhotos
                        val event = Event(5)
                        event.putExtraInfo(pc.deleteItemEventKey, Any())
                        pc.dispatchEvent(event)
                    }
                }
            }

            DepthUtils.delay(1000L)
        }
    }
    
}
