/*
 * Marks a downloaded colour panel thumb as present in DslrLensCache.fileExistsCache once its
 * download reports success, keyed by colorPanelLocalDir plus the style's colorPanelThumbName;
 * other states change nothing.
 */
package com.weltetec.depthEditor.app.serviceManager.config

import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrLensCache
import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraStyleBean
import download2.DownloadHelper
import download2.DownloadState

class ColorPanelDownloadCallback(private val style: DSLRCameraStyleBean) : DownloadHelper.ProgressListener {
    override fun onProgress(filePath: String?, total: Long, current: Long, state: DownloadState?) {
        if (state == DownloadState.SUCCESS) {
            DslrLensCache.fileExistsCache[DslrCameraConfig.colorPanelLocalDir + style.colorPanelThumbName] = true
        }
    }
}
