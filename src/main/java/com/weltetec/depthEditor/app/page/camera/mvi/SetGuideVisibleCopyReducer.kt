/*
 * Returns a copy of the shared view state with refreshBeauty set to true, nothing else changed.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object SetGuideVisibleCopyReducer : (PCameraSharedViewState) -> PCameraSharedViewState {
    override fun invoke(s: PCameraSharedViewState): PCameraSharedViewState {
        return s.copy(refreshBeauty = true)
    }
}
