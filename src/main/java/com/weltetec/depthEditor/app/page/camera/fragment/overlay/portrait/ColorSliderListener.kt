/*
 * Turns hue slider events into view-model actions. Each progress value is used as a hue at full
 * saturation and brightness, so 120 gives opaque green (0xFF00FF00). The color is sent on every
 * progress change, and drag start and end are reported separately.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait

import android.graphics.Color
import android.util.Log
import com.weltetec.depthEditor.app.page.camera.mvi.MoodLightAction
import com.weltetec.depthEditor.app.page.camera.view.GradientSliderView

class ColorSliderListener(private val panel: PortraitColorPanel) : GradientSliderView.OnSliderChangeListener {
    override fun onProgressChanged(slider: GradientSliderView?, progress: Int) {
        // 进度即色相角度
        val color = Color.HSVToColor(floatArrayOf(progress.toFloat(), 1f, 1f))
        Log.e("TAG", "getColorForProgress: $progress,  $color")
        panel.viewModel.handlePanelAction(MoodLightAction.ChangeMoodLightColorAction(color))
    }

    /**
     * Drag start and end are sent as seek actions carrying true and false, which bracket the color
     * actions sent during the drag.
     */
    override fun onStartTracking(slider: GradientSliderView?) {
        panel.viewModel.handlePanelAction(MoodLightAction.SeekColorAction(true))
    }

    override fun onStopTracking(slider: GradientSliderView?) {
        panel.viewModel.handlePanelAction(MoodLightAction.SeekColorAction(false))
    }
}
