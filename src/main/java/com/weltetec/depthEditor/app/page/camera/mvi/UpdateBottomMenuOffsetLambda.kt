/*
 * Reducer that puts the bottom params into uiType 1, shifting them by the gap from the params top
 * down to the camera rect bottom, resetting the panel offset and sizing the AWB background from
 * the same gap.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import android.graphics.RectF
import app.context.ScreenUtil

class UpdateBottomMenuOffsetLambda(
    private val cameraRectF: RectF,
    private val bottomParamsTop: Float,
) : (CameraBottomParamsViewState2) -> CameraBottomParamsViewState2 {
    /**
     * Example: with camera bottom 900, params top 800 and dpToPx(2f) returning 6, offsetY is 106,
     * while awbPanelBgHeight adds dpToPx(8f) to that 100 gap instead.
     */
    override fun invoke(currentState: CameraBottomParamsViewState2): CameraBottomParamsViewState2 = currentState.copy(
        uiType = 1,
        offsetY = cameraRectF.bottom - bottomParamsTop + ScreenUtil.dpToPx(2f),
        panelOffsetY = 0f,
        awbPanelBgHeight = cameraRectF.bottom - bottomParamsTop + ScreenUtil.dpToPx(8f)
    )
}
