/*
 * Adds or removes the feature forbid event overlay in the fragment's container as show-state
 * values arrive. The binding on fragment.forbidEventOverlay serves as the attached marker, so
 * repeated show values inflate the overlay only once.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.view.LayoutInflater
import app.listener.ViewClickDispatcher
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureForbidEventViewBinding
import kotlinx.coroutines.flow.FlowCollector

internal class ForbidEventOverlayCollector(
    private val fragment: CameraOverlayFragment2,
) : FlowCollector<BaseShowViewState> {
    
    
    override suspend fun emit(value: BaseShowViewState) {
        val forbidEventOverlay = fragment.forbidEventOverlay
        val flContainer = fragment.binding.flContainer
        
        if (value.show) {
            // Inflating with attachToRoot true attaches the overlay to flContainer, and clicks on
            // the manual mode area go to ViewClickDispatcher along with the shared overlay state.
            if (forbidEventOverlay.binding == null) {
                val inflate = PageCameraOverlayFeatureForbidEventViewBinding.inflate(LayoutInflater.from(flContainer.context), flContainer, true)
                forbidEventOverlay.binding = inflate
                inflate.clManualMode.setOnClickListener(ViewClickDispatcher(
                    forbidEventOverlay,
                    22
                ))
            }
        } else {
            // A hide with no binding is a no-op; nulling the binding lets the next show re-inflate
            // the overlay.
            forbidEventOverlay.binding?.let {
                flContainer.removeView(it.root)
                forbidEventOverlay.binding = null
            }
        }
    }
    
    
}
