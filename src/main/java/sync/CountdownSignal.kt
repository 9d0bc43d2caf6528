package sync

/**
 * A count of pending parts that completes when the last one is counted down; a count that goes
 * below zero is recorded as a failure instead (androidx.activity.UiActionTask kind 3 counts down).
 */
class CountdownSignal(@JvmField var remaining: Long) {
    @JvmField val lock = Any()

    /** Set once the signal has completed; later count-downs change nothing. */
    @JvmField var closed = false

    @JvmField var failure: Throwable? = null

    fun complete() {
        synchronized(lock) {
            closed = true
        }
    }
}
