package media.source

/** Handles a media source's events; SwitchTask2 kind 5 delivers a queued PendingEvent to it. */
interface SourceEventHandler {
    fun onEvent(first: Any?, second: Any?)

    /** An event held until the handler can take it: its two values as onEvent gets them. */
    class PendingEvent(@JvmField val first: Any?, @JvmField val second: Any?)
}
