/*
 * Sets the live icon's selected flag from the top live state while the fragment is at least
 * STARTED. Any non-zero liveMode selects it.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun DslrTopAreaFragment.collectLiveState() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.topLiveState
            .collect { state ->
                binding.ivLive.apply {
                    val selected = state.liveMode != 0
                    // The setter is skipped when the flag already matches.
                    if (isSelected != selected) {
                        isSelected = selected
                    }
                }
            }
    }
}
