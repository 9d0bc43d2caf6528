package outline

import analytics2.Analytics

/**
 * Checks that the value an event is tracked for is present, then logs the event under its
 * name. A null value throws, naming the value.
 */
object EventChecks {
    @JvmStatic
    fun checkAndLog(value: String?, valueName: String, event: String, paramName: String, eventName: String) {
        if (value == null) throw NullPointerException("$valueName must not be null")
        Analytics.logEvent(eventName)
    }
}
