/*
 * Keeps flash-adjust collection running only while the fragment is at least STARTED. It is
 * cancelled on stop and restarted with a new collector on the next start.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class TopFlashAdjustLifecycleCollector(private val fragment: DslrOverlayAreaFragment) {
    suspend fun collect() {
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            TopFlashAdjustFlowCollector(fragment).collect()
        }
    }
}
