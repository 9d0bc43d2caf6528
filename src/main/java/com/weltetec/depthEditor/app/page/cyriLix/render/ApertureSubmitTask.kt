package com.weltetec.depthEditor.app.page.cyriLix.render

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaFocusAndLensRenderNode
import pool.Supplier2

/**
 * Change check of an aperture submit (kind 3): true when the focus-and-lens node's aperture
 * model differs from the submitted one.
 */
class ApertureSubmitTask(
    private val node: ElvoLiaFocusAndLensRenderNode,
    private val model: ApertureModel,
    private val kind: Int
) : Supplier2<Boolean> {
    override fun get(): Boolean {
        return when (kind) {
            3 -> !node.apertureModel.isTheSameAsAno(model)
            else -> true
        }
    }
}
