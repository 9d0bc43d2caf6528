/*
 * Runs VIP preview collection only while the fragment is at least STARTED and cancels it below
 * that. The enclosing collect returns once the lifecycle is destroyed.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class VipResourcePreviewLifecycleCollector(private val fragment: DslrOverlayAreaFragment) {

    suspend fun collect() {
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            VipResourcePreviewFlowCollector(fragment).collect()
        }
    }

}
