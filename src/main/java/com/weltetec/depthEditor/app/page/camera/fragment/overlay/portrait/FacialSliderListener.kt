/*
 * Relays GradientSliderView events to the view model of onFacialTrackingStart as screen actions.
 * Progress is divided by 100 (75 gives 0.75f), and SeekScreenAction(true) and
 * SeekScreenAction(false) bracket each touch.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait

import com.weltetec.depthEditor.app.page.camera.mvi.MoodLightAction
import com.weltetec.depthEditor.app.page.camera.view.GradientSliderView

class FacialSliderListener(
    private val onFacialTrackingStart: PortraitColorPanel
) : GradientSliderView.OnSliderChangeListener {

    override fun onProgressChanged(slider: GradientSliderView?, progress: Int) {
        onFacialTrackingStart.viewModel.handlePanelAction(MoodLightAction.ChangeScreenAction(progress / 100f))
    }

    override fun onStartTracking(slider: GradientSliderView?) {
        onFacialTrackingStart.viewModel.handlePanelAction(MoodLightAction.SeekScreenAction(true))
    }

    override fun onStopTracking(slider: GradientSliderView?) {
        onFacialTrackingStart.viewModel.handlePanelAction(MoodLightAction.SeekScreenAction(false))
    }
}
