package tracker

import analytics2.Analytics

/** Reports the day-one, second-day and seventh-day camera shooting events to analytics. */
object CameraRetentionTracker {
    val tracker: CameraRetentionTracker get() = this

    fun sendEvent(event: String) = Analytics.logEvent(event)
}
