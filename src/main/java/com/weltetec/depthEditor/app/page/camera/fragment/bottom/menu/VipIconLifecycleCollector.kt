package com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Observes VIP countdown flow and refreshes VIP icon visibility.
 */
class VipIconLifecycleCollector(
    private val fragment: DslrBottomAreaFragment
) {
    suspend fun collect() {
        // Suspends until destroyed. A new collector starts on each return to STARTED.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            VipIconFlowCollector(fragment).collect()
        }
    }
}
