/*
 * Forwards drags on an AdjustColorBar to the view model as exposure values, with BeginAdjustEdit
 * and EndAdjustEdit actions marking the start and end of each touch.
 */
package com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment

import action.MenuAction
import app.media3.GeometryUtils
import com.weltetec.depthEditor.app.page.cyriLix.view.AdjustColorBar

class InvertedColorBarListener(
    private val fragment: CyriLixBottomFragment
) : AdjustColorBar.Listener {

    override fun onValueChanged(value: Double) {
        val v = GeometryUtils.normalizeDouble(value, 25.0, 75.0)
        // Uses the same 1 - v flip as ColorBarListener, so both bars map their values in the same
        // direction.
        val output = GeometryUtils.lerpRange(1 - v, 25.0, 75.0)
        fragment.viewModel.handleMenuAction(MenuAction.OnUserScrollExposure(output))
    }

    override fun onTouchStart() {
        fragment.viewModel.handleMenuAction(MenuAction.BeginAdjustEdit)
    }

    override fun onTouchEnd() {
        fragment.viewModel.handleMenuAction(MenuAction.EndAdjustEdit)
    }
}// class InvertedColorBarListener
