package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBottomMenuState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraTopMoreFeatureState

/**
 * Copies cameraShootMode from the bottom menu; all other fields of selfState
 * carry over unchanged.
 */
object VideoStateSuspendUpdate : suspend (DSLRCameraTopMoreFeatureState, DSLRBottomMenuState) -> DSLRCameraTopMoreFeatureState {
    override suspend fun invoke(
        selfState: DSLRCameraTopMoreFeatureState,
        bottomMenuState: DSLRBottomMenuState
    ): DSLRCameraTopMoreFeatureState {
        return selfState.copy(
            cameraShootMode = bottomMenuState.cameraShootMode
        )
    }
}
