package tracker

import analytics2.Analytics

/** Reports the camera entry shooting events to analytics. */
object CameraTopBarTracker {
    val tracker: CameraTopBarTracker get() = this

    fun sendEvent(event: String) = Analytics.logEvent(event)
}
