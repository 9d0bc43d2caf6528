/*
 * Handles progress callbacks for one style download. On success it records the color-panel
 * thumbnail as present in the shared lens cache, and on a terminal state it passes the camera
 * result to the view model.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraBean
import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraStyleBean
import com.weltetec.depthEditor.app.serviceManager.config.DslrCameraConfig
import download2.DownloadHelper
import download2.DownloadState

class DslrStyleDownloadListener(
    val styleBean: DSLRCameraStyleBean,
    val controller: DslrCameraViewModel,
    val cameraBean: DSLRCameraBean,
    val closeFlash: Boolean
) : DownloadHelper.ProgressListener {
    override fun onProgress(path: String?, readBytes: Long, totalBytes: Long, state: DownloadState?) {
        // Remember that the thumbnail is now on disk, then report every finished download.
        if (state == DownloadState.SUCCESS) {
            // The cache key is the color-panel directory string joined directly to the thumbnail
            // name, with no separator added.
            val fileName = DslrCameraConfig.getColorPanelLocalDir() + styleBean.colorPanelThumbName
            DslrLensCache.fileExistsCache[fileName] = true
        }
        if (state == DownloadState.SUCCESS || state == DownloadState.FAIL) {
            // state is not null here because it matched SUCCESS or FAIL, so the !! cannot throw.
            controller.handleCameraResult(cameraBean, state!!, closeFlash)
        }
    }

}
