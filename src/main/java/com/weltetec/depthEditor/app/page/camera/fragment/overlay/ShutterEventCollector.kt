/*
 * Collects the view model's camera events while the fragment is at least STARTED, and swaps the
 * beauty shoot button for a loading indicator while a live photo loads. It reaches the panel only
 * through the binding in fragment.continuousShootState, so events that arrive while the panel is
 * not inflated are dropped. All other event types are ignored.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.weltetec.depthEditor.app.page.camera.mvi.CameraBottomMenuEvent

class ShutterEventCollector(
    private val fragment: CameraOverlayFragment2,
) {
    suspend fun collect() {
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.cameraEventsReadOnly.collect {
                val beautyPanel = fragment.continuousShootState
                when (it) {
                    is CameraBottomMenuEvent.LiveLoadingStartedEvent -> {
                        // BeautyStateCollector also sets the indicator's visibility from
                        // recordingLivePhoto on each state emission, so whichever runs last
                        // decides what is shown.
                        beautyPanel.binding?.let { binding ->
                            binding.ivBeautyShoot.visibility = View.GONE
                            binding.vLiveLoadingBtn.visibility = View.VISIBLE
                            binding.vLiveLoadingBtn.start()
                        }
                    }

                    is CameraBottomMenuEvent.LiveLoadingEndedEvent -> {
                        // This reverses the start event: the button comes back, and the indicator
                        // is hidden and stopped.
                        beautyPanel.binding?.let { binding ->
                            binding.ivBeautyShoot.visibility = View.VISIBLE
                            binding.vLiveLoadingBtn.visibility = View.GONE
                            binding.vLiveLoadingBtn.stop()
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}
