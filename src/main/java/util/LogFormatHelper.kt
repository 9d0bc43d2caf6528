/*
 * A no-op player listener, whose constructor arguments are not kept, comes with static helpers.
 * They do integer scaling, locale formatting of the first count arguments, building strings from
 * floats or a type marker between a prefix and a suffix, and logging an exception message with a
 * builder's prefix.
 */
package util

import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import com.tencent.mm.opensdk.utils.Log
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker
import java.util.Arrays
import java.util.Locale
import util.timed.PlayerEvents

class LogFormatHelper(
    eventTime: AnalyticsListener6.Callback,
    loadInfo: LoadEventInfo,
    loadData: MediaLoadData,
) : PlayerEvents.PlayerListener {

    override fun invoke(listener: Any?) {
        // Nothing to notify for this event.
    }

    companion object {
        /**
         * Integer division truncates toward zero, e.g. (17 - 2) / 4 + 1 = 3 + 1 = 4. A zero
         * divisor throws ArithmeticException.
         */
        @JvmStatic
        fun scaleOffset(value: Int, offset: Int, divisor: Int, base: Int): Int = (value - offset) / divisor + base

        @JvmStatic
        fun formatArgs(args: Array<Any?>, count: Int, locale: Locale?, format: String, message: String): String {
            // Only the first count arguments are used. A larger count pads with nulls, so extra
            // placeholders print "null", and a negative count throws NegativeArraySizeException.
            val result = String.format(locale, format, *Arrays.copyOf(args, count))
            Intrinsics.checkNotNullExpressionValue(result, message)
            return result
        }

        @JvmStatic
        fun concatFloats(prefix: String, first: Float, separator: String?, second: Float, suffix: String?): StringBuilder =
            StringBuilder(prefix).append(first).append(separator).append(second).append(suffix)

        @JvmStatic
        fun newBuilder(prefix: String, marker: SimpleTypeMarker?, suffix: String?): StringBuilder =
            StringBuilder(prefix).append(marker).append(suffix)

        @JvmStatic
        fun logError(e: Exception, builder: StringBuilder, tag: String?) {
            // A null exception message is logged as the text "null" after the prefix.
            builder.append(e.message)
            Log.e(tag, builder.toString())
        }
    }
}
