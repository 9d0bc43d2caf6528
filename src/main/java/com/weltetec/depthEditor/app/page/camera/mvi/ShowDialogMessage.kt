/*
 * Shows the filter collect tip with the bulk-filter-not-applied string as its title; the other
 * fields keep their current values.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.R

object ShowDialogMessage : Function1<CameraFilterCollectTipsViewState, CameraFilterCollectTipsViewState> {

    override fun invoke(state: CameraFilterCollectTipsViewState): CameraFilterCollectTipsViewState {
        return state.copy(
            show = true,
            titleResId = R.string.bulk_filter_not_applied
        )
    }

}
