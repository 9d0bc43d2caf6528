/*
 * Forwards exposure slider touches to the overlay's view model: touch start and end show and hide
 * the guide line, and each drag reports the new fraction.
 */
package app.camera.focus

import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.view.exposureControl.ExposureControlView

class ExposureCallback(
    private val focusOverlay: FocusExposureOverlay
) : ExposureControlView.ExposureControlCallback {

    override fun onTouchStart() {
        // The overlay's viewModel is read at call time, so it must be set before the first touch.
        focusOverlay.viewModel.dispatch(CameraAction3.ShowExposureControlLineAction)
    }

    override fun onTouchEnd() {
        focusOverlay.viewModel.dispatch(CameraAction3.HideExposureControlLineAction)
    }

    override fun onExposureChanged(fraction: Float) {
        focusOverlay.viewModel.dispatch(CameraAction3.ChangeFocusAndExposureViewExposureAction(fraction))
    }
}
