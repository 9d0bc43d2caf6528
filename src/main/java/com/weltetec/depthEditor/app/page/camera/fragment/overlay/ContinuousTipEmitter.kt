/*
 * Builds a collector that adds the continuous-shooting tip to flContainer when a state says show
 * and removes it otherwise. The latest state and the binding both live on
 * fragment.continuousFinishTips. The text is formatted once, when the view is inflated, and an
 * auto-hide routine is then launched.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.fragment.overlay.continuousfinishtips.ContinuousFinishTipsAutoHideLambda
import android.view.LayoutInflater
import androidx.lifecycle.viewModelScope
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.mvi.CameraContinuousFinishTipsViewState
import com.weltetec.depthEditor.databinding.PageCameraZenteRioContinuousShootTipViewBinding
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import com.weltetec.depthEditor.app.App
import java.util.Locale

fun ContinuousTipEmitter(
    fragment: CameraOverlayFragment2
): FlowCollector<CameraContinuousFinishTipsViewState> = FlowCollector {
    val continuousTipsViewHolder = fragment.continuousFinishTips
    val flContainer = fragment.binding.flContainer
    // Stored on every emission, including hidden ones, so overlayController.count is read from the latest
    // state.
    continuousTipsViewHolder.overlayController = it
    if (it.show) {
        // Only the first show inflates and formats, so later show states leave the existing text
        // unchanged.
        if (continuousTipsViewHolder.binding == null) {
            continuousTipsViewHolder.binding =
                PageCameraZenteRioContinuousShootTipViewBinding.inflate(
                    LayoutInflater.from(flContainer.context), flContainer, true
                )
            continuousTipsViewHolder.binding?.let { binding ->
                binding.tvTip.text = String.format(
                    Locale.US,
                    App.context.getString(R.string.extreme_live_albums_xexpressing_successful_this_is_the_xth_time),
                    continuousTipsViewHolder.overlayController.number
                )
                // Launched in viewModelScope rather than this collector's coroutine, so the
                // auto-hide runs apart from the collection.
                continuousTipsViewHolder.viewModel.viewModelScope.launch {
                    continuousTipsViewHolder.ContinuousFinishTipsAutoHideLambda()
                }
            }
        }
    } else {
        continuousTipsViewHolder.binding?.let { binding ->
            flContainer.removeView(binding.root)
            continuousTipsViewHolder.binding = null
        }
    }
}
