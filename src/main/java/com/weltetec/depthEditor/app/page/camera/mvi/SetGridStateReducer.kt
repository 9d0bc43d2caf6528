/*
 * Returns a copy of the top-feature state with gridSelectMode set to the constructor's gridState.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class SetGridStateReducer(
    private val gridState: Int
) : (PCameraTopMoreFeatureState) -> PCameraTopMoreFeatureState {
    override fun invoke(s: PCameraTopMoreFeatureState) = s.copy(gridSelectMode = gridState)
}
