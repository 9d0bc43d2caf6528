/*
 * Flips show on each call, so applying it twice restores the original state.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ToggleGridReducer : (PCameraTopMoreFeatureState) -> PCameraTopMoreFeatureState {
    override fun invoke(s: PCameraTopMoreFeatureState) = s.copy(show = !s.show)
}
