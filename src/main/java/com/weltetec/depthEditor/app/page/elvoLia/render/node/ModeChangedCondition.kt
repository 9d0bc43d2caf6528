/*
 * Supplier that reports true when node.originX differs from mode, or when lastTransform is set and
 * node.positionTransform no longer matches it.
 */
package com.weltetec.depthEditor.app.page.elvoLia.render.node

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import pool.Supplier2

class ModeChangedCondition(
    val node: ElvoLiaPreviewNode,
    val mode: Int
) : Supplier2<Any> {
    val lastTransform: PositionTransformModel? = null

    override fun get(): Boolean {
        return !((node.originX == mode) && (lastTransform == null || node.positionTransform.isTheSameAsAno(
            lastTransform
        )))
    }

}
