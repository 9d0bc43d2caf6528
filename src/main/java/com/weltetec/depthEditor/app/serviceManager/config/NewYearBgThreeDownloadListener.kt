package com.weltetec.depthEditor.app.serviceManager.config

import download2.DownloadHelper
import download2.DownloadState

class NewYearBgThreeDownloadListener : DownloadHelper.ProgressListener {
    override fun onProgress(name: String, cur: Long, total: Long, state: DownloadState) {
        // Only a successful download clears the cache; other states keep it.
        if (state == DownloadState.SUCCESS) {
            // force a re-check of the local files on next query
            NewYearPromotionConfig.bgThreeDownloaded = null
        }
    }
}
