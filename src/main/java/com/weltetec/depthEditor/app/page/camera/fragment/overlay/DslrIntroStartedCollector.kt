/*
 * Collects the intro flow only while the fragment is at least STARTED.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend inline fun DslrOverlayAreaFragment.collectDslrIntroStarted() {
    // repeatOnLifecycle cancels collection below STARTED and restarts it on each return.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectDslrIntroFlow()
    }
}
