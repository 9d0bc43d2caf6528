package com.weltetec.depthEditor.app.serviceManager.config

import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrLensCache
import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraBean
import download2.DownloadHelper
import download2.DownloadState

class CameraDownloadCallback(private val camera: DSLRCameraBean) : DownloadHelper.ProgressListener {
    override fun onProgress(filePath: String?, total: Long, current: Long, state: DownloadState?) {
        if (state == DownloadState.SUCCESS) {
            // Drops the cached thumb path, so the next lookup picks up the downloaded thumb;
            // non-success states leave the entry untouched.
            DslrLensCache.lensNameCache.remove(camera.cameraId)
        }
    }
}
