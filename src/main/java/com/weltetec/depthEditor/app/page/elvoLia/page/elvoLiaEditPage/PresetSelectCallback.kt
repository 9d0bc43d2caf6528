/*
 * Handles the outcome of applying a preset. On success it submits the result path to the
 * first-level preview node and registers an ElvoLiaActionCallback. On failure it restores the
 * initial preset type and remaps the render args, the SolvoVex intensity and the beauty model from
 * that preset's stored intensities.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage

import editaction.BottomAction
import com.weltetec.depthEditor.app.page.elvoLia.render.ElvoLiaRenderHolder.ElvoLiaProcessContext
import com.weltetec.depthEditor.app.page.elvoLia.render.model.ElvoLiaAdjustModel
import com.weltetec.depthEditor.app.page.elvoLia.render.model.ElvoLiaModel

class PresetSelectCallback(
    private val context: ElvoLiaProcessContext,
    private val resultPath: String,
    private val elvoLiaModel: ElvoLiaModel,
    private val initPresetType: Int,
    private val viewModel: ElvoLiaEditPageViewModel,
    private val action: BottomAction
) : (Boolean) -> Unit {
    /**
     * On success the result path is set before the action callback is queued, so the posted task already
     * sees it.
     */
    override fun invoke(success: Boolean) {
        if (success) {
            context.firstLevelPreviewNode.scheduleSubmit(resultPath)
            context.firstLevelPreviewNode.notifyUnknownResult(ElvoLiaActionCallback(viewModel, elvoLiaModel, action, 1))
        } else {
            /**
             * Roll back to the initial preset and its intensities.
             */
            elvoLiaModel.presetType = initPresetType
            // Falls back to 80 when the initial preset has no adjust entry. The same value drives
            // both the render args and SolvoVex.
            val intensity =
                elvoLiaModel.adjustRenderMap[initPresetType]?.intensity ?: 80
            elvoLiaModel.mapIntensityToRenderArgs(
                intensity,
                initPresetType
            )
            // This writes into the current project's tune model, not into elvoLiaModel.
            elvoLiaModel.mapIntensityToSolvoVexIntensity(
                intensity,
                initPresetType,
                viewModel.currentPrjFile().renderModel.tuneModel.solvoVexModel
            )
            // Beauty reads its own map, which also defaults to 80, so its value can differ from
            // the adjust intensity.
            elvoLiaModel.mapIntensityToBeautyModel(
                elvoLiaModel.beautyIntensityMap[initPresetType] ?: 80,
                initPresetType
            )
        }
    }
}
