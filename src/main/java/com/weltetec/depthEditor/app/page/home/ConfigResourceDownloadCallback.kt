/*
 * Listens to download progress. Variant 0 ignores every callback. Any other variant clears
 * ChristmasPromo.bannerAssetsCached once the download reports SUCCESS.
 */
package com.weltetec.depthEditor.app.page.home

import com.weltetec.depthEditor.app.serviceManager.config.ChristmasPromo
import download2.DownloadHelper
import download2.DownloadState

class ConfigResourceDownloadCallback(@JvmField val variant: Int) : DownloadHelper.ProgressListener {
    override fun onProgress(
        string: String?,
        progress: Long,
        progressUnit: Long,
        downloadState: DownloadState?
    ) {
        when (variant) {
            0 -> {}
            else -> {
                // Only SUCCESS clears the cached value. Progress updates, other states and a null
                // state leave it as it is.
                if (downloadState == DownloadState.SUCCESS) {
                    ChristmasPromo.bannerAssetsCached = null
                }
            }
        }
    }
}
