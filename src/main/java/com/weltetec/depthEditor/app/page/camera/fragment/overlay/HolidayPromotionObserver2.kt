/*
 * Feeds each purchase service flow state to the holiday promotion dialog view.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun DslrOverlayAreaFragment.observeHolidayPromotion() {
    // Collection is cancelled on stop and restarted on start, and this call returns only once the
    // lifecycle is destroyed.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.purchaseServiceFlow.collect { newYearPromotionState ->
            holidayPromotionDialogView.updateState(binding.clNormalView, newYearPromotionState)
        }
    }
}
