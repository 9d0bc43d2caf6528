/*
 * Returns a copy of the bottom-menu state with isPreview set to true.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object SetPreviewFlagReducer : (CameraBottomMenuViewState) -> CameraBottomMenuViewState {
    override fun invoke(s: CameraBottomMenuViewState): CameraBottomMenuViewState {
        return s.copy(isPreview = true)
    }
}
