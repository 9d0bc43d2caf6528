package com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu

/**
 * Collects VIP countdown from the view model's flow and updates VIP icon visibility.
 */
class VipIconFlowCollector(
    private val fragment: DslrBottomAreaFragment
) {
    suspend fun collect() {
        // Suspends while the countdown flows. It is cancelled when the fragment stops.
        fragment.dslrViewModel.elapsedTimeStateFlow.collect(
            VipIconVisibilityRenderer(fragment)
        )
    }
}
