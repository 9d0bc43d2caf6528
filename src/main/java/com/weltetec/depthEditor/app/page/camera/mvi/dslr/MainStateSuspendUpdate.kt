/*
 * A suspending combiner that builds the flash state from two other states. It takes the camera
 * facing from the shared state and the current mode from the bottom menu's shoot mode.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBottomMenuState
import com.weltetec.depthEditor.app.page.camera.mvi.DslrSharedViewState
import com.weltetec.depthEditor.app.page.camera.mvi.FlashState

object MainStateSuspendUpdate : suspend (FlashState, DSLRBottomMenuState, DslrSharedViewState) -> FlashState {
    override suspend fun invoke(
        selfState: FlashState,
        bottomMenuState: DSLRBottomMenuState,
        sharedState: DslrSharedViewState
    ): FlashState {
        // Nothing here suspends. Fields other than these two carry over from selfState.
        return selfState.copy(
            isFrontCamera = sharedState.isFrontCamera,
            mCurrentMode = bottomMenuState.cameraShootMode
        )
    }
}
