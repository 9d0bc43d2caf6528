package app.newresource

import com.weltetec.depthEditor.app.serviceManager.SpHelper
import download.DownloadHelper
import download.DownloadStatus

class SpDownloadFinishListener(private val path: String) : DownloadHelper.DownloadCallback {
    override fun onStatusChanged(downloadStatus: DownloadStatus?) {
        when (downloadStatus) {
            DownloadStatus.SUCCESS -> {
                // Only SUCCESS sets this flag. NewResourceConfigManager.preloadPicture reads the
                // same key to skip files that are already downloaded.
                val key = "SP_KEY_DOWNLOAD_RESOURCE_" + this.path
                SpHelper.putValue(true, key)
            }
            else -> {

            }
        }
    }
}
