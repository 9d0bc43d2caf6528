package callbacks

/**
 * A posted hand-over: TwoArgTaskRunnable kind 1 runs [CallbackHolder.dispatch] with the [CallbackArg] it was
 * given, on the thread that runs the post.
 */
class CallbackChannel {
    /** The value handed through the channel. */
    class CallbackArg(@JvmField val value: Any?)

    /** Holds the callback that a dispatch hands the argument to. */
    class CallbackHolder(private val callback: (CallbackArg) -> Unit) {
        fun dispatch(arg: CallbackArg) = callback(arg)
    }
}
