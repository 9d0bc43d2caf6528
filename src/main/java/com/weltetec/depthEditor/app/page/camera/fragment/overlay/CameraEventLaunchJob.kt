/*
 * Mirrors the view model's flash support state onto the overlay's normal view through the settings
 * view, only while the fragment is started.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collect

object CameraEventLaunchJob {
    suspend fun run(fragment: DslrOverlayAreaFragment) {
        // Collection is cancelled on stop and restarted on each start, and run suspends until the
        // lifecycle is destroyed.
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.flashSupportState.collect { state ->
                fragment.dslrSettingsView.updateOverlayVisibility(fragment.binding.clNormalView, state)
            }
        }
    }
}
