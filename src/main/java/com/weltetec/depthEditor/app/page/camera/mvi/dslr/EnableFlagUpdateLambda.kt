/*
 * Reducer that returns the intercept view state with enable set to true, other fields kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.CameraEventInterceptViewState

object EnableFlagUpdateLambda : (CameraEventInterceptViewState) -> CameraEventInterceptViewState {
    override fun invoke(state: CameraEventInterceptViewState) = state.copy(enable = true)
}
