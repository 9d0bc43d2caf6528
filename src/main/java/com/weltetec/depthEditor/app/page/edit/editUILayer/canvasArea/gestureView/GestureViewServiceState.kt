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

    /** The before/after toggle of an effect's preview, which the canvas's preview switcher flips. */
    @JvmField val effectPreview = BeforeAfterPreview()

    /** The before/after toggle of a lens's preview; it wins over the effect's when available. */
    @JvmField val lensPreview = BeforeAfterPreview()

    /** A preview that can show the image before the change; the switcher shows while one is available. */
    class BeforeAfterPreview {
        @JvmField var available: Boolean = false
        @JvmField var showOriginal: Boolean = false

        fun isAvailable(): Boolean = available
    }
}
