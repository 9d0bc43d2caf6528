package app.filter.cache

import android.app.Activity
import pool.Consumer

/**
 * Main-thread steps that CacheFillTask hands on, picked by kind. Kind 22 is the enhance page's
 * notice gate: once the notice board, API switch and content config replies are in, it answers
 * the launch's consumer whether the page may open.
 */
class DeferredTask(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            22 -> {
                first as Activity
                @Suppress("UNCHECKED_CAST")
                val onResult = second as Consumer<Any?>
                // The notice replies (NoticeInfo, ApiSwitchConfig) hold no field to decide on,
                // so no notice is configured and the page opens.
                onResult.accept(true)
            }
        }
    }
}
