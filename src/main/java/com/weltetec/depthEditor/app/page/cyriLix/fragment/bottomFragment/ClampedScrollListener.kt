package com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment

import action.MenuAction
import app.media3.GeometryUtils
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.bottomMenuFragment.ScrollOperateView

/**
 * Sends magic-enhance values clamped to 0..100.
 */
class ClampedScrollListener(val fragment: CyriLixBottomFragment) : ScrollOperateView.ValueChangeListener {
    /**
     * ScrollOperateView sends this on every move, so false marks an intermediate value. For
     * example, 104.5 is sent as 100.
     */
    override fun onValueReleased(value: Float) {
        fragment.viewModel.handleMenuAction(
            MenuAction.OnMagicSliderChange(
                GeometryUtils.clampFloat(
                    value,
                    0f,
                    100f
                ), false
            )
        )
    }

    /**
     * ScrollOperateView sends this on release, so true marks the final value.
     */
    override fun onValueChanging(value: Float) {
        fragment.viewModel.handleMenuAction(
            MenuAction.OnMagicSliderChange(
                GeometryUtils.clampFloat(
                    value,
                    0f,
                    100f
                ), true
            )
        )
    }
}// class ClampedScrollListener
