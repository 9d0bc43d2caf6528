package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import com.weltetec.depthEditor.app.page.cyriLix.render.CyriLixPreviewNode
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel

/**
 * Writes the fields PositionChangeCheck compares into the preview node: the top margin as its
 * offsetY and the position transform, as the bottom-margin task does with offsetX.
 */
class MarginTopTask(
    private val node: CyriLixPreviewNode,
    private val marginTop: Int,
    private val transform: PositionTransformModel,
) : Runnable {
    override fun run() {
        node.offsetY = marginTop
        node.transformModel.copyValueFrom(transform)
    }
}
