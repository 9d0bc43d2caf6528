/*
 * Holds one submitted set of focus and lens values and, when run, writes them onto the node. The
 * node keeps its own aperture and lens model instances, which are filled from the submitted ones
 * rather than replaced.
 */
package com.weltetec.depthEditor.app.page.elvoLia.render.node

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensCustomParamModel

/**
 * Stores the values ElvoLiaFocusAndLensRenderNode.submitParams hands on, once its change check
 * passed. Unlike the check, quality comes before the output area here.
 */
class FocusParamsTask(
    private val focusStrength: Float,
    private val previewArea: Int,
    private val quality: Int,
    private val outputArea: Int,
    private val outputScale: Int,
    private val apertureModel: ApertureModel,
    private val calvaVoModel: LensCustomParamModel,
    private val node: ElvoLiaFocusAndLensRenderNode,
    private val enabled: Boolean
) : Runnable {
    override fun run() {
        node.focusStrength = focusStrength
        node.pendingWidth = previewArea
        // The output area goes into pendingHeight and quality into lensType. FocusParamsSupplier
        // compares the same pairs, so after this runs with the same values its check reports no
        // change.
        node.pendingHeight = outputArea
        node.lensType = quality
        node.blurLevel = outputScale
        node.enabled4 = enabled
        node.apertureModel.copyValueFrom(apertureModel)
        node.calvaVoModel.copyValueFrom(calvaVoModel)
    }
}
