/*
 * Runs collectDslrOverlayState only while the fragment's lifecycle is at least STARTED,
 * relaunching it on every return there.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend inline fun DslrOverlayAreaFragment.collectDslrOverlayStarted() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectDslrOverlayState()
    }
}
