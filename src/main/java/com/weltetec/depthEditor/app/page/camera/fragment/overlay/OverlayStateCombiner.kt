/*
 * Builds the arrays that the overlay collectors compare by index. One invoke fits the three-flow
 * combine in OverlayCollectJob; the other packs the five tip and dialog states. Elements keep
 * parameter order, so reordering the parameters changes which stored element each new one is
 * compared with.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.CameraVipResourcePreviewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraImagePreviewViewState
import com.weltetec.depthEditor.app.page.camera.mvi.LutRenameViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraBeautyIntroduceViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraErrorOverlayViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraLiveModeTipsViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraPanelEvent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraPermissionTipsViewState

class OverlayStateCombiner : suspend (CameraVipResourcePreviewState, CameraImagePreviewViewState, LutRenameViewState) -> Array<*> {

    override suspend fun invoke(
        p1: CameraVipResourcePreviewState,
        p2: CameraImagePreviewViewState,
        p3: LutRenameViewState
    ): Array<out Any?> {
        return arrayOf(
            p1, p2, p3
        )
    }

    /**
     * This overload is a plain operator, not part of the implemented function type, so it is
     * reached only by calling the object with these five arguments.
     */
    suspend operator fun invoke(
        k: CameraPanelEvent,
        f: CameraBeautyIntroduceViewState,
        c: CameraPermissionTipsViewState,
        a: CameraErrorOverlayViewState,
        y: CameraLiveModeTipsViewState
    ): Array<Any?> = arrayOf(k, f, c, a, y)
}
