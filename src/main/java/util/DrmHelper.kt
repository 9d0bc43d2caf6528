/*
 * Supplies media DRM objects and always returns one: a framework instance when creation succeeds,
 * or else a dummy after logging the failure. The class is also a no-op player listener. Its
 * secondary constructor discards its arguments. Static helpers cover float arithmetic, indexing
 * from the end of a list, builder creation, checked debug logging and writing builder-derived keys
 * into a store.
 */
package util

import android.media.UnsupportedSchemeException
import android.util.Log
import androidx.media3.exoplayer.drm.DummyExoMediaDrm
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.UnsupportedDrmException
import app.key.KeySegment
import util.MathUtil
import app.stat.EventTracker
import app.store.KeyValueStore
import java.util.UUID
import kotlin.jvm.internal.Intrinsics
import util.timed.PlayerEvents

class DrmHelper() : PlayerEvents.PlayerListener, ExoMediaDrm.Provider {

    constructor(eventTime: AnalyticsListener6.Callback, value: Long) : this()

    override fun invoke(listener: Any?) {
        // Nothing to notify for this event.
    }

    /**
     * Creation failures are wrapped as UnsupportedDrmException, with code 1 for an unsupported
     * scheme and 2 for anything else. They are then caught, logged and replaced by a
     * DummyExoMediaDrm, so callers get an object instead of an exception.
     */
    override fun acquireExoMediaDrm(
      schemeUuid: UUID
    ): ExoMediaDrm {
        try {
            // The inner try maps each failure to an error code, and the outer catch turns that
            // into a log line and a dummy. The code therefore never leaves this method. An Error,
            // not being an Exception, is not mapped and escapes.
            try {
                return FrameworkMediaDrm.newInstance(schemeUuid)
            } catch (e: UnsupportedSchemeException) {
                throw UnsupportedDrmException(1, e)
            } catch (e: Exception) {
                throw UnsupportedDrmException(2, e)
            }
        } catch (e: UnsupportedDrmException) {
            Log.e("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: $schemeUuid.")
            return DummyExoMediaDrm()
        }
    }

    companion object {
        /**
         * Evaluated left to right, e.g. 2 * 3 / 4 * 5 = 7.5. A zero divisor gives an infinity or
         * NaN, not an exception.
         */
        @JvmStatic
        fun scaleValue(first: Float, second: Float, divisor: Float, scale: Float): Float =
            first * second / divisor * scale

        /**
         * Offset 1 gives the last element. Offset 0, an offset above the size, or an empty list
         * throws IndexOutOfBoundsException.
         */
        @JvmStatic
        fun elementFromEnd(list: List<*>, offset: Int): Any? = list[list.size - offset]

        @JvmStatic
        fun newBuilder(prefix: String, value: Long, suffix: String?): StringBuilder =
            StringBuilder(prefix).append(value).append(suffix)

        @JvmStatic
        fun logDebug(value: String?, paramName: String, event: String?, tag: String?, message: String?) {
            // The event is tracked only if value passes the check. A null message then throws
            // after the event was already tracked.
            Intrinsics.checkNotNullParameter(value, paramName)
            EventTracker.trackEvent(event)
            Log.d(tag, message!!)
        }

        @JvmStatic
        fun appendAndPut(builder: StringBuilder, segment: KeySegment?, store: KeyValueStore, value: String?) {
            // The key is the whole builder content, so earlier text becomes its prefix, and a null
            // segment appends "null". The builder keeps the segment, so reusing it makes the keys
            // longer.
            builder.append(segment)
            store.put(builder.toString(), value)
        }

        /**
         * The sum is divided before the bound applies, e.g. 1 and 3 over 2 give 2, which is then
         * passed to fit with bound.
         */
        @JvmStatic
        fun fitQuotient(first: Float, second: Float, divisor: Float, bound: Float): Float =
            MathUtil.fit((first + second) / divisor, bound)
    }
}
