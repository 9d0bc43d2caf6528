/*
 * Runnable that moves a first-level preview node's marginTop to the target, then copies its
 * position model from transform.
 */
package com.weltetec.depthEditor.app.page.elvoLia.render.node

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel

class TransformApplier  (
    val node: ElvoLiaFirstLevelPreviewNode,
    val marginTopTarget: Int
):Runnable {
    private val transform: PositionTransformModel? = null
    override fun run() {
        node.marginTop= marginTopTarget
        node.positionModel.copyValueFrom(transform)
    }
}
