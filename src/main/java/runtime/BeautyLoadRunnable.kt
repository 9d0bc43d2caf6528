package runtime

/**
 * The beauty controller's load task (kind 17) queued at start-up. Nothing in this code shows what
 * it loads, so running it does nothing.
 */
class BeautyLoadRunnable(val kind: Int, val target: Any?, val arg: Any?) : Runnable {
    override fun run() {
    }
}
