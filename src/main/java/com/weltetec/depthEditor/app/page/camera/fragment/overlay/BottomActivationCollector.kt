/*
 * Adds or removes the portrait camera's bottom activation layout in the fragment's flContainer,
 * following each show state from the view model. On show, and only if the portraitBottom holder
 * has no binding yet, it inflates the layout and stores the binding. It then wires a click on the
 * activation bar and a long click on its area, makes the bar visible and posts a CacheFillTask. On
 * hide, it detaches the view and nulls the holder. The next show therefore inflates a fresh layout
 * instead of reusing the old one.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.view.LayoutInflater
import android.view.View
import app.camera.portrait.PortraitBottomLongClickListener
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.DepthAnalysisLoadingClickListener
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import com.weltetec.depthEditor.databinding.LayoutPortraitCameraBottomActivationBinding
import kotlinx.coroutines.flow.FlowCollector
import app.filter.cache.CacheFillTask

class BottomActivationCollector<T>(private val cameraOverlay: CameraOverlayFragment) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any value that is not a BaseShowViewState throws ClassCastException, because the
        // collector's T is not checked.
        val state = value as BaseShowViewState
        val holder = cameraOverlay.portraitBottom
        val show = state.show
        val binding = cameraOverlay.binding
        val container = binding.flContainer
        if (show) {
            if (holder.binding == null) {
                val inflate = LayoutPortraitCameraBottomActivationBinding.inflate(
                    LayoutInflater.from(container.context), container, true
                )
                holder.binding = inflate
                inflate.run {
                    clBottomActivation.setOnClickListener(DepthAnalysisLoadingClickListener(holder, 19))
                    clActivationArea.setOnLongClickListener(PortraitBottomLongClickListener(holder))
                    clBottomActivation.visibility = View.VISIBLE
                    // The task is queued on the view's message queue rather than run inline, so it
                    // runs after this inflate-and-wire block has finished.
                    clBottomActivation.post(CacheFillTask(8, this, holder))
                }
            }
        } else {
            // A hide while nothing is shown finds a null binding, skips the removal and just sets
            // the holder to null again.
            val binding2 = holder.binding
            if (binding2 != null) {
                container.removeView(binding2.root)
            }
            holder.binding = null
        }
    }
}
