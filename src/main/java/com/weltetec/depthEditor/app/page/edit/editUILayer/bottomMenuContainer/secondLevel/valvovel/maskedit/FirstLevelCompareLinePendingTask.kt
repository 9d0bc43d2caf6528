package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.valvovel.maskedit

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaFirstLevelPreviewNode

/**
 * The first-level preview's half of a compare-line submit: it stores the two values that
 * TransformScaleCheck compares, so right after it runs that check reports no change.
 */
class FirstLevelCompareLinePendingTask(
    val scale: Float,
    val transform: PositionTransformModel?,
    val node: ElvoLiaFirstLevelPreviewNode
) : Runnable {
    override fun run() {
        transform?.let { node.positionModel.copyValueFrom(it) }
        node.strength = scale
    }
}
