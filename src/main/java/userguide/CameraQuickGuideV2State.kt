package userguide

import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.CameraOverlayFragment
import com.weltetec.depthEditor.app.page.camera.mvi.BeautyPaletteViewModel

/**
 * The portrait camera overlay's quick guide, set up by CameraOverlayFragment with the overlay
 * container. No state of the view model says when the guide shows, so it adds no view.
 */
class CameraQuickGuideV2State(val viewModel: BeautyPaletteViewModel) {

    fun onInitView(fragment: CameraOverlayFragment, container: ViewGroup) {
    }
}
