/*
 * Timer task that computes the time left until 23:59:59 today and stores it in the controller's
 * countdownText as HH:MM:SS. It then posts TuneEditDispatchTask(controller, 5) to the main thread.
 * When no time is left, it stores an empty string and cancels the controller's timer.
 */
package vallaVan

import app.context.ThreadUtil
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneEditDispatchTask
import java.util.Calendar
import java.util.TimerTask

class CountdownTask(
    private val controller: CountdownController
) : TimerTask() {
    override fun run() {
        val formatString: String
        val calendarCurrent = Calendar.getInstance()
        val calendarDestination = Calendar.getInstance()
        calendarDestination[Calendar.HOUR_OF_DAY] = 23
        calendarDestination[Calendar.MINUTE] = 59
        calendarDestination[Calendar.SECOND] = 59

        // 距当天23:59:59的毫秒数
        val currentMs = calendarDestination.timeInMillis - calendarCurrent.timeInMillis

        //hour
        val hh = currentMs / (1000 * 60 * 60)
        //min
        val mm = currentMs % (1000 * 60 * 60) / (1000 * 60)
        //second
        val ss = currentMs % (1000 * 60) / 1000

        // Example: at 22:58:30, currentMs is 3,689,000, which gives hh 1, mm 1, ss 29 and the text
        // 01:01:29. At 23:59:59 all three are 0, so the else branch runs.
        formatString = if (hh > 0 || mm > 0 || ss > 0) {
            String.format("%02d:%02d:%02d", hh, mm, ss)
        } else {
            if (controller.countdownTimer != null) {
                controller.countdownTimer!!.cancel()
            }
            ""
        }

        controller.countdownText = formatString

        ThreadUtil.postOnMain(TuneEditDispatchTask(controller, 5))
    }

    companion object {
        const val DEFAULT_DELAY = 0
    }
}
