package tune

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs the tune group loads one at a time, in the order they are dispatched. */
class TuneGroupDispatcher {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun dispatch(task: Runnable) = executor.execute(task)

    companion object {
        @JvmField
        val instance = TuneGroupDispatcher()
    }
}
