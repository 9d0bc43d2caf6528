package com.weltetec.depthEditor.app.page.elvoLia.render.node

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensCustomParamModel
import pool.Supplier2

/**
 * The change check of ElvoLiaFocusAndLensRenderNode.submitParams: true when any submitted value
 * differs from what the node holds, so the submit goes on. The arguments come in submitParams'
 * order: strength, preview area, output area, quality, output scale.
 */
class FocusParamsSupplier(
    private val focusStrength: Float,
    private val previewArea: Int,
    private val outputArea: Int,
    private val quality: Int,
    private val outputScale: Int,
    private val apertureModel: ApertureModel,
    private val calvaVoModel: LensCustomParamModel,
    private val node: ElvoLiaFocusAndLensRenderNode,
    private val enabled: Boolean
) : Supplier2<Boolean> {
    override fun get(): Boolean {
        return node.focusStrength != focusStrength || node.pendingWidth != previewArea ||
            node.pendingHeight != outputArea || node.lensType != quality || node.blurLevel != outputScale ||
            node.enabled4 != enabled || !node.apertureModel.isTheSameAsAno(apertureModel) ||
            !node.calvaVoModel.isTheSameAsAno(calvaVoModel)
    }
}
