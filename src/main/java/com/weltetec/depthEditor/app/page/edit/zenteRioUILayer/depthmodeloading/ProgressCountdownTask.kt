/*
 * Timer task that moves each countdown tick onto the main thread, decrements
 * LoadingState.countdown and announces the change. It cancels itself and the state's timer when
 * the state stops or the count reaches 2.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.depthmodeloading

import com.weltetec.depthEditor.app.page.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import scope.PrjFileHelper.Companion.newMainScope
import java.util.TimerTask

class ProgressCountdownTask(private val state: LoadingState) : TimerTask() {

    override fun run() {
        newMainScope().launch(Dispatchers.Main.immediate) {
            // Trace from 3: the first tick decrements to 2; the second sees 2, cancels the timer
            // and still decrements, so 1 is the last value.
            if (!state.running || state.countdown == 2) {
                this@ProgressCountdownTask.cancel()
                state.countdownTimer?.cancel()
                state.countdownTimer = null
            }
            state.countdown--
            with(state) {
                Event.EventPresets.EVENT_PAGE_STATE_UPD.dispatch()
            }
        }
    }
}
