/*
 * Suspending combiner that copies the bottom params panel's selectItemId into the exposure state's
 * panelType, so a cleared selection of -1 carries over as is.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

internal class SyncPreviewSuspendLambda : suspend (CameraBottomExposureViewState, CameraBottomParamsViewState) -> CameraBottomExposureViewState {
    override suspend fun invoke(
        exposureState: CameraBottomExposureViewState,
        panelState: CameraBottomParamsViewState
    ): CameraBottomExposureViewState {
        return exposureState.copy(
            panelType = panelState.selectItemId
        )
    }
}
