package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView

import android.graphics.Bitmap
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

/**
 * The edit canvas's animated preview value: CameraAnimationUpdater's default kind writes each
 * animation frame's value here and asks the page to redraw. The one-click preset's captured
 * preview (SwitchTask2 kind 18) is held here with its alpha while that animation runs.
 */
class GestureViewServiceState(@JvmField val pageContext: BaseEditPageContext) {
    @JvmField var animValue: Float = 0f
    @JvmField var previewBitmap: Bitmap? = null
    @JvmField var alpha: Float = 1f
}
