/*
 * Timer task that computes the time left until the end of the day, stores it on the presenter as
 * HH:MM:SS and posts a main-thread task.
 */
package app.page.vipexpire

import app.context.ThreadUtil
import app.edit.frame.TaskRunner
import java.util.Calendar
import java.util.TimerTask

class MidnightCountdownTask(private val owner: VipExpirePresenter) : TimerTask() {

    override fun run() {
        val calendar = Calendar.getInstance()
        val rightNow = Calendar.getInstance()

        // End of the current day: 23:59:59
        rightNow.set(11, 23)
        rightNow.set(12, 59)
        rightNow.set(13, 59)
        val timeInMillis = rightNow.timeInMillis - calendar.timeInMillis
        // For example, at 22:30:00 the gap is about 5,399,000 ms, which gives 1 h, 29 min and 59
        // s, shown as "01:29:59".
        val hours = timeInMillis / 3600000L
        val minutes = (timeInMillis % 3600000L) / 60000L
        val seconds = timeInMillis % 60000L / 1000L
        // Once all three parts reach zero, the presenter's timer is cancelled and the text becomes
        // empty.
        val str = if (hours <= 0 && minutes <= 0 && seconds <= 0) {
            owner.timer?.cancel()
            ""
        } else "%02d:%02d:%02d".format(hours, minutes, seconds)

        owner.countdownText = str
        ThreadUtil.postOnMain(TaskRunner(owner, 11))
    }

    companion object {
        const val initialDelay = 0
    }
}
