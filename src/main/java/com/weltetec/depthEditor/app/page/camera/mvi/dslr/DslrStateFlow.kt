/*
 * Wraps an upstream resolution flow; each collect subscribes upstream anew through a fresh
 * DslrStateEmitter, so every value reaches the collector with its resolution flags rewritten.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopResolutionViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DslrStateFlow(
    val upstream: Flow<CameraTopResolutionViewState>,
    val viewModel: DslrCameraViewModel
) :Flow<CameraTopResolutionViewState> {


    override suspend fun collect(collector: FlowCollector<CameraTopResolutionViewState>) {
        upstream.collect(DslrStateEmitter(collector, viewModel))
    }

}
