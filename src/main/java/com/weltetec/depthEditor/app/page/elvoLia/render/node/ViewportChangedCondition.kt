/*
 * Supplier that reports true when node.targetX or targetY differ from width or height, or when
 * lastTransform is set and node.positionTransform no longer matches it.
 */
package com.weltetec.depthEditor.app.page.elvoLia.render.node

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import pool.Supplier2

class ViewportChangedCondition(val node: ElvoLiaPreviewNode, val width: Int, val height: Int) : Supplier2<Any> {
    val lastTransform: PositionTransformModel? = null

    override fun get(): Boolean {
        return !((node.targetX == width && node.targetY == height) && (lastTransform == null || node.positionTransform.isTheSameAsAno(
            lastTransform
        )))
    }

}
