package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.CameraVipResourcePreviewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraImagePreviewViewState
import com.weltetec.depthEditor.app.page.camera.mvi.LutRenameViewState

/**
 * Array position is the key the collector diffs on: 0 vip preview, 1 record preview, 2 rename.
 */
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

}
