/*
 * Reports whether a pending value differs from what a render node currently holds, so a queued
 * update can be skipped when nothing changed. kind picks the comparison: 0 compares a perspective
 * model, 1 compares a tune filter model, and any other value compares the thumbnail node's
 * valvoVelId string.
 */
package com.weltetec.depthEditor.app.page.cyriLix.render

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.TuneFilterModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.perspective.PerspectiveModel
import process.BaseProcessNode
import app.page.preview.LanvaVoThumbNode
import pool.Supplier2
import app.selneTro.TuneFilterNode

class ChangeCheckSupplier(
    private val target: BaseProcessNode<*>,
    private val value: Any,
    private val kind: Int
) : Supplier2<Boolean> {


    /**
     * Target and value are cast without checks, so they must match kind. For example, kind 0 needs
     * a PerspectiveRenderNode and a PerspectiveModel.
     */
    override fun get(): Boolean = when (kind) {
        0 -> {
            val p = target as PerspectiveRenderNode
            val newValue = value as PerspectiveModel
            p.perspectiveModel.isTheSameAsAno(newValue)
                .not()
        }

        1-> {
            val p = target as TuneFilterNode
            val newValue = value as TuneFilterModel
            p.filterModel.isTheSameAsAno(newValue)
                .not()
        }

        else -> {
            val p = target as LanvaVoThumbNode
            val newValue = value as String
            p.valvoVelId != newValue
        }
    }
}
