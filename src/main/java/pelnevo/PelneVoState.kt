/*
 * Supplies the gesture service for the person-selection mask: the preview area, whether the mask
 * shows, point mapping to the screen, and where finished gestures go. Every answer is read from
 * pageContext at call time and nothing is cached. PelneVoMaskController relies on isPreviewEnabled
 * and onGestureEnd.
 */
package pelnevo

import android.graphics.RectF
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body.BodyEditState
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.GestureViewService
import app.page.panel.PageGestureSource
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import pool.Supplier2

/**
 * 人体蒙版展示状态
 */
class PelneVoState(val pageContext: BaseEditPageContext) : GestureViewService(
    PageGestureSource(pageContext, 2) as Supplier2<PrjFileModel>
) {

    // Service 逻辑

    override fun getPreviewRect(): RectF {
        return pageContext.canvasArea.getDisplayRect(null)
    }

    override fun isPreviewEnabled(): Boolean {
        // All four conditions must hold. For example, two bodies with none selected, the toggle on
        // and a non-manual mode show the mask.
        return pageContext.serviceManager.bodyEditState.selectedPersonIndex < 0                    // 没有选中人体 或者 取消选中
            && pageContext.renderModel.tuneModel.tuneBodyModel.bodyCount > 1                   // 存在多个人体
            && pageContext.serviceManager.bodyEditState.pelneVoEnabled                         // 人体选择开启
            && pageContext.serviceManager.bodyEditState.mode != BodyEditState.BodyMode.MANUAL   // 非手动模式
    }

    override fun toViewPoint(x: Float, y: Float): FloatArray {
        return pageContext.canvasArea.mapPointToScreen(x, y)
    }

    /**
     * Forwards x, y and isClick unchanged to the canvas body gesture handler.
     */
    override fun onGestureEnd(x: Float, y: Float, isClick: Boolean) {
        // 派发触摸事件
        pageContext.canvasArea.tuneBodyGesture.onGestureEnd(x, y, isClick)
    }

}
