/*
 * Limits loading-state collection to while the fragment is at least STARTED. repeatOnLifecycle
 * cancels it on stop, reruns it with a fresh collector on start, and returns once the fragment is
 * destroyed.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class CameraLoadingLifecycleCollector(private val fragment: DslrOverlayAreaFragment) {

    suspend fun collect() {
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            CameraLoadingFlowCollector(fragment).collect()
        }
    }

}
