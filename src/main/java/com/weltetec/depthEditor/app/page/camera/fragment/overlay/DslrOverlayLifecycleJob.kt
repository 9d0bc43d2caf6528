/*
 * Binds the DSLR activation overlay's visibility to the view model's activation state.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal class DslrOverlayLifecycleJob(private val fragment: DslrOverlayAreaFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle cancels the collection when the fragment drops below STARTED and
        // restarts it on return, so no view updates happen while stopped.
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.dslrActivationState.collect { state ->
                fragment.dslrActivationView.setShown(fragment.binding.root, state.show)
            }
        }
    }
}
