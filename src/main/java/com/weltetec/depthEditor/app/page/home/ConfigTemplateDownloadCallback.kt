/*
 * Listens to download progress. Variant 0 ignores every callback. Any other variant logs each
 * reported state and clears ChristmasPromo.mainAssetsCached once the download reports SUCCESS.
 */
package com.weltetec.depthEditor.app.page.home

import android.util.Log
import com.weltetec.depthEditor.app.serviceManager.config.ChristmasPromo
import download2.DownloadHelper
import download2.DownloadState

class ConfigTemplateDownloadCallback(@JvmField val variant: Int) : DownloadHelper.ProgressListener {
    override fun onProgress(
        string: String?,
        progress: Long,
        progressUnit: Long,
        downloadState: DownloadState?
    ) {
        when (variant) {
            0 -> {}
            else -> {
                // Every callback for a non-zero variant is logged before the success check,
                // including a null state, which prints as "null".
                Log.d("ConfigTemplateManager", "downloadResources: " + downloadState)
                if (downloadState == DownloadState.SUCCESS) {
                    ChristmasPromo.mainAssetsCached = null
                }
            }
        }
    }
}
