package picker

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The picker resources' loader. Its load task runs on the one-thread executor, and loaded tells the
 * start-up whether the load is still to be queued.
 */
class PickerResLoader {
    @JvmField
    var loaded = false

    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    object Holder {
        @JvmField
        val instance = PickerResLoader()
    }
}
