/*
 * Drives the glow color of the flash tuning menu from a gradient seek bar: onSeekStart flags the
 * color as touched and opens an edit on the current parameter, onSeeking writes each blended color
 * and its progress into a model copy and then into currentModel, and onSeekEnd clears the flag,
 * applies the pending edit and refreshes both previews.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.flash

import android.graphics.Color
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL.GradientSeekBarCallback
import app.page.panel.PanelState
import preview2.PreviewSurfaceView

class ColorHslListener(host: FlashTunePanel) : GradientSeekBarCallback {
    private val host: FlashTunePanel = host

    override fun onSeeking(progress: Int) {
        val menu = host.state
        val newModel = menu.getModelForType()

        val blue = Color.parseColor("#0147f8")
        val gray = Color.parseColor("#969696")
        val orange = Color.parseColor("#f87901")

        // Progress 0..100 blends blue -> gray -> orange, with gray at the midpoint
        var currentColor = gray
        // diff runs from -100 to 100 as progress runs from 0 to 100. For example, progress 75
        // gives diff 50, which is passed to the gray-orange blend, and progress 25 gives -50, so
        // 50 is passed to the blue-gray blend; progress 50 keeps plain gray.
        val diff = (progress - 50) * 2
        if (diff > 0) {
            currentColor = FlashTuneMenu.blendColor(currentColor, orange, diff)
        } else if (diff < 0) {
            currentColor = FlashTuneMenu.blendColor(blue, currentColor, diff + 100)
        }

        newModel.mnGlowModel.color = currentColor
        newModel.colorProgress = progress

        menu.currentModel.copyValueFrom(newModel)
        PanelState.refreshPreview()

        menu.notifyEvent(26)
    }

    override fun onSeekStart() {
        val menu = host.page as FlashTuneMenu? ?: return
        menu.colorTouching = true
        menu.beginEdit(menu.getParamIndex(menu.currentParamKey))
        PanelState.refreshPreview()
    }

    override fun onSeekEnd(progress: Int) {
        val menu = host.page as FlashTuneMenu? ?: return
        menu.colorTouching = false
        menu.applyPendingEdit()
        PreviewSurfaceView.refreshPreview(menu.pageContext)
        PanelState.refreshPreview()
    }
}
