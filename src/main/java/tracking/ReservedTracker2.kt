package tracking

import app.log.TipViewHolder

/**
 * Logs the events that callers name in full, through TipViewHolder.
 */
object ReservedTracker2 : TipViewHolder() {
    val instance: ReservedTracker2 get() = this

    // Callers pass the whole event name.
    fun track(eventName: String) = logActionPrimary(eventName)
    fun trackEvent(eventName: String) = logActionPrimary(eventName)
}
