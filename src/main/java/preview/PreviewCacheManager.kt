package preview

import android.os.Handler
import android.os.HandlerThread

/**
 * The edit page's preview cache. Its tasks (cachetask.CacheTask) run in order on its own worker
 * thread, which [handler] posts to; the edit page posts one when it closes.
 */
class PreviewCacheManager private constructor() {
    @JvmField val handler: Handler

    init {
        val thread = HandlerThread("PreviewCacheManager")
        thread.start()
        handler = Handler(thread.looper)
    }

    companion object {
        @JvmField val instance = PreviewCacheManager()
    }
}
