/*
 * Builds a fresh PresetSaveState with isMaskedView false, so every other field takes its default.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetMaskStateUpdater : (PresetSaveState) -> PresetSaveState {
    override fun invoke(state: PresetSaveState) = PresetSaveState(isMaskedView = false)
}
