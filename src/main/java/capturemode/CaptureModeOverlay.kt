package capturemode

import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2

/**
 * The camera overlay fragment's capture-mode layer, given the page's view model. Built with
 * hideViewLater like the fragment's DSLR popups.
 */
class CaptureModeOverlay(val hideViewLater: Boolean) {
    lateinit var viewModel: CameraViewModel2
}
