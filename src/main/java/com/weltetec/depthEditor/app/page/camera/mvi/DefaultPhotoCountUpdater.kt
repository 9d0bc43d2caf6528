/*
 * Copies the bottom params state and changes only setDefaultPhotoCountMap, to a pair of 0 and a
 * new HashMap copy of exposureLevels. Later changes to the source map therefore do not reach the
 * state.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class DefaultPhotoCountUpdater(private val viewModel: CameraViewModel2) :
    (CameraBottomParamsViewState) -> CameraBottomParamsViewState {
    override fun invoke(state: CameraBottomParamsViewState): CameraBottomParamsViewState {
        return state.copy(
            setDefaultPhotoCountMap = Pair(0, HashMap(viewModel.exposureLevels)),
        )
    }
}
