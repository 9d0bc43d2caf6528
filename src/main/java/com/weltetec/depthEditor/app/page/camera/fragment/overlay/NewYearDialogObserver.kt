package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Never returns before destruction; later code in the same coroutine waits until then.
 */
suspend fun DslrOverlayAreaFragment.observeNewYearDialog() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.newYear2025PromotionDialogState.collect { newYearPromotionState ->
            newYear2025PromotionDialog.render(binding.clNormalView, newYearPromotionState)
        }
    }
}
