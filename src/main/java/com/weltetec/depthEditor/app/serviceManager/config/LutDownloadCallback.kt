/*
 * Marks a downloaded LUT as present in DslrLensCache.fileExistsCache on success, keyed by
 * lutLocalDir plus the entry's value; the entry's key is not used.
 */
package com.weltetec.depthEditor.app.serviceManager.config

import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrLensCache
import download2.DownloadHelper
import download2.DownloadState

class LutDownloadCallback(private val pribeNo: Map.Entry<String, String>) : DownloadHelper.ProgressListener {
    override fun onProgress(filePath: String?, total: Long, current: Long, state: DownloadState?) {
        if (state == DownloadState.SUCCESS) {
            DslrLensCache.fileExistsCache[DslrCameraConfig.lutLocalDir + pribeNo.value] = true
        }
    }
}
