/*
 * Decides whether a first-level preview node's vertical placement needs updating: get is true
 * whenever marginTop differs from the target. With equal margins it is false if transform is null
 * or matches the node's position model.
 */
package com.weltetec.depthEditor.app.page.elvoLia.render.node

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import pool.Supplier2

class TransformChangeCheck(
    val node: ElvoLiaFirstLevelPreviewNode,
    val marginTopTarget: Int
):Supplier2<Boolean?> {
    private val transform: PositionTransformModel? = null
    override fun get(): Boolean {
        if (node.marginTop == marginTopTarget) {
            return !(
                    (transform == null || node.positionModel.isTheSameAsAno(transform)))
        }
        return true
    }
}
