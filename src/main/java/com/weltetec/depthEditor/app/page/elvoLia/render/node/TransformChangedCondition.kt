/*
 * Supplier that reports true only when transform is non-null and either node.positionTransform
 * differs from it or node.intensity differs from targetScale; a null transform always yields
 * false.
 */
package com.weltetec.depthEditor.app.page.elvoLia.render.node

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import pool.Supplier2

class TransformChangedCondition(
    val targetScale: Float,
    val transform: PositionTransformModel?,
    val node: ElvoLiaPreviewNode
) : Supplier2<Any> {
    override fun get(): Boolean {
        transform?.let {
            if(!node.positionTransform.isTheSameAsAno(it) || node.intensity != targetScale){
                return true
            }
        }
        return false
    }

}
