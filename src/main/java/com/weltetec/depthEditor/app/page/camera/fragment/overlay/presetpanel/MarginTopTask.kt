package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import com.weltetec.depthEditor.app.page.cyriLix.render.CyriLixPreviewNode
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel

/**
 * Writes the canvas top margin and transform into the preview node: the fields PositionChangeCheck
 * compares (the top-margin counterpart of DecodeLoopRunnable kind 2, which writes offsetX).
 */
class MarginTopTask(
    private val previewNode: CyriLixPreviewNode,
    private val marginTop: Int,
    private val model: PositionTransformModel?
) : Runnable {
    override fun run() {
        previewNode.offsetY = marginTop
        previewNode.transformModel.copyValueFrom(model)
    }
}
