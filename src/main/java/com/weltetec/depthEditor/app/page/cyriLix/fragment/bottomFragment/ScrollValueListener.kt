package com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment

import action.MenuAction
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.bottomMenuFragment.ScrollOperateView

/**
 * Forwards scroller values to the view model as they are, without clamping.
 */
class ScrollValueListener (
    val fragment: CyriLixBottomFragment
    ): ScrollOperateView.ValueChangeListener {
    /**
     * ScrollOperateView sends this on every move, so only the shown value changes.
     */
    override fun onValueReleased(value: Float) {
        fragment.viewModel.handleMenuAction(MenuAction.OnBeautySliderChange(value))
    }

    /**
     * ScrollOperateView sends this once when the user lets go, so the value is applied.
     */
    override fun onValueChanging(value: Float) {
        fragment.viewModel.handleMenuAction(MenuAction.OnBeautySliderRelease(value))
    }
}// class ScrollValueListener
