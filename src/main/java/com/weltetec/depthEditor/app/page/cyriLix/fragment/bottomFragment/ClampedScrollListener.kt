package com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment

import app.edit.event.BeautyEvent
import app.media3.GeometryUtils
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.bottomMenuFragment.ScrollOperateView

/**
 * Sends magic-enhance values clamped to 0..100.
 */
class ClampedScrollListener(val fragment: CyriLixBottomFragment) : ScrollOperateView.ValueChangeListener {
    /**
     * false marks the final value on release. For example, 104.5 is sent as 100.
     */
    override fun onValueReleased(value: Float) {
        fragment.viewModel.handleMenuAction(
            BeautyEvent.OnUserScrollElvoLiaSV(
                GeometryUtils.clampFloat(
                    value,
                    0f,
                    100f
                ), false
            )
        )
    }

    /**
     * true marks an intermediate value while the user is still dragging.
     */
    override fun onValueChanging(value: Float) {
        fragment.viewModel.handleMenuAction(
            BeautyEvent.OnUserScrollElvoLiaSV(
                GeometryUtils.clampFloat(
                    value,
                    0f,
                    100f
                ), true
            )
        )
    }
}// class ClampedScrollListener
