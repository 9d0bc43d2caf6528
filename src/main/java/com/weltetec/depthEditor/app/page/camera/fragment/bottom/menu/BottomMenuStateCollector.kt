package com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Collects [DSLRBottomMenuState] from the view model and updates the bottom menu UI each time.
 */
class BottomMenuStateCollector(
    private val fragment: DslrBottomAreaFragment
) {
    suspend fun collect() {
        // Suspends the caller until the fragment is destroyed. Each return to STARTED collects
        // afresh, and collection is cancelled when the fragment drops below STARTED.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            BottomMenuFlowCollector(fragment).collect()
        }
    }
}
