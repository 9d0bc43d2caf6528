/*
 * Reports, through get, whether an owner node's current model differs from the given model,
 * returning true when they differ. kind picks the owner type: 0 means MakeupNode with
 * TuneBeautyModel, 1 means Depth2DScenePreviewNode with PositionTransformModel, and any other
 * value means TuneFlareNode with TuneFlareModel.
 */
package com.weltetec.depthEditor.app.page.cyriLix.render

import app.selneTro.TuneFlareNode
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneFlareModel
import pool.Supplier2
import app.preview2.Depth2DScenePreviewNode
import process.BaseProcessNode

/**
 * 用于判断两个模型结果是否有区别
 */
class ModelChangeCheck(
    private val owner: BaseProcessNode<*>,
    private val model: Any,
    private val kind: Int
) : Supplier2<Any> {
    override fun get(): Any {
        // Each bare cast smart-casts owner for the following line; if owner or model does not
        // match kind, a ClassCastException is thrown.
        return when (kind) {
            0 -> {
                (owner as MakeupNode)
                !owner.beautyModel.isTheSameAs(model as TuneBeautyModel)
            }
            1 -> {
                (owner as Depth2DScenePreviewNode)
                !owner.positionTransformModel.isTheSameAsAno(model as PositionTransformModel)
            }
            else -> {
                (owner as TuneFlareNode)
                !owner.flareModel.isTheSameAsAno(model as TuneFlareModel)
            }
        }
    }

}
