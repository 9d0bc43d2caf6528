package com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait

import com.weltetec.depthEditor.app.page.camera.mvi.MoodLightAction
import com.weltetec.depthEditor.app.page.camera.view.GradientSliderView

class FacialSliderListener(
    private val onFacialTrackingStart: PortraitColorPanel
) : GradientSliderView.SliderListener {

    override fun onProgressChanged(slider: GradientSliderView, progress: Int) {
        // Same scaling as saturation: progress 80 dispatches a screen value of 0.8.
        onFacialTrackingStart.viewModel.dispatchMoodLightAction(MoodLightAction.ChangeScreenAction(progress / 100f))
    }

    /**
     * True on touch down and false on release let the view model tell when a drag is in progress.
     */
    override fun onStartTrackingTouch(slider: GradientSliderView) {
        onFacialTrackingStart.viewModel.dispatchMoodLightAction(MoodLightAction.SeekScreenAction(true))
    }

    override fun onStopTrackingTouch(slider: GradientSliderView) {
        onFacialTrackingStart.viewModel.dispatchMoodLightAction(MoodLightAction.SeekScreenAction(false))
    }
}
