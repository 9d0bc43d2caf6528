/*
 * Passes each secondary-visible value to the fragment's elvoLiaOverlay as its loading state, then
 * calls showLoading with the binding root, only while the fragment is started.
 */
package com.weltetec.depthEditor.app.page.cyriLix.fragment.overlayFragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class OverlayRectLauncher(
    private val fragment: CyriLixOverlayFragment
) {

    suspend fun launch() {
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.secondaryVisibleState.collect {
                fragment.binding?.run {
                    fragment.elvoLiaOverlay.apply {
                        loadingState = it
                        showLoading(
                            this@run.root,
                            fragment.viewModel.cropRect
                        )
                    }
                }
            }
        }
    }

}
