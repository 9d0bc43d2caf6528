/*
 * Reducer that inverts show on CameraTopRatioViewState, so true becomes false and false becomes
 * true.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ToggleAutoState : (CameraTopRatioViewState) -> CameraTopRatioViewState {
    override fun invoke(s: CameraTopRatioViewState): CameraTopRatioViewState {
        val v = s.show
        val toggledAuto = !v
        return s.copy(show = toggledAuto)
    }
}
