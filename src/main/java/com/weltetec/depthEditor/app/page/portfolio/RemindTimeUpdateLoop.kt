/*
 * Loops once a second while the given scope is active. Each pass refreshes the activity's remind
 * time. While the countdown view is visible, it also updates the remaining-time text from the
 * first category 5 media item, clears all adapter selections when category 5 is selected, and
 * prunes expired category 5 media. When pruning removes something, the page context's media list
 * is replaced and a category 5 delete event is dispatched.
 */
package com.weltetec.depthEditor.app.page.portfolio

import android.view.View
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import app.util.time.TimeFormatter
import kotlinx.coroutines.delay

class RemindTimeUpdateLoop(
    private val activity: BasePortfolioActivity
) {

    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            activity.updateRemindTime()
            val mediaList = activity.pageContext.getMediaByCategory(5)
            //倒计时显示时，更新剩余时间并删除过期资源
            if (activity.binding.flRemindTime.visibility == View.VISIBLE) {
                val bean = mediaList[0]
                val t = bean.time
                //用600000ms减去已过去的时间=剩余时间
                val remindT =
                    (600000L - (System.currentTimeMillis() - t)).coerceAtLeast(0L)
                //更新剩余时间文本
                activity.binding.tvRemindTime.text =
                    TimeFormatter.formatTime(remindT, "mm:ss")
                if (activity.pageContext.selectedCategory == 5) {
                    for (i in 0..<activity.relensAdapter.itemCount) {
                        activity.relensAdapter.setItemSelected(i, false)
                    }
                }
                //删除过期资源
                val context = activity.pageContext
                if (CameraMediaManager.getInstance().removeExpiredMedia(context.getMediaByCategory(5))) {
                    context.mediaList = CameraMediaManager.getInstance().usefulPhotos
                    val event = Event(5)
                    event.putExtraInfo(context.deleteItemEventKey, Any())
                    context.dispatchEvent(event)
                }
            }
            // delay suspends instead of blocking, so cancelling the scope also ends the loop here.
            delay(1000L)
        }
    }
}
