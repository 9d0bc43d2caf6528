/*
 * Forwards drags on an AdjustColorBar to the view model as contrast values, with BeginAdjustEdit
 * and EndAdjustEdit actions marking the start and end of each touch.
 */
package com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment

import action.MenuAction
import app.media3.GeometryUtils
import com.weltetec.depthEditor.app.page.cyriLix.view.AdjustColorBar

class ColorBarListener(
    private val fragment: CyriLixBottomFragment
) : AdjustColorBar.Listener {

    override fun onValueChanged(value: Double) {
        val v = GeometryUtils.normalizeDouble(value, 25.0, 75.0)
        // Because of 1 - v, the normalized bar position is flipped before being mapped back onto
        // 25..75.
        val output = GeometryUtils.lerpRange(1 - v, 25.0, 75.0)
        fragment.viewModel.handleMenuAction(MenuAction.OnUserScrollContrast(output))
    }

    override fun onTouchStart() {
        fragment.viewModel.handleMenuAction(MenuAction.BeginAdjustEdit)
    }

    override fun onTouchEnd() {
        fragment.viewModel.handleMenuAction(MenuAction.EndAdjustEdit)
    }
}// class ColorBarListener
