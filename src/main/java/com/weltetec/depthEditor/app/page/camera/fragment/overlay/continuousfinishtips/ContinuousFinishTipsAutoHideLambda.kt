/*
 * Waits 1000 ms through DepthUtils.delay, then dispatches ContinuousFinishTipsDelayedAction
 * through the holder's viewModel, which is read only after the wait.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.continuousfinishtips

import depth.util.DepthUtils
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction

/**
 * 连拍结束提示：延迟 1 秒后向 viewModel 派发动作
 */
suspend fun ContinuousFinishTipsViewHolder.ContinuousFinishTipsAutoHideLambda() {
    DepthUtils.delay(1000L)
    viewModel.dispatch(CameraAction.ContinuousFinishTipsDelayedAction)
}
