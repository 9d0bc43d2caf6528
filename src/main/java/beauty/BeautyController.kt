package beauty

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs the beauty loads on its one-thread executor, in the order they are queued. */
class BeautyController {
    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    companion object {
        @JvmField
        val instance = BeautyController()
    }
}
