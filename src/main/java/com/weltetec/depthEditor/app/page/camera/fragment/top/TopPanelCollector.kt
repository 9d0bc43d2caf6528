/*
 * Hides the whole top area while the beauty panel state requests full display and shows it
 * otherwise. INVISIBLE keeps the area's layout space.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun DslrTopAreaFragment.collectTopPanel() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.beautyPanelState
            .collect { state ->
                binding.apply {
                    root.apply {
                        val targetVisibility =
                            if (state.showFullDisplay) View.INVISIBLE else View.VISIBLE
                        // Visibility is written only when it differs from the target. For example,
                        // an INVISIBLE root stays untouched under full display, while a GONE root
                        // becomes VISIBLE without it.
                        if (visibility != View.VISIBLE && targetVisibility == View.VISIBLE) {
                            visibility = targetVisibility
                        } else if (visibility != View.INVISIBLE
                            && targetVisibility == View.INVISIBLE
                        ) {
                            visibility = targetVisibility
                        }
                    }
                }
            }
    }
}
