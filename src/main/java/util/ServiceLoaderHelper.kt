package util

import F0.b_2
import app.stat.EventTracker
import kotlinx.coroutines.android.AndroidDispatcherFactory
import kotlinx.coroutines.internal.MainDispatcherFactory
import java.util.Arrays
import java.util.ServiceConfigurationError
import kotlin.jvm.internal.Intrinsics

class ServiceLoaderHelper(
    eventTime: b_2.a_2,
    value: Int,
) : z0.p_2.a_2<b_2> {

    override fun invoke(listener: b_2) {
        // Nothing to notify for this event.
    }

    companion object {
        @JvmStatic
        fun mixHash(map: Map<*, *>, offset: Int, factor: Int): Int = (map.hashCode() + offset) * factor

        @JvmStatic
        fun loadMainDispatcherFactory(): Iterator<MainDispatcherFactory> {
            try {
                return Arrays.asList<MainDispatcherFactory>(AndroidDispatcherFactory()).iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
        }

        @JvmStatic
        fun checkBothAndTrack(first: String?, firstName: String, second: String?, secondName: String, event: String?) {
            // A null first argument throws before the second is checked or the event is tracked.
            Intrinsics.checkNotNullParameter(first, firstName)
            Intrinsics.checkNotNullParameter(second, secondName)
            EventTracker.trackPageEvent(event)
        }
    }
}
