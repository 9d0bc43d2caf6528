/*
 * Runs on OverlayResManager's executor: posts a start event (1, 0), then enqueues a GET to dataDir
 * + RES_SUBDIR + the filter path, and DownloadCallback handles the result.
 */
package app.cache

import okhttp3.Request

class DownloadTask(private val overlayId: Long) : Runnable {
    override fun run() {
        OverlayResManager.eventBus.post(OverlayDownloadEvent(1, 0))
        val filterPath = OverlayResManager.getFilterPath(overlayId)
        val urlString = buildString { append(OverlayResManager.dataDir); append(OverlayResManager.RES_SUBDIR); append(filterPath) }
        OverlayResManager.httpClient.value.newCall(Request.Builder().url(urlString).build()).enqueue(OverlayResManager.DownloadCallback(overlayId))
    }
}
