/*
 * Shows or hides the histogram per the constructor flag, while always collapsing it and keeping it
 * enabled.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class HistogramStateUpdater(private val useHistogram: Boolean) : (CameraFloatViewState) -> CameraFloatViewState {
    override fun invoke(state: CameraFloatViewState): CameraFloatViewState = state.copy(
        showHistogram = useHistogram,
        isHistogramExpanded = false,
        enableHistogram = true
    )
}
