/*
 * Reducer for uiType 0 that zeroes offsetY and the AWB background height and moves the panel by
 * the params top minus the camera rect bottom plus 10dp.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import android.graphics.RectF
import app.context.ScreenUtil

/**
 * Takes bottomParamsTop first and the rect second, the reverse order of the two uiType 1 reducers.
 */
class UpdateBottomParamsLambda2(
    private val bottomParamsTop: Float,
    private val cameraRectF: RectF
) : (CameraBottomParamsViewState2) -> CameraBottomParamsViewState2 {
    override fun invoke(viewModel: CameraBottomParamsViewState2): CameraBottomParamsViewState2 = viewModel.copy(
        uiType = 0,
        offsetY = 0f,
        panelOffsetY = bottomParamsTop - cameraRectF.bottom + ScreenUtil.dpToPx(10f),
        awbPanelBgHeight = 0f
    )
}
