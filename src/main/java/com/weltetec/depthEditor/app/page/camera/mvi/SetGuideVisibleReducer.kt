/*
 * Copies the shared view state with refreshBeauty true; its output is identical to
 * SetGuideVisibleCopyReducer's.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object SetGuideVisibleReducer : (PCameraSharedViewState) -> PCameraSharedViewState {
    override fun invoke(s: PCameraSharedViewState): PCameraSharedViewState {
        return s.copy(refreshBeauty = true)
    }
}
