/*
 * Timer task that, on each tick, hands a TuneEditDispatchTask built from the promotion holder and
 * the value 4 to ThreadUtil.postOnMain.
 */
package com.weltetec.depthEditor.app.page.home.holiday

import app.context.ThreadUtil
import app.base.PageEventSubscriber
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneEditDispatchTask
import java.util.TimerTask

class UpdateTimerTask(val baseViewProvider: NationalDayPromotionHolder<PageEventSubscriber>) :
    TimerTask() {


    override fun run() {
        ThreadUtil.postOnMain(TuneEditDispatchTask(baseViewProvider, 4))
    }
}
