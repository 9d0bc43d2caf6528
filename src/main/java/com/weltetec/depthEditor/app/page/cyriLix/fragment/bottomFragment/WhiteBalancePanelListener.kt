/*
 * Forwards white balance panel input to the view model: each temperature and tint pair goes out
 * unchanged as OnUserScrollWBPanel, and touches are marked at start and end with BeginAdjustEdit
 * and EndAdjustEdit.
 */
package com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment

import action.MenuAction
import com.weltetec.depthEditor.app.page.cyriLix.view.WBPanel

class WhiteBalancePanelListener(
    private val fragment: CyriLixBottomFragment
) : WBPanel.Listener {

    override fun onValuesChanged(temp: Double, tint: Double) {
        fragment.viewModel.handleMenuAction(MenuAction.OnUserScrollWBPanel(temp, tint))
    }

    override fun onTouchStart() {
        fragment.viewModel.handleMenuAction(MenuAction.BeginAdjustEdit)
    }

    override fun onTouchEnd() {
        fragment.viewModel.handleMenuAction(MenuAction.EndAdjustEdit)
    }
}// class WhiteBalancePanelListener
