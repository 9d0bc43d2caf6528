/*
 * Applies each bottom-menu view state to the fragment's top area. Full-display mode hides the top
 * panel and both containers, and any other state shows all three.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

import android.view.View
import com.weltetec.depthEditor.app.page.camera.mvi.CameraBottomMenuViewState
import kotlinx.coroutines.flow.FlowCollector

class TopPanelVisibilityCollector(
    private val fragment: PortraitCameraTopMenuFragment
) : FlowCollector<CameraBottomMenuViewState> {

    override suspend fun emit(value: CameraBottomMenuViewState) {
        val state = value
        val visible = !state.showFullDisplay

        with(fragment.binding) {
            // GONE rather than INVISIBLE, so the hidden views also give up their layout space.
            clTopPanel.visibility = if (visible) View.VISIBLE else View.GONE
            flContainer1.visibility = if (visible) View.VISIBLE else View.GONE
            flContainer2.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
