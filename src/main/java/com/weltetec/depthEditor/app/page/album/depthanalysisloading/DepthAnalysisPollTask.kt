/*
 * Timer tick that, on the main dispatcher, decrements the owner's countdown and posts a page-state
 * update, cancelling itself and clearing the owner's timer once analysis stops or the countdown
 * reaches 2.
 */
package com.weltetec.depthEditor.app.page.album.depthanalysisloading

import com.weltetec.depthEditor.app.page.Event
import scope.PrjFileHelper
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DepthAnalysisPollTask(
    @JvmField val owner: DepthAnalysisLoader
) : TimerTask() {

    override fun run() {
        PrjFileHelper.newMainScope().launch(Dispatchers.Main.immediate) {
            // Stop polling once analysis has ended or the countdown reaches 2.
            if (!owner.analyzing || owner.countdownSeconds == 2) {
                this@DepthAnalysisPollTask.cancel()
                owner.timer = null
            }
            // This still runs on the stopping tick, so a countdown of 2 ends at 1.
            owner.countdownSeconds--
            owner.postEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
        }
    }

}
