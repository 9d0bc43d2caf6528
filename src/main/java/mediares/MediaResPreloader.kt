package mediares

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Preloads the media resources once a process: started is set before the preload is queued on the
 * one-thread executor.
 */
class MediaResPreloader {
    @JvmField
    var started = false

    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    companion object {
        @JvmField
        val instance = MediaResPreloader()
    }
}
