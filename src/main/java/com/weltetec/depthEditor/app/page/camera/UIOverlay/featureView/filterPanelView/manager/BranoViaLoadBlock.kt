package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneImportedLutModel
import kotlinx.coroutines.CoroutineScope

/** Loads the imported LUT list through ImportedLutLoader; the callback, when given, gets the list. */
class BranoViaLoadBlock(
    private val callback: ((List<_2ndLMenuTuneImportedLutModel>) -> Unit)?,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ImportedLutLoader().load(callback)
    }
}
