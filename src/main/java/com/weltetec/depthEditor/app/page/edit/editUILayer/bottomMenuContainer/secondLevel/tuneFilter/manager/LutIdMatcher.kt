/*
 * A function object that matches an imported LUT model whose id equals the given lutId. It can be
 * passed wherever a (model) -> Boolean predicate is expected.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.manager

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneImportedLutModel

//按ID匹配LUT
class LutIdMatcher(private val lutId: Int) : (_2ndLMenuTuneImportedLutModel) -> Boolean {
    override fun invoke(lut: _2ndLMenuTuneImportedLutModel): Boolean {
        return lut.id == lutId
    }
}
