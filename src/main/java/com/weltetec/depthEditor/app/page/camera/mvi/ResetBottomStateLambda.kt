/*
 * Returns a copy of the top ratio state with show set to false.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetBottomStateLambda :
    Function1<CameraTopRatioViewState, CameraTopRatioViewState> {

    override fun invoke(thisUpdateState: CameraTopRatioViewState): CameraTopRatioViewState {
        return thisUpdateState.copy(show = false)
    }

}
