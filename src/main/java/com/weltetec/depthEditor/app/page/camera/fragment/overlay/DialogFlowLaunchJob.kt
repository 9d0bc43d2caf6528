/*
 * Feeds each two-button confirm dialog state from the view model into the dialog view, which
 * updates it against the overlay's normal view.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collect

object DialogFlowLaunchJob {
    suspend fun run(fragment: DslrOverlayAreaFragment) {
        // Cancelled when the fragment stops and rerun when it starts again.
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.commonTwoBtnConfirmDialogState.collect { state ->
                fragment.commonTwoBtnConfirmDialogView2.updateView(fragment.binding.clNormalView, state)
            }
        }
    }
}
