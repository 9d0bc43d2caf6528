/*
 * Replaces the quick start guide state with a new hidden one, ignoring whatever the incoming state
 * held.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object SheetStateDisableUpdater : (CameraQuickStartGuideViewState) -> CameraQuickStartGuideViewState {
    override fun invoke(state: CameraQuickStartGuideViewState): CameraQuickStartGuideViewState {
        return CameraQuickStartGuideViewState(
            show = false
        )
    }
}
