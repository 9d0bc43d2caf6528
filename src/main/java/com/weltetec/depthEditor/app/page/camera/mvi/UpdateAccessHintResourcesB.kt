/*
 * Reducer that copies a CameraPermissionTipsViewState with its own fixed icon and title resource
 * IDs, forcing show to true and leaving other fields unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object UpdateAccessHintResourcesB :
    (CameraPermissionTipsViewState) -> CameraPermissionTipsViewState {
    override fun invoke(
        state: CameraPermissionTipsViewState,
    ): CameraPermissionTipsViewState {
        return state.copy(
            iconRes = 2131888939,
            titleRes = 2131888938,
            show = true,
        )
    }

}
