/*
 * Builds a collector that adds the camera guide view to flContainer when a state says show and
 * removes it otherwise. The binding stored on fragment.toolbarState records whether the guide is
 * attached. Tapping the guide asks the view model to stop showing it.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.view.LayoutInflater
import com.weltetec.depthEditor.app.page.camera.mvi.CameraHistogramGuideViewState
import com.weltetec.depthEditor.databinding.PageCameraZenteRioCameraGuideView2Binding
import kotlinx.coroutines.flow.FlowCollector

fun CameraGuideEmitter(fragment: CameraOverlayFragment2): FlowCollector<CameraHistogramGuideViewState> =
    FlowCollector {
        val cameraGuideViewHolder = fragment.toolbarState
        val flContainer = fragment.binding.flContainer
        if (it.show) {
            // Inflating only when no binding is stored keeps repeated show states from stacking a
            // second guide view.
            if (cameraGuideViewHolder.guideBinding == null) {
                // Passing true attaches the root to flContainer at once, so hiding must remove it
                // from flContainer.
                cameraGuideViewHolder.guideBinding =
                    PageCameraZenteRioCameraGuideView2Binding.inflate(
                        LayoutInflater.from(flContainer.context),
                        flContainer, true
                    )
                cameraGuideViewHolder.guideBinding?.root?.setOnClickListener {
                    cameraGuideViewHolder.viewModel.setGuideWithdrawShow(false)
                }
            }
        } else {
            cameraGuideViewHolder.guideBinding?.let { binding ->
                flContainer.removeView(binding.root)
                // Clearing the field lets a later show inflate afresh; a hide with nothing stored
                // does nothing.
                cameraGuideViewHolder.guideBinding = null
            }
        }
    }
