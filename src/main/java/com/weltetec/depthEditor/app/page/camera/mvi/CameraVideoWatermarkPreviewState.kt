/*
 * Holds preview visibility, a watermark flag defaulting to true, and the media bean, which
 * @JvmField exposes to Java as a plain field.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.ccd.model.CameraMediaBean

data class CameraVideoWatermarkPreviewState(
    val show: Boolean = false,
    val showWatermark: Boolean = true,
    @JvmField val cameraMediaBean: CameraMediaBean = CameraMediaBean()
)
