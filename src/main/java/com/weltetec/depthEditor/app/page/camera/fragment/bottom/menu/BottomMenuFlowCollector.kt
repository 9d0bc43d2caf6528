package com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu

/**
 * Collects bottom menu state from the view model's flow and delegates rendering.
 */
class BottomMenuFlowCollector(
    private val fragment: DslrBottomAreaFragment
) {
    suspend fun collect() {
        // Suspends while the flow is collected. The enclosing repeatOnLifecycle cancels it when
        // the fragment stops.
        fragment.dslrViewModel.beautyPanelState.collect(
            BottomMenuStateRenderer(fragment)
        )
    }
}
