package tracker

import analytics2.Analytics

/** Reports the camera A/B test shooting events to analytics. */
object CameraAbTestTracker {
    val tracker: CameraAbTestTracker get() = this

    fun sendEvent(event: String) = Analytics.logEvent(event)
}
