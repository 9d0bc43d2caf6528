package overlaytask

/**
 * A task run on the render queue for the overlay; kind says which step runs on the target. The edit
 * page runs kind 4 when it opens from the camera with a background-only overlay. No code in the app
 * shows what a kind does, so run() has no step yet.
 */
class OverlayRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {}
}
