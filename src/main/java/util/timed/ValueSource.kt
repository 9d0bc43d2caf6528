package util.timed

/** A holder whose current value a posted task hands to a [Listener]. */
interface ValueSource {
    fun currentValue(): Any?

    fun interface Listener {
        fun onValue(value: Any?)
    }
}
