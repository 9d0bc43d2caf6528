/*
 * get is true when the node's position model or strength differs from the given transModel and
 * scale.
 */
package com.weltetec.depthEditor.app.page.elvoLia.render.node

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import pool.Supplier2

class TransformScaleCheck  (
    val scale: Float,
    val transModel: PositionTransformModel?,
    val node: ElvoLiaFirstLevelPreviewNode
):Supplier2<Boolean?> {
    override fun get(): Boolean {
        // A null transModel returns false, even if strength differs from scale.
        val model=transModel?:return false
        return !node.positionModel.isTheSameAsAno(model)||node.strength != scale
    }
}
