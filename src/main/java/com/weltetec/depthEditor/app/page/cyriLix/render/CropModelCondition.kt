package com.weltetec.depthEditor.app.page.cyriLix.render

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel
import pool.Supplier2

/**
 * Tells CropNode.submitCropModel whether the new model differs from the node's; [type] 0 is the
 * only kind the tree creates.
 */
internal class CropModelCondition(
    private val type: Int,
    private val newCropModel: CropModel,
    private val node: CropNode,
) : Supplier2<Any> {
    override fun get(): Any = !node.cropModel.isTheSameAsAno(newCropModel)
}
