/*
 * Forwards a GradientSliderView's events to facePresetTarget's view model as saturation actions.
 * Progress becomes a fraction (50 gives 0.5), and SeekSaturationAction(true) and
 * SeekSaturationAction(false) bracket each touch.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait

import com.weltetec.depthEditor.app.page.camera.mvi.MoodLightAction
import com.weltetec.depthEditor.app.page.camera.view.GradientSliderView

class FaceSliderListener(
    private val facePresetTarget: PortraitColorPanel
) : GradientSliderView.OnSliderChangeListener {

    override fun onProgressChanged(slider: GradientSliderView?, progress: Int) {
        facePresetTarget.viewModel.handlePanelAction(MoodLightAction.ChangeSaturationAction(progress.toFloat() / 100))
    }

    override fun onStartTracking(slider: GradientSliderView?) {
        facePresetTarget.viewModel.handlePanelAction(
            MoodLightAction.SeekSaturationAction(true)
        )
    }

    override fun onStopTracking(slider: GradientSliderView?) {
        facePresetTarget.viewModel.handlePanelAction(MoodLightAction.SeekSaturationAction(false))
    }
}
