/*
 * Returns a copy of the live mode tips state with show set to false.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ClearFlagsStateLambda :
    Function1<CameraLiveModeTipsViewState, CameraLiveModeTipsViewState> {

    override fun invoke(thisUpdateState: CameraLiveModeTipsViewState)
            : CameraLiveModeTipsViewState {
        return thisUpdateState.copy(show = false)
    }

}
