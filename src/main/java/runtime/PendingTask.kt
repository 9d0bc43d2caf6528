package runtime

/**
 * A start-up task queued on a loader's executor: kind 4 for the download manager, 28 for the
 * media resource preload (with the task that follows it). Nothing in this code shows what either
 * kind runs, so running it does nothing.
 */
class PendingTask(val kind: Int, val target: Any?, val next: Runnable?) : Runnable {
    override fun run() {
    }
}
