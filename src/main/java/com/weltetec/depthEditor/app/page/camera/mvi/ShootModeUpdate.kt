/*
 * A reducer that overwrites the shoot mode and front-camera flag of a ShootModeState with the
 * values given at construction, leaving other fields unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class ShootModeUpdate(
    private val cameraShootMode: Int,
    private val shouldBeFrontCamera: Boolean
) : (ShootModeState) -> ShootModeState {

    override fun invoke(updateState: ShootModeState): ShootModeState {
        return updateState.copy(
            cameraShootMode = cameraShootMode,
            isFrontCamera = shouldBeFrontCamera
        )
    }
}
