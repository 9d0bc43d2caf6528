package time

import app.context.DateUtils2
import java.util.Date

/** Day checks on millisecond timestamps. */
object TimeUtils {
    /** Whether both instants fall on the same calendar day in the device's time zone. */
    @JvmStatic
    fun isSameDay(millis1: Long, millis2: Long): Boolean = DateUtils2.isSameDay(Date(millis1), Date(millis2))
}
