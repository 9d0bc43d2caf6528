/*
 * Download listener that waits for a download to end, marks its LUT file as present in the lens
 * cache on success, and then passes the outcome to the view model's handleCameraResult with the
 * camera bean and keepOpen flag.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraBean
import com.weltetec.depthEditor.app.serviceManager.config.DslrCameraConfig
import download2.DownloadHelper
import download2.DownloadState

class ResultCallbackListener(
    private val item: Map.Entry<String, String>, private val page: DslrCameraViewModel,
    private val cameraBean: DSLRCameraBean,
    private val keepOpen: Boolean
) : DownloadHelper.ProgressListener {
    override fun onProgress(url: String?, finishSize: Long, totalSize: Long, downloadState: DownloadState?) {
        if (downloadState == DownloadState.SUCCESS) {
            // The cache key is the local LUT directory joined with the entry's value.
            DslrLensCache.fileExistsCache.put(DslrCameraConfig.lutLocalDir+item.value, true)
        }
        // Progress updates in other states are ignored; downloadState is non-null past this check
        // because it equals one of the two values.
        if (downloadState == DownloadState.SUCCESS || downloadState == DownloadState.FAIL) {
            page.handleCameraResult(cameraBean, downloadState!!, keepOpen)
        }
    }
}
