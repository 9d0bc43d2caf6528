package exposure

import androidx.constraintlayout.widget.ConstraintLayout
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFocusExposureState

/**
 * The portrait overlay's exposure control presenter: it is bound with the portrait model's focus
 * and exposure state (overlayStateFlow) and keeps the latest one.
 */
class PortraitExposureCtrlPresenter {

    var state: CameraFocusExposureState? = null

    fun bind(container: ConstraintLayout, state: CameraFocusExposureState) {
        // The focus and exposure views themselves are drawn by the center area's FocusExposureOverlay from the same state.
        this.state = state
    }
}
