/*
 * Shows the filter collect tip titled with the camera main other-filter-not-applied string, and
 * copies every other field unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.R

object ShowOtherDialogMessage : Function1<CameraFilterCollectTipsViewState, CameraFilterCollectTipsViewState> {

    override fun invoke(state: CameraFilterCollectTipsViewState): CameraFilterCollectTipsViewState {
        return state.copy(
            show = true,
            titleResId = R.string.camera_main_other_filter_not_applied
        )
    }

}
