/*
 * Shifts the top menu panel relative to the camera preview's top edge by storing a vertical offset
 * with uiType 1.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import android.graphics.RectF
import app.context.ScreenUtil

class TopPanelOffsetReducer(
    private val cameraRectF: RectF,
    private val topPanelViewTop: Float
) : (PCameraTopMenuViewState) -> PCameraTopMenuViewState {
    override fun invoke(state: PCameraTopMenuViewState): PCameraTopMenuViewState {
        // With cameraRectF.top 300, topPanelViewTop 100 and 2dp as 6px, offsetY is 206; a negative
        // result moves upward.
        val offsetY = cameraRectF.top - topPanelViewTop + ScreenUtil.dpToPx(2f)
        // uiType 1 pairs with a non-zero offset; ResetTopPanelOffsetReducer clears both together.
        return state.copy(
            uiType = 1,
            offsetY = offsetY
        )
    }
}
