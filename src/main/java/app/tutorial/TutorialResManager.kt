/*
 * Keeps the shared state for tutorial downloads: local directory, base URL, pending ids, a result
 * EventBus, one HTTP client with 120-second timeouts and a single-thread executor. Download flags
 * live in a lazily opened MMKV store, and isDownloaded reads them on the main thread.
 */
package app.tutorial

import android.content.SharedPreferences
import android.os.Looper
import com.tencent.mmkv.MMKV
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import strutil.StringConcat
import thread.factory.NamedThreadFactory
import java.util.HashSet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object TutorialResManager {
    @JvmField
    var localDir: String? = null

    @JvmField
    var baseUrl: String? = null

    @JvmStatic
    fun assertMainThread() {
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("???")
        }
    }

    @JvmField
    val pendingIds = HashSet<String>()

    @JvmField
    val resultNotifier: EventBus = EventBus.builder().logSubscriberExceptions(true).build()

    @JvmField
    val httpClient = OkHttpClient()
        .newBuilder()
        .connectTimeout(120, TimeUnit.SECONDS)
        .readTimeout(120, TimeUnit.SECONDS)
        .writeTimeout(120, TimeUnit.SECONDS)
        .build()

    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor(NamedThreadFactory(4))

    @JvmStatic
    fun resolveUrl(url: String): String = StringConcat.concat(baseUrl, url)

    @JvmStatic
    fun withTrailingSlash(path: String): String {
        val length = path.length
        // Empty paths come back unchanged, and either slash counts as a separator, so "dir\\"
        // stays as it is and "dir" becomes "dir/".
        return if (length <= 0 || '/' == path[length - 1] || '\\' == path[length - 1]) {
            path
        } else {
            "$path/"
        }
    }

    const val TAG = "TutorialResManager"

    @Volatile
    @JvmField
    var mmkv: MMKV? = null

    val prefs: SharedPreferences
        get() {
            // Double-checked lazy init: mmkv is volatile, so a store opened inside the lock is
            // seen by other threads, and later calls skip the lock.
            if (mmkv == null) {
                synchronized(this) {
                    if (mmkv == null) {
                        mmkv = MMKV.mmkvWithID("TutorialResM")
                    }
                }
            }
            return mmkv!!
        }

    fun isDownloaded(id: String): Boolean {
        assertMainThread()
        // The key is id + "_is_downloaded", the same key the download callback sets; a missing key
        // reads as false.
        return (prefs as MMKV).getBoolean(id + "_is_downloaded", false)
    }
}
