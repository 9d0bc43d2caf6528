/*
 * Builds a reducer that writes the given camera permission flag into the shared DSLR view state
 * and copies every other field unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DslrSharedViewState

class CameraPermissionUpdateLambda(private val haveCameraPermission: Boolean) : (DslrSharedViewState) -> DslrSharedViewState {
    override fun invoke(selfState: DslrSharedViewState): DslrSharedViewState {
        return selfState.copy(haveCameraPermission = haveCameraPermission)
    }
}
