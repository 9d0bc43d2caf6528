package executors

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The app-wide executor for file and disk work. */
object AppExecutors {
    @JvmField
    val io: ExecutorService = Executors.newCachedThreadPool()
}
