package frameguide

import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2

/**
 * The camera overlay fragment's frame-guide layer, given the page's view model.
 */
class FrameGuideOverlay {
    lateinit var viewModel: CameraViewModel2
}
