package compat

/** Hands the recreating activity's token to its callbacks once the recreate call has returned. */
class CallbackTokenTask(
    private val callbacks: ActivityRecreateHelper.RecreateCallbacks,
    private val token: Any
) : Runnable {
    override fun run() {
        callbacks.currentlyRecreatingToken = token
    }
}
