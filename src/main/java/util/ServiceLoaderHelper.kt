/*
 * A no-op player listener, whose constructor arguments are not kept, sits beside static helpers.
 * They mix a map's hash, load the coroutine main-dispatcher factories through ServiceLoader, and
 * null-check two strings before tracking a page event.
 */
package util

import app.stat.EventTracker
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.MainDispatcherFactory
import java.util.ServiceConfigurationError
import java.util.ServiceLoader
import kotlin.jvm.internal.Intrinsics
import util.timed.PlayerEvents

class ServiceLoaderHelper(
    eventTime: AnalyticsListener6.Callback,
    value: Int,
) : PlayerEvents.PlayerListener {

    override fun invoke(listener: Any?) {
        // Nothing to notify for this event.
    }

    companion object {
        /**
         * An empty map hashes to 0, so offset 1 and factor 31 give 31. A larger result wraps on
         * overflow.
         */
        @JvmStatic
        fun mixHash(map: Map<*, *>, offset: Int, factor: Int): Int = (map.hashCode() + offset) * factor

        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        fun loadMainDispatcherFactory(): Iterator<MainDispatcherFactory> {
            try {
                // Providers are found through the interface's own class loader. The iterator is
                // lazy, so faults found while iterating surface from hasNext or next, outside this
                // try.
                return ServiceLoader.load(MainDispatcherFactory::class.java, MainDispatcherFactory::class.java.classLoader).iterator()
            } catch (e: Throwable) {
                // Any throwable here, even an Error, is rethrown as ServiceConfigurationError
                // carrying its message and cause.
                throw ServiceConfigurationError(e.message, e)
            }
        }

        @JvmStatic
        fun checkAndLog(first: String?, firstName: String, second: String?, secondName: String, event: String?) {
            // The checks run in order and the first null one throws, so the event is tracked only
            // when both strings are present.
            Intrinsics.checkNotNullParameter(first, firstName)
            Intrinsics.checkNotNullParameter(second, secondName)
            EventTracker.trackPageEvent(event)
        }
    }
}
