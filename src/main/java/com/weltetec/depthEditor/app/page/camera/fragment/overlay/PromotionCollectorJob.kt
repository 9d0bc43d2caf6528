/*
 * Forwards each promotion state from the view model to the promotion icon, which updates itself
 * inside the overlay container.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import kotlinx.coroutines.CoroutineScope

internal class PromotionCollectorJob(
    private val fragment: CameraOverlayFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Collects without lifecycle gating, suspending until the flow completes or the calling
        // coroutine is cancelled.
        fragment.viewModel.promotionFlow.collect { state ->
            fragment.nationalDayPromotionIcon.updateState(fragment.binding.flContainer, state)
        }
    }
}
