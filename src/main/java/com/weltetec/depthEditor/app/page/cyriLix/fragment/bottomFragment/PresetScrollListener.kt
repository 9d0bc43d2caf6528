package com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment

import action.MenuAction
import app.media3.GeometryUtils
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.bottomMenuFragment.ScrollOperateView

/**
 * Sends smart-retouch values clamped to 0..100.
 */
class PresetScrollListener(
    private val fragment: CyriLixBottomFragment
) : ScrollOperateView.ValueChangeListener {

    /**
     * ScrollOperateView sends this on release, so true marks the final value. Out-of-range values
     * are clamped, so -3 becomes 0.
     */
    override fun onValueChanging(value: Float) {
        fragment.viewModel.handleMenuAction(
            MenuAction.OnSolvoVexSliderChange(
                GeometryUtils.clampFloat(
                    value,
                    0f,
                    100f
                ), true
            )
        )
    }

    /**
     * ScrollOperateView sends this on every move, so false marks an intermediate value, clamped
     * the same way.
     */
    override fun onValueReleased(value: Float) {
        fragment.viewModel.handleMenuAction(
            MenuAction.OnSolvoVexSliderChange(
                GeometryUtils.clampFloat(
                    value,
                    0f,
                    100f
                ), false
            )
        )
    }
}// class PresetScrollListener
