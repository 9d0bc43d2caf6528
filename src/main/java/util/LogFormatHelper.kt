package util

import F0.b_2
import com.tencent.mm.opensdk.utils.Log
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker
import java.util.Arrays
import java.util.Locale

class LogFormatHelper(
    eventTime: b_2.a_2,
    loadInfo: N0.r_2,
    loadData: N0.u_2,
) : z0.p_2.a_2<b_2> {

    override fun invoke(listener: b_2) {
        // Nothing to notify for this event.
    }

    companion object {
        /**
         * Integer division truncates toward zero, e.g. (25 - 5) / 4 + 1 = 6.
         */
        @JvmStatic
        fun offsetQuotient(value: Int, offset: Int, divisor: Int, base: Int): Int = (value - offset) / divisor + base

        @JvmStatic
        fun formatArgs(args: Array<Any?>, count: Int, locale: Locale?, format: String, message: String): String {
            // Only the first count arguments are passed. A larger count pads with nulls, and a
            // negative count throws NegativeArraySizeException.
            val result = String.format(locale, format, *Arrays.copyOf(args, count))
            // The message becomes the exception text if the result is null.
            Intrinsics.checkNotNullExpressionValue(result, message)
            return result
        }

        @JvmStatic
        fun newBuilder(prefix: String, first: Float, separator: String?, second: Float, suffix: String?): StringBuilder =
            StringBuilder(prefix).append(first).append(separator).append(second).append(suffix)

        @JvmStatic
        fun newBuilder(prefix: String, marker: SimpleTypeMarker?, suffix: String?): StringBuilder =
            StringBuilder(prefix).append(marker).append(suffix)

        @JvmStatic
        fun logError(e: Exception, builder: StringBuilder, tag: String?) {
            // A null exception message appends "null", and the builder itself is mutated.
            builder.append(e.message)
            Log.e(tag, builder.toString())
        }
    }
}
