package util.timed

/**
 * A holder whose current value the dispatcher hands to a listener.
 */
interface ValueSource {
    fun currentValue(): Any?

    interface Listener {
        fun onValue(value: Any?)
    }
}
