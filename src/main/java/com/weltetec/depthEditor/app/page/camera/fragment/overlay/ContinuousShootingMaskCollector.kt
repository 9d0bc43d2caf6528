/*
 * Shows or removes the continuous shooting mask in the fragment's container as show-state values
 * arrive. The binding held on fragment.continuousShootingMask records whether the mask is
 * attached, so the mask is inflated at most once while it is shown.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.view.LayoutInflater
import clicklisteners.ShootClickListener
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion.EmptyClickListener
import com.weltetec.depthEditor.databinding.PageCameraContinuousShootingMaskBinding
import kotlinx.coroutines.flow.FlowCollector

/**
 * 连续拍摄
 */
internal class ContinuousShootingMaskCollector(
    private val fragment: CameraOverlayFragment2,
) : FlowCollector<BaseShowViewState> {
    
    override suspend fun emit(value: BaseShowViewState) {
        val continuousShootingMaskState = fragment.continuousShootingMask
        val flContainer = fragment.binding.flContainer
        
        if (value.show) {
            // Repeated show values skip this block while the binding exists; inflating with
            // attachToRoot true adds the mask to flContainer directly.
            if (continuousShootingMaskState.binding == null) {
                val inflate = PageCameraContinuousShootingMaskBinding.inflate(LayoutInflater.from(flContainer.context), flContainer, true)
                continuousShootingMaskState.binding = inflate
                inflate.vBottom.setOnClickListener(EmptyClickListener())
                inflate.vShoot.setOnClickListener(ShootClickListener(
                    continuousShootingMaskState,
                    22
                ))
            }
        } else {
            // A hide with no binding does nothing; clearing the binding lets the next show inflate
            // a fresh mask.
            continuousShootingMaskState.binding?.let {
                flContainer.removeView(it.root)
                continuousShootingMaskState.binding = null
            }
        }
    }
    
    
    
}
