/*
 * Keeps the bottom panel's height in step with the view model's position state, collecting only
 * while the fragment is at least started.
 */
package com.weltetec.depthEditor.app.page.cyriLix.fragment.overlayFragment

import android.util.Log
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class BottomPanelHeightLauncher(
    private val fragment: CyriLixOverlayFragment
) {

    suspend fun launch() {
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.positionState.collect {
                fragment.binding?.run {
                    // The height is copied straight from marginBottom; a null binding skips the
                    // update for that value.
                    vBottomPanel.updateLayoutParams<ViewGroup.LayoutParams> {
                        height = it.marginBottom
                    }
                    Log.e("TAG", "listenMarginBottom: ${vBottomPanel.height},${vBottomPanel.layoutParams.height}")
                }
            }
        }
    }
}
