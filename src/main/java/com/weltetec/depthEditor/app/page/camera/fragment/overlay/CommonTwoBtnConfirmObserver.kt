/*
 * Starts panel event collection each time the fragment reaches STARTED and cancels it when it
 * falls below; observe suspends until the fragment's lifecycle is destroyed.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class CommonTwoBtnConfirmObserver(
    private val fragment: DslrOverlayAreaFragment
) {
    suspend fun observe() {
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            CommonTwoBtnConfirmCollector(fragment).collect()
        }
    }
}
