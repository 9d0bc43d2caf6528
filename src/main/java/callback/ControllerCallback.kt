package callback

/**
 * A callback run on a controller; kind says which step runs. The paste of copied edit settings
 * hands kind 5 to its undo step as the redo callback. No code in the app shows what a kind does,
 * so run() has no step yet.
 */
class ControllerCallback(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {}
}
