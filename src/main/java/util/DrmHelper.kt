package util

import F0.b_2
import android.media.UnsupportedSchemeException
import android.util.Log
import app.key.KeySegment
import app.math.MathUtil
import app.stat.EventTracker
import app.store.KeyValueStore
import java.util.UUID
import kotlin.jvm.internal.Intrinsics

class DrmHelper() : z0.p_2.a_2<b_2>, J0.n_2.c_2, W0.t_2 {

    constructor(eventTime: b_2.a_2, value: Long) : this()

    override fun a(): Array<W0.o_2> {
        return arrayOf<W0.o_2>(m1.d_2())
    }

    override fun invoke(listener: b_2) {
        // Nothing to notify for this event.
    }

    /**
     * Creation failures are wrapped as J0.v_2, with code 1 for an unsupported scheme and 2 for
     * anything else. They are then caught, logged and replaced by J0.l_2, so callers get an object
     * instead of an exception.
     */
    override fun c(
      schemeUuid: UUID
    ): J0.n_2 {
        try {
            try {
                return J0.q_2(schemeUuid)
            } catch (e: UnsupportedSchemeException) {
                throw J0.v_2(1, e)
            } catch (e: Exception) {
                throw J0.v_2(2, e)
            }
        } catch (e: J0.v_2) {
            z0.q_2.c("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: $schemeUuid.")
            return J0.l_2()
        }
    }

    companion object {
        @JvmStatic
        fun mulDivMul(first: Float, second: Float, divisor: Float, scale: Float): Float =
            first * second / divisor * scale

        @JvmStatic
        fun fromEnd(list: List<*>, offset: Int): Any? = list[list.size - offset]

        @JvmStatic
        fun newBuilder(prefix: String, value: Long, suffix: String?): StringBuilder =
            StringBuilder(prefix).append(value).append(suffix)

        @JvmStatic
        fun checkTrackLog(value: String?, paramName: String, event: String?, tag: String?, message: String?) {
            // A null value throws before tracking or logging, so neither side effect happens.
            Intrinsics.checkNotNullParameter(value, paramName)
            EventTracker.trackEvent(event)
            Log.d(tag, message)
        }

        @JvmStatic
        fun appendAndPut(builder: StringBuilder, segment: KeySegment?, store: KeyValueStore, value: String?) {
            // The caller's builder is mutated, so reusing it lengthens every later key.
            builder.append(segment)
            store.put(builder.toString(), value)
        }

        @JvmStatic
        fun fitQuotient(first: Float, second: Float, divisor: Float, bound: Float): Float =
            MathUtil.fit((first + second) / divisor, bound)
    }
}
