package callback

/**
 * A callback run on a controller; kind says which step runs. The paste of copied edit settings
 * hands kinds 4 and 5 to its undo step as the undo and redo callbacks. No code in the app shows
 * what a kind does, so run() has no step yet.
 */
class ControllerCallback(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {}
}
