package app.dispatch6

import assets.FrameDownloadCallback
import bokeh.ResDownloadCallback
import lens.download.LensDownloadCallback
import pool.Consumer

/**
 * Runs one of several small tasks, selected by [kind], on [target] with [argument].
 */
class TaskRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {

    /**
     * Each branch casts target and argument to its own types, so a mismatched pair throws
     * ClassCastException.
     */
    override fun run() {
        when (kind) {
            // Hands the response, null included, to the consumer.
            14 -> {
                @Suppress("UNCHECKED_CAST")
                (argument as Consumer<Any?>).accept(target)
            }
            // A failed download leaves its manager's pending set, so it can be requested again.
            16 -> (target as LensDownloadCallback).manager.pending.remove(argument as String?)
            24 -> (argument as Runnable).run()
            25 -> (target as FrameDownloadCallback).manager.downloadingIds.remove(argument as String?)
            27 -> (target as ResDownloadCallback).manager.activeUrls.remove(argument as String?)
        }
    }
}
