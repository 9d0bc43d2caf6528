/*
 * A no-op analytics listener event, whose constructor arguments are not kept, sits beside static
 * helpers for hash mixing, string building, parameter null checks and error logging. The helpers
 * share no state, and each one stands alone.
 */
package util

import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import com.umeng.commonsdk.debug.UMRTLog
import kotlin.jvm.internal.Intrinsics

class ClassLogHelper(
    eventTime: AnalyticsListener.EventTime,
    value: Int,
) : ListenerSet.Event<AnalyticsListener> {

    override fun invoke(listener: AnalyticsListener) {
        // Nothing to notify for this event.
    }

    companion object {
        /**
         * Int.hashCode() is the value itself, so value 3, offset 1 and factor 31 give (3 + 1) * 31
         * = 124. A larger result wraps on overflow.
         */
        @JvmStatic
        fun mixHash(value: Int, offset: Int, factor: Int): Int = (value.hashCode() + offset) * factor

        @JvmStatic
        fun appendClassName(clazz: Class<*>, builder: StringBuilder, suffix: String?): String {
            // The builder is changed in place. A null suffix is appended as the text "null".
            builder.append(clazz.name)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun checkedIterator(sequence: Sequence<*>?, sequenceName: String, function: Function1<*, *>?, functionName: String): Iterator<*> {
            // Both checks run before iteration. A null argument throws, with the given name in the
            // message, so the !! below is never reached with null. function is only checked and
            // never called.
            Intrinsics.checkNotNullParameter(sequence, sequenceName)
            Intrinsics.checkNotNullParameter(function, functionName)
            return sequence!!.iterator()
        }

        @JvmStatic
        fun throwNull(value: Int, other: Int, clazz: Class<*>?) {
            // Throws on every call, whatever its arguments.
            throw NullPointerException()
        }

        @JvmStatic
        fun logError(e: Throwable, builder: StringBuilder, tag: String?) {
            // A throwable without a message adds the text "null" to the logged line.
            builder.append(e.message)
            UMRTLog.e(tag, builder.toString())
        }
    }
}
