package app.dispatch7

import java.util.concurrent.Executor

/**
 * Hands a task callback to an executor (TaskRunnable2 kind 0), and holds the listener types that
 * CallbackAdapter serves.
 */
class Dispatchers {

    fun schedule(executor: Executor, callback: TaskCallback) {
        executor.execute(callback)
    }

    /** The work that schedule runs on the executor. */
    interface TaskCallback : Runnable

    interface TaskHost {
        /** Told the new size of the surface a task renders to. */
        interface TaskListener {
            fun updateSize(sizeInfo: SizeInfo)
        }
    }

    class SizeInfo(@JvmField val width: Int, @JvmField val height: Int)
}
