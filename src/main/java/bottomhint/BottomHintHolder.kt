package bottomhint

import com.weltetec.depthEditor.app.page.camera.mvi.BeautyPaletteViewModel

/**
 * The camera overlay's bottom hint. The overlay fragment hands it the page's view model when its
 * view is created.
 */
class BottomHintHolder {
    var viewModel: BeautyPaletteViewModel? = null
}
