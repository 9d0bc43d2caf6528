/*
 * Marks the quick start guide view state as shown by copying it with show set to true.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object EnableToggleState : Function1<CameraQuickStartGuideViewState, CameraQuickStartGuideViewState> {
    override fun invoke(p1: CameraQuickStartGuideViewState): CameraQuickStartGuideViewState {
        return p1.copy(show = true)
    }
}
