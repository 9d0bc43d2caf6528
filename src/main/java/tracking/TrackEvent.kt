package tracking

/** Sends one named event to analytics. */
object TrackEvent {
    @JvmStatic
    fun send(name: String) {
        EventLogger.logEvent(name)
    }
}
