/*
 * Reports whether a preview node differs from a target position: get returns false only when the
 * owner's compared value equals target.
 */
package com.weltetec.depthEditor.app.page.elvoLia.render.node

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import preview.BaseRenderNode
import pool.Supplier2

class OwnerChangeCheck(private val owner: BaseRenderNode, private val target: Int,
                       val type: Int // 0为MagicEnhanceFirstLevelPreviewNode，其他为MagicEnhancePreviewNode
) :
    Supplier2<Boolean?> {
    private val transform: PositionTransformModel? = null
    override fun get(): Boolean {
        // type 0 casts owner to ElvoLiaFirstLevelPreviewNode and compares marginLeft; any other
        // type casts to ElvoLiaPreviewNode and compares originY. An owner of the wrong class
        // throws ClassCastException.
        when (type) {
            0 -> return !((owner as ElvoLiaFirstLevelPreviewNode).marginLeft == target &&
                    ((transform == null) || owner.positionModel.isTheSameAsAno(transform)))
            else -> return !((owner as ElvoLiaPreviewNode).originY == target &&
                    (transform == null || owner.positionTransform.isTheSameAsAno(transform)))
        }
    }
}
