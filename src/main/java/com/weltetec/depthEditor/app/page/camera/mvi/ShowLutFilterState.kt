/*
 * Opens the rename state for one imported filter, filling its id and the name found by looking it
 * up.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterLutRepository

class ShowLutFilterState(private val filterId: Int) : (LutRenameViewState) -> LutRenameViewState {
    override fun invoke(state: LutRenameViewState): LutRenameViewState {
        // The lookup runs on each invoke, not at construction; a null model leaves pribeNo as an
        // empty string.
        val model = FilterLutRepository.getImportedLutModel(filterId)

        return LutRenameViewState(
            show = true,
            id = filterId,
            pribeNo = model?.name ?: ""
        )
    }
}
