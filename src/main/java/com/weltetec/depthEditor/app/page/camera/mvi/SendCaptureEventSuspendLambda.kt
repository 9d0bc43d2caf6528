/*
 * Dispatches the album refresh for a saved capture through CameraViewModel2. A single shot
 * refreshes at once; in continuous mode each call advances expectedTick, and the grouped refresh
 * fires only when isCancelled is set and the tick equals captureCounter, then
 * isContinuousCapturing is cleared.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.ccd.model.CameraMediaBean
import kotlinx.coroutines.CoroutineScope

internal class SendCaptureEventSuspendLambda(private val isContinuous: Boolean,private val viewModel: CameraViewModel2,private val cameraMediaBean: CameraMediaBean) : suspend (CameraScopeAlias) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!isContinuous) {
            viewModel.dispatchEvent(CameraBottomMenuEvent.RefreshProjectAlbumThumbEvent(cameraMediaBean, true))
        } else {
            viewModel.apply {
                // Incremented before the comparison, so with captureCounter at 3 only the third
                // call can match.
                val tick = expectedTick.incrementAndGet()
                // Requires uiStateFlow to hold a CameraBottomParamsViewState here, otherwise the
                // cast throws ClassCastException.
                val number = (uiStateFlow.value as CameraBottomParamsViewState).continuousNumber
                // Emit the continuous save only once every captured shot has been handled.
                if (isCancelled.get() && (tick == captureCounter.get())) {
                    dispatchEvent(
                        CameraBottomMenuEvent.RefreshProjectAlbumThumbByContinuousEvent(
                            cameraMediaBean, true, captureCounter.get(), number
                        )
                    )
                    isContinuousCapturing = false
                }
            }
        }
    }
}

private typealias CameraScopeAlias = CoroutineScope
