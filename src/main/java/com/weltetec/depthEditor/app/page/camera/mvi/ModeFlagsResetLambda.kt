/*
 * Sets isDelete false and mvLastSelectIndex 0 together, leaving other float view fields unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ModeFlagsResetLambda : (CameraFloatViewState) -> CameraFloatViewState {
    override fun invoke(state: CameraFloatViewState): CameraFloatViewState {
        return state.copy(isDelete = false, mvLastSelectIndex = 0,)
    }
}
