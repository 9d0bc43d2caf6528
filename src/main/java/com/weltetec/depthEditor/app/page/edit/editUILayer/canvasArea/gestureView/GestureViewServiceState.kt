package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

/**
 * The edit canvas's animated preview value: CameraAnimationUpdater's default kind writes each
 * animation frame's value here and asks the page to redraw.
 */
class GestureViewServiceState(@JvmField val pageContext: BaseEditPageContext) {
    @JvmField var animValue: Float = 0f
}
