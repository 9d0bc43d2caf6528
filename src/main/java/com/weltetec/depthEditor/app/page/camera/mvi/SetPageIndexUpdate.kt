/*
 * Reducer that copies the AWB control state with visible set to false; pageIndex is left as it
 * was.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object SetPageIndexUpdate: Function1<CameraAwbControlViewState, CameraAwbControlViewState> {
    override fun invoke(updateState: CameraAwbControlViewState): CameraAwbControlViewState =
        updateState.copy(visible = false)

}
