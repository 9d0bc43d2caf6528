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
     * Sent once when the user lets go of the scroller.
     */
    override fun onValueReleased(value: Float) {
        fragment.viewModel.handleMenuAction(MenuAction.OnBeautySliderChange(value))
    }

    /**
     * Sent repeatedly while the value is still being dragged.
     */
    override fun onValueChanging(value: Float) {
        fragment.viewModel.handleMenuAction(MenuAction.OnBeautySliderRelease(value))
    }
}// class ScrollValueListener
