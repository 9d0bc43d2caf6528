package signals

/** Called with each listener of a signal when it fires. */
interface SignalCallback {
    fun invoke(listener: Any?)
}
