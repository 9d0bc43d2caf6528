package com.weltetec.depthEditor.app.serviceManager.config

import android.util.Log
import download2.DownloadHelper
import download2.DownloadState

class NewYearBgOneDownloadListener : DownloadHelper.ProgressListener {
    override fun onProgress(name: String, cur: Long, total: Long, state: DownloadState) {
        Log.d("devlog", "downloadResources: $state")
        // Only success clears the cache; other states keep the previously checked answer.
        if (state == DownloadState.SUCCESS) {
            // force a re-check of the local files on next query
            NewYearPromotionConfig.bgOneDownloaded = null
        }
    }
}
