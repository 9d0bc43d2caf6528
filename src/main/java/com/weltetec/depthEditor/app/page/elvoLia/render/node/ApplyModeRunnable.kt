/*
 * Runnable that, when run, writes mode into the node's originX and copies transform into the
 * node's positionTransform.
 */
package com.weltetec.depthEditor.app.page.elvoLia.render.node

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel

class ApplyModeRunnable(val node: ElvoLiaPreviewNode, val mode: Int):Runnable{
    val transform: PositionTransformModel? = null

    override fun run() {
        node.originX = mode
        node.positionTransform.copyValueFrom(transform)
    }
}
