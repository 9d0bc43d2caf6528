package app.camera.portrait

import com.weltetec.depthEditor.app.page.camera.mvi.BeautyPaletteViewModel
import com.weltetec.depthEditor.databinding.LayoutPortraitCameraBottomActivationBinding

class PortraitBottomHolder {
    /** Null while the activation bar is not attached. */
    var binding: LayoutPortraitCameraBottomActivationBinding? = null

    /**
     * Must be assigned before first access, or lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: BeautyPaletteViewModel
}
