/*
 * Reducer for uiType 1 that keeps offsetY and panelOffsetY at zero and sizes the AWB panel
 * background as the camera rect bottom minus the params top plus 8dp.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import android.graphics.RectF
import app.context.ScreenUtil

class UpdateBottomParamsLambda(
    private val cameraRectF: RectF,    private val bottomParamsTop: Float
) : (CameraBottomParamsViewState2) -> CameraBottomParamsViewState2 {
    /**
     * Unlike UpdateBottomMenuOffsetLambda, offsetY stays 0 here, so the params are not shifted.
     */
    override fun invoke(state: CameraBottomParamsViewState2): CameraBottomParamsViewState2 = state.copy(
        uiType = 1,
        offsetY = 0f,
        panelOffsetY = 0f,
        awbPanelBgHeight = cameraRectF.bottom - bottomParamsTop + ScreenUtil.dpToPx(8f)
    )
}
