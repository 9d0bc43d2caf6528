/*
 * Passes every new year promo flow state to the 2025 promotion dialog.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun DslrOverlayAreaFragment.observeNewYearDialog() {
    // Suspends the caller until destruction, so it needs its own coroutine.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.newYearPromoFlow.collect { newYearPromotionState ->
            newYear2025PromotionDialog.update(binding.clNormalView, newYearPromotionState)
        }
    }
}
