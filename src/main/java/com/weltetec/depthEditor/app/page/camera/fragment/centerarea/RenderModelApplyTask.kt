package com.weltetec.depthEditor.app.page.camera.fragment.centerarea

import app.camera.preview.CameraView
import app.dslr.render.CameraRenderModel2

/**
 * Hands a copy of the camera's render model back to its renderer; queued on the render thread
 * (CameraView.queueRenderTask). The center area's focus reset queues it with kind 2.
 */
class RenderModelApplyTask(
    val fragment: CenterAreaFragment,
    val cameraView: CameraView,
    val model: CameraRenderModel2,
    val kind: Int
) : Runnable {
    override fun run() {
        cameraView.setCameraRenderModel(model)
    }
}
