/*
 * Hands each spring festival flow state to the 2026 promotion icon view holder.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun DslrOverlayAreaFragment.observeSpringFestivalIcon() {
    // A fresh collection starts every time the fragment returns to STARTED.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.springFestivalFlow.collect { springFestivalState ->
            springFestival2026PromotionIconViewHolder.updateState(binding.clNormalView, springFestivalState)
        }
    }
}
