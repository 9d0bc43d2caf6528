package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.depthmodeloading

import com.weltetec.depthEditor.app.page.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import scope.newMainScope
import java.util.TimerTask

class TextRotateTask(private val state: LoadingState) : TimerTask() {

    override fun run() {
        // Switches from the timer thread to main; after a stop, the index still advances once
        // before the task ends.
        newMainScope().launch(Dispatchers.Main.immediate) {
            if (!state.running) {
                this@TextRotateTask.cancel()
                state.textTimer = null
            }
            state.textIndex = (state.textIndex + 1) % state.textResIds.size
            with(state) {
                Event.EventPresets.EVENT_PAGE_STATE_UPD.dispatch()
            }
        }
    }
}
