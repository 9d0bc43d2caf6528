/*
 * Marks a downloaded path as done in shared preferences: only SUCCESS stores true under the path's
 * key, and every other status, null included, is ignored.
 */
package app.newresource

import com.weltetec.depthEditor.app.serviceManager.SpHelper
import download.DownloadHelper
import download2.DownloadState

class SpDownloadFinishListener(private val path: String) : DownloadHelper.DownloadCallback {
    override fun onStatusChanged(downloadStatus: DownloadState?) {
        when (downloadStatus) {
            DownloadState.SUCCESS -> {
                val key = "SP_KEY_DOWNLOAD_RESOURCE_" + this.path
                SpHelper.putValue(true, key)
            }
            else -> {

            }
        }
    }
}
