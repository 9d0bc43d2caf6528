/*
 * Rewrites every resolution state before passing it on to the wrapped collector. All four disable
 * flags are cleared and show is kept. The 1080P, 2K and 4K hide flags are asked of the view model
 * at each emit, so they follow its current ratio.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopResolutionViewState
import kotlinx.coroutines.flow.FlowCollector

class DslrStateEmitter(
    val collector: FlowCollector<CameraTopResolutionViewState>,
    val viewModel: DslrCameraViewModel
) : FlowCollector<CameraTopResolutionViewState> {

    override suspend fun emit(value: CameraTopResolutionViewState) {
        val show = value.show
        val hide2K = viewModel.noSize2kForRatio()
        val hide4K = viewModel.noSize4kForRatio()
        collector.emit(
            value.copy(
                show = show,
                disableFps30 = false,
                disable1080P = false,
                disable2K = false,
                disable4K = false,
                hide1080P = viewModel.noSize1080pForRatio(),
                hide2K = hide2K,
                hide4K = hide4K
            )
        )
    }

}
