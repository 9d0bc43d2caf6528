/*
 * TimerTask that, on each run, works out the time left until 23:59:59 today, stores it as text on
 * the controller and posts a main-thread update. It cancels the controller's timer once no time is
 * left.
 */
package app.promo.coupon2

import app.context.ThreadUtil
import app.dispatch.DispatchRunnable
import java.util.Calendar
import java.util.TimerTask

class CountdownTask(@JvmField val controller: ExpireDialogController) : TimerTask() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    // Shows the time left until 23:59:59 today as HH:mm:ss.
    override fun run() {
        val now = Calendar.getInstance()
        val target = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
        }
        // Example: at 22:30:00 remainMs is 5,399,000, which gives 1 h, 29 min and 59 s, shown as
        // 01:29:59.
        val remainMs = target.timeInMillis - now.timeInMillis
        val hours = remainMs / 3600000
        val minutes = remainMs % 3600000 / 60000
        val seconds = remainMs % 60000 / 1000
        val text = if (hours <= 0 && minutes <= 0 && seconds <= 0) {
            controller.countdownTimer?.cancel()
            ""
        } else {
            "%02d:%02d:%02d".format(hours, minutes, seconds)
        }
        controller.countdownText = text
        ThreadUtil.postOnMain(DispatchRunnable(controller, 8))
    }
}
