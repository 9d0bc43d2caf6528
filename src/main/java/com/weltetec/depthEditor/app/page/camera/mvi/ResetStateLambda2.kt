/*
 * Reducer that hides the top ratio view by copying its state with show set to false.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetStateLambda2 : (CameraTopRatioViewState) -> CameraTopRatioViewState {
    override fun invoke(`$this$updateState`: CameraTopRatioViewState): CameraTopRatioViewState {
        return `$this$updateState`.copy(show = false)
    }
}
