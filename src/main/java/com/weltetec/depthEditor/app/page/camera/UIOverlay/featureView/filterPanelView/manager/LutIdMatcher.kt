/*
 * Function-typed predicate that is true for an imported LUT model whose id equals the lutId given
 * at construction.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneImportedLutModel

/**
 * LUT ID匹配器
 */
class LutIdMatcher(private val lutId: Int) : (_2ndLMenuTuneImportedLutModel) -> Boolean {
    override fun invoke(it: _2ndLMenuTuneImportedLutModel): Boolean {
        return it.id == lutId
    }
}
