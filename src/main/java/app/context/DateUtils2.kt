/*
 * Calendar and timestamp helpers in a companion object, plus two shared string fields that can be
 * read and written under several property names. Day-based checks go through java.util.Calendar in
 * the device's default time zone. daysUntilDate and isPastDay first move a date to the start or
 * end of its day, and daysFromNow, daysSince and isExpiredDate build on them. isExpiredDate also
 * parses its input through parseDate. The four ...Between functions work on raw millisecond
 * timestamps and split a gap into whole days and leftover hours, minutes and seconds. The
 * file-level Suppress lets invokeOrSuppress use the internal UndeliveredElementException type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package app.context

import android.text.format.DateUtils
import android.view.Window
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.internal.UndeliveredElementException

class DateUtils2 {
    companion object {
        /**
         * Process-wide mutable state that holds "NONE" until a caller assigns it; entrySource and
         * test both read and write this one field.
         */
        var placeholderA: String = "NONE"
        /**
         * Shared by presetName and test2, so a write through either name changes both.
         */
        var placeholderB: String = "NONE"

        // The callers' other names for placeholderA (where a shop was entered from) and
        // placeholderB (the item picked there).
        var entrySource: String
            get() = placeholderA
            set(value) { placeholderA = value }
        /**
         * Alias of placeholderA, so writing test also changes entrySource.
         */
        var test: String
            get() = placeholderA
            set(value) { placeholderA = value }
        var presetName: String
            get() = placeholderB
            set(value) { placeholderB = value }
        var test2: String
            get() = placeholderB
            set(value) { placeholderB = value }

        /**
         * Positive for future calendar days: tomorrow gives 1 and today gives 0.
         */
        fun daysFromNow(date: Date): Int = daysUntilDate(date)

        /** Calendar days passed since the date: yesterday gives 1, tomorrow -1. */
        fun daysSince(date: Date): Int = -daysUntilDate(date)

        /**
         * Has the same fallback as parseDate, so unparseable input yields the current time rather
         * than an error.
         */
        fun parseTime(dateString: String?, format: String): Date = parseDate(dateString, format)

        fun isExpired(dateString: String?): Boolean = isExpiredDate(dateString)

        /** 两个时间戳相减，获得天数  */
        fun daysBetween(now: Long, returnDate: Long): Long {
            // Integer division truncates toward zero, so a 36-hour gap gives 1 and a gap of -36
            // hours gives -1.
            return (returnDate - now) / (1000 * 60 * 60 * 24);
        }

        /** 两个时间戳相减，获得小时数  */
        fun hoursBetween(smdate: Long, bdate: Long): Long {
            // Gives only the hours left over after whole days, so a gap of 26h30m gives 2; a
            // negative gap gives a value of zero or below because % keeps the sign.
            return (bdate - smdate) / (1000 * 60 * 60) % 24;
        }

        /** 两个时间戳相减，获得分钟数  */
        fun minutesBetween(smdate: Long, bdate: Long): Long {
            // Gives the minutes left over after whole hours, so 26h30m gives 30.
            return (bdate - smdate) / (1000 * 60) % 60;
        }

        /** 两个时间戳相减，获得秒数  */
        fun secondsBetween(smdate: Long, bdate: Long): Long {
            // Gives the seconds left over after whole minutes, so a gap of 90,500 ms gives 90 % 60
            // = 30.
            return (bdate - smdate) / 1000 % 60;
        }

        /**
         * Calendar.add rolls over month and year boundaries, and a negative count goes back in
         * time.
         */
        fun addDaysFromNow(days: Int): Date {
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            calendar.add(Calendar.DAY_OF_MONTH, days)
            return calendar.time
        }

        /**
         * src itself is not changed; a new Date is returned.
         */
        fun addDays(src: Date, days: Int): Date {
            val calendar = Calendar.getInstance()
            calendar.time = src
            calendar.add(Calendar.DAY_OF_MONTH, days)
            return calendar.time
        }

        /**
         * Both calendars are cut to midnight, so only the calendar day counts. At 23:00 today, a
         * date of tomorrow at 01:00 still gives 1, and past dates give negative values.
         */
        @JvmStatic
        fun daysUntilDate(date: Date): Int {
            val now = Calendar.getInstance()
            now[Calendar.HOUR_OF_DAY] = 0
            now[Calendar.MINUTE] = 0
            now[Calendar.SECOND] = 0
            now[Calendar.MILLISECOND] = 0
            val target = Calendar.getInstance()
            target.time = date
            target[Calendar.HOUR_OF_DAY] = 0
            target[Calendar.MINUTE] = 0
            target[Calendar.SECOND] = 0
            target[Calendar.MILLISECOND] = 0
            return ((target.timeInMillis - now.timeInMillis) / DateUtils.DAY_IN_MILLIS).toInt()
        }

        /**
         * Moves the date to the last millisecond of its day, so the result is true only once that
         * whole day is over; any moment of today gives false.
         */
        fun isPastDay(date: Date): Boolean {
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar[Calendar.HOUR_OF_DAY] = 23
            calendar[Calendar.MINUTE] = 59
            calendar[Calendar.SECOND] = 59
            calendar[Calendar.MILLISECOND] = 999
            return calendar.time.before(Date())
        }

        /**
         * Locale.US fixes month names, weekday names and digits whatever the device locale is.
         */
        fun formatDate(format: String, date: Date): String {
            return SimpleDateFormat(format, Locale.US).format(date)
        }

        /**
         * Uses the default locale, unlike formatDate. On a ParseException it returns the current
         * moment, so callers can't tell bad input apart from "now".
         */
        fun parseDate(dateString: String?, format: String): Date {
            val sdf = SimpleDateFormat(format)
            return try {
                sdf.parse(dateString)!!
            } catch (e: ParseException) {
                Date()
            }
        }

        /**
         * parseDate falls back to now on a bad string and today is never past, so an unparseable
         * string counts as not expired.
         */
        fun isExpiredDate(dateString: String?): Boolean {
            val format = "yyyy.MM.dd"
            val date = parseDate(dateString, format)
            return isPastDay(date)
        }

        /**
         * Compares year, month and day of month in the default time zone, so two instants on the
         * same local day match whatever their times.
         */
        fun isSameDay(date1: Date?, date2: Date?): Boolean {
            val calendar1 = Calendar.getInstance()
            val calendar2 = Calendar.getInstance()

            calendar1.time = date1
            calendar2.time = date2

            val yearSame = calendar1[Calendar.YEAR] == calendar2[Calendar.YEAR]
            val monthSame = calendar1[Calendar.MONTH] == calendar2[Calendar.MONTH]
            val daySame = calendar1[Calendar.DAY_OF_MONTH] == calendar2[Calendar.DAY_OF_MONTH]

            return yearSame && monthSame && daySame
        }

        /**
         * Runs the handler and folds any throwable into at most one exception. With no previous
         * exception, or one whose cause is this same throwable, a new UndeliveredElementException
         * wraps it; otherwise the throwable is added to previous as suppressed. On success
         * previous is returned unchanged, so callers can pass the result through repeated calls.
         */
        fun invokeOrSuppress(
            handler: ((Any?) -> Unit?),
            element: Any?,
            previous: UndeliveredElementException?
        ): UndeliveredElementException? {
            try {
                handler.invoke(element)
            } catch (e: Throwable) {
                if (previous == null || previous.cause === e) {
                    return UndeliveredElementException("Exception in undelivered element handler for $element", e)
                }
                previous.addSuppressed(e)
            }
            return previous
        }
    }

    fun b(window: Window) {
    }

}
