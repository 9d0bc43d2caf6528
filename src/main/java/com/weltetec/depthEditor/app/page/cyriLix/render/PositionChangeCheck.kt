/*
 * Reports a change when the preview node's offsetY differs from index, or when a non-null model
 * differs from the node's transformModel. With a null model, only the offset is compared.
 */
package com.weltetec.depthEditor.app.page.cyriLix.render

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import pool.Supplier2

class PositionChangeCheck(
    val owner: CyriLixPreviewNode,
    val index: Int,
    val model: PositionTransformModel?
) : Supplier2<Boolean> {
    override fun get(): Boolean {
        return owner.offsetY != index || model?.let { owner.transformModel.isTheSameAsAno(it)
            .not() } ?: false
    }

}
