/*
 * Waits 1000 ms through DepthUtils.delay, then dispatches UpdatePresetByChangeSamplePositionAction
 * through the holder's lateinit viewModel, which must be assigned by then.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.collecttipsview

import depth.util.DepthUtils
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction

/**
 * 收藏提示：延迟 1 秒后向 viewModel 派发动作
 */
suspend fun CollectTipsViewHolder.CollectTipsAutoHideLambda() {
    DepthUtils.delay(1000L)
    viewModel.dispatch(CameraAction.UpdatePresetByChangeSamplePositionAction)
}
