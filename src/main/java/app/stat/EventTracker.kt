package app.stat

import android.util.Log

/**
 * Stand-in for the analytics service that receives the app's events: each event is written to
 * the log under the tag "EventTracker" and goes no further.
 */
object EventTracker {
    @JvmStatic
    fun trackEvent(event: String?) {
        Log.i("EventTracker", "event: $event")
    }

    @JvmStatic
    fun trackPageEvent(event: String?) {
        Log.i("EventTracker", "page event: $event")
    }
}
