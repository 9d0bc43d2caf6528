/*
 * Timer task that counts down to 23:59:59 today and stores the remaining time as HH:MM:SS text in
 * the shared CouponDialogState. It then posts a main-thread dispatch for that state, and at zero
 * it cancels the state's timer and leaves the text empty.
 */
package com.weltetec.depthEditor.app.page.purchase.coupondialog

import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneEditDispatchTask

import app.context.ThreadUtil

import java.util.Calendar
import java.util.TimerTask

class CountdownTask(
    private val state: CouponDialogState
): TimerTask() {

    companion object {
        const val ZERO = 0
    }

    override fun run() {
        val now: Calendar = Calendar.getInstance()
        val endTime = Calendar.getInstance()
        endTime[Calendar.HOUR_OF_DAY] = 23
        endTime[Calendar.MINUTE] = 59
        endTime[Calendar.SECOND] = 59
        // Both calendars keep their own milliseconds. For example, a duration of 3,689,000 ms
        // gives hours 1, minutes 1 and seconds 29, shown as "01:01:29".
        val duration = endTime.timeInMillis - now.timeInMillis
        val hours = duration / (1000 * 60 * 60)
        val minutes = duration % (1000 * 60 * 60) / (1000 * 60)
        val seconds = duration % (1000 * 60) / 1000
        // Once every part is zero or below, the timer stops and empty text marks the end.
        val text = if (hours <= ZERO && minutes <= ZERO && seconds <= ZERO) {
            state.countdownTimer?.cancel()
            ""
        } else {
            "%02d:%02d:%02d".format(hours, minutes, seconds)
        }
        state.countdownText = text
        ThreadUtil.postOnMain(TuneEditDispatchTask(state, 8))
    }
}
