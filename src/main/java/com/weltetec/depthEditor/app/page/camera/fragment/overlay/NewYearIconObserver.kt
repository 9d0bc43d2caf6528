/*
 * Relays each banner flow state to the 2025 promotion icon view holder.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun DslrOverlayAreaFragment.observeNewYearIcon() {
    // Runs only while at least STARTED, so states emitted while stopped are not collected.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.newYearPromoBannerFlow.collect { newYearPromotionState ->
            newYear2025PromotionIconViewHolder.update(binding.clNormalView, newYearPromotionState)
        }
    }
}
