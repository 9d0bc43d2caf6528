package download

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs the download jobs on its one-thread executor, in the order they are queued. */
class DownloadManager {
    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    object Holder {
        @JvmField
        val instance = DownloadManager()
    }
}
