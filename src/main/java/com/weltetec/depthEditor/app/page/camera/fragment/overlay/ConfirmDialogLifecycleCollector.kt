/*
 * Restricts confirm-dialog collection to the fragment's STARTED state. repeatOnLifecycle cancels
 * the inner collect on stop, relaunches it on start, and returns on destroy.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class ConfirmDialogLifecycleCollector(private val fragment: DslrOverlayAreaFragment) {

    suspend fun collect() {
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ConfirmDialogFlowCollector(fragment).collect()
        }
    }

}
