/*
 * Each timer tick posts a TaskRunner with code 12 to the main thread, so the owner's update runs
 * off the timer thread.
 */
package app.home

import app.edit.frame.TaskRunner
import util.MainThread
import java.util.TimerTask

class CountdownTask(val owner: NationalDayCountdown) : TimerTask() {

    companion object {
        const val eventCode = 0
    }

    override fun run() {
        MainThread.post(TaskRunner(owner, 12))
    }
}
