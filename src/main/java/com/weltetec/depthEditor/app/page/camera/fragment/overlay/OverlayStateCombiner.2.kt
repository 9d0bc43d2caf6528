package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.CameraBeautyIntroduceViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraErrorOverlayViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraLiveModeTipsViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraPanelEvent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraPermissionTipsViewState

internal class OverlayStateCombiner {
    /**
     * Array positions must stay fixed between emissions, because the collector compares each index
     * with the same index of the previous array.
     */
    suspend operator fun invoke(
        k: CameraPanelEvent,
        f: CameraBeautyIntroduceViewState,
        c: CameraPermissionTipsViewState,
        a: CameraErrorOverlayViewState,
        y: CameraLiveModeTipsViewState
    ): Array<Any?> = arrayOf(k, f, c, a, y)
}
