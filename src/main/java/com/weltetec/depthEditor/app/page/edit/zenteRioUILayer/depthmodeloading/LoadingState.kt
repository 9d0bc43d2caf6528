/*
 * Holds the loading overlay's fields and drives them with two daemon timers: one advances the
 * status text every 1.5 s, the other counts down once a second from 3. start resets every field
 * and restarts both timers. stop clears running and ends the text timer; the countdown task ends
 * itself on its next tick. Each change is sent as EVENT_PAGE_STATE_UPD through the page context.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.depthmodeloading

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import java.util.Timer

class LoadingState(val pageContext: BaseEditPageContext) {

    val textResIds: List<Int> = listOf(2131887207, 2131887208, 2131887209, 2131887210)

    var textIndex: Int = 0
    var textTimer: Timer? = null

    var countdownTimer: Timer? = null

    var running: Boolean = false
    var done: Boolean = false
    /** Set when a cancel asks for confirmation first (the camera album's cancel click). */
    var showReConfirmDialog: Boolean = false

    var countdown = 3

    fun start() {
        running = true
        done = false

        textIndex = 0

        countdown = 3

        // Cancelling any earlier timer first keeps a repeated start from leaving two tasks ticking
        // on the same state.
        textTimer?.cancel()
        textTimer = Timer(true).apply {
            scheduleAtFixedRate(TextRotateTask(this@LoadingState), 1500, 1500)
        }

        countdownTimer?.cancel()
        countdownTimer = Timer(true).apply {
            scheduleAtFixedRate(ProgressCountdownTask(this@LoadingState), 1000, 1000)
        }

        Event.EventPresets.EVENT_PAGE_STATE_UPD.dispatch()
    }

    fun stop() {
        running = false

        textTimer?.cancel()
        textTimer = null

        Event.EventPresets.EVENT_PAGE_STATE_UPD.dispatch()
    }

    /**
     * Member extension, so the timer tasks reach it through with(state).
     */
    fun Event.dispatch() {
        pageContext.dispatchEvent(this)
    }
}
