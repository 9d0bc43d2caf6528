/*
 * Reducer that copies a CameraPermissionTipsViewState with one fixed icon and title resource pair,
 * forces show to true and keeps every other field.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object UpdateAccessHintResources :
    (CameraPermissionTipsViewState) -> CameraPermissionTipsViewState {
    override fun invoke(
        state: CameraPermissionTipsViewState,
    ): CameraPermissionTipsViewState {
        return state.copy(
            iconRes = 2131888941,
            titleRes = 2131888940,
            show = true,
        )
    }
}
