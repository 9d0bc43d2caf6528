package nordelio

import app.context.DateUtils2
import java.util.Date

/** Whether a stored show time falls in the current period: the same calendar day as now. */
object WatermarkTimeChecker {

    @JvmStatic
    fun isWithinPeriod(time: Long, now: Long): Boolean = DateUtils2.isSameDay(Date(time), Date(now))
}
